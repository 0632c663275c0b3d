/*
 * Tests MapHelper's static band getters and polygon styles. Each test constructs a MapHelper first
 * and then uses only static members. bandEdges checks a value on a band edge, one just above it
 * and one outside every band for each parameter. coloursOnlyOnChangeOfId checks that
 * setUpPolygonStyle recolours the styles only when it receives a different id.
 */
package int_.rimes.pngsesame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapHelperTest {

    // Each getter's bands: a value on an edge, one just above it, and one in no band.
    @Test
    public void bandEdges() {
        // Constructed only for its side effect on the static styles that the assertions read. The
        // instance is discarded.
        new MapHelper();
        // 5 lands in poly_1 and 5.01 in poly_2, so a band's upper edge is inclusive.
        assertSame(MapHelper.poly_1, MapHelper.getRAINPolygonStyle(5));
        assertSame(MapHelper.poly_2, MapHelper.getRAINPolygonStyle(5.01));
        assertSame(MapHelper.poly_14, MapHelper.getRAINPolygonStyle(-1));
        assertSame(MapHelper.poly_2, MapHelper.getTEMPPolygonStyle(15));
        assertSame(MapHelper.poly_3, MapHelper.getTEMPPolygonStyle(15.5));
        // NaN fails every comparison, so it lands in poly_14, the same style as values outside
        // every band.
        assertSame(MapHelper.poly_14, MapHelper.getTEMPPolygonStyle(Double.NaN));
        assertSame(MapHelper.poly_11, MapHelper.getHUMIDITYPolygonStyle(90));
        assertSame(MapHelper.poly_12, MapHelper.getHUMIDITYPolygonStyle(90.5));
        assertSame(MapHelper.poly_14, MapHelper.getHUMIDITYPolygonStyle(-1));
        assertSame(MapHelper.poly_4, MapHelper.getPETPolygonStyle(28));
        assertSame(MapHelper.poly_5, MapHelper.getPETPolygonStyle(28.2));
        assertSame(MapHelper.poly_14, MapHelper.getPETPolygonStyle(-1));
    }

    // The styles are coloured only when the id changes.
    @Test
    public void coloursOnlyOnChangeOfId() {
        new MapHelper();
        MapHelper.setUpPolygonStyle(3);
        assertEquals(0x80006400, MapHelper.poly_1.getFillColor());
        MapHelper.poly_1.setFillColor(0xFF123456);
        // Repeating id 3 leaves the colour set by hand in place, which shows nothing was
        // recoloured. Changing to id 5 recolours poly_1 and poly_14.
        MapHelper.setUpPolygonStyle(3);
        assertEquals(0xFF123456, MapHelper.poly_1.getFillColor());
        MapHelper.setUpPolygonStyle(5);
        assertEquals(0x993498DB, MapHelper.poly_1.getFillColor());
        assertEquals(0xFF000000, MapHelper.poly_14.getFillColor());
    }
}
