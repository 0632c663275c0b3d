/*
 * Checks the Forecast tab's map, buttons, floating menu, legend and day arrows. colours turns the
 * map's polygons into a count per fill colour, and expect builds the same shape from colour and
 * count pairs. This lets a whole map be compared with one assertEquals. clickAndWait pairs a click
 * with a wait for the exact heading text, because fetches finish asynchronously. legend reads the
 * HTML most recently loaded into the legend WebView.
 */
package int_.rimes.pngsesame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.google.android.gms.maps.model.Polygon;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.TreeMap;

public class ForecastTest extends AppTest {
    /**
     * Order is 3-day, 10-day, month, season. The headings, menus and last arrays below are indexed
     * in this same order.
     */
    static final int[] TYPES = {R.id.button_threedays, R.id.button_tendays, R.id.button_month, R.id.button_season};

    static Map<Integer, Integer> colours(MainActivity activity) {
        Map<Integer, Integer> colours = new TreeMap<>();
        // Counts polygons per fill colour. At launch the three asserted colours count 1, 1 and 12,
        // for 14 provinces in all.
        for (Polygon polygon : ((TabFragment_Forecast) page(activity, 0)).mMap.getPolygons())
            colours.merge(polygon.getFillColor(), 1, Integer::sum);
        return colours;
    }

    /**
     * Takes colour and count in pairs: expect(a, 13, b, 1) gives two entries totalling 14. An odd
     * number of arguments throws at colourAndCount[i + 1].
     */
    static Map<Integer, Integer> expect(int... colourAndCount) {
        Map<Integer, Integer> colours = new TreeMap<>();
        for (int i = 0; i < colourAndCount.length; i += 2)
            colours.put(colourAndCount[i], colourAndCount[i + 1]);
        return colours;
    }

    static void clickAndWait(final MainActivity activity, int id, final String heading) throws Exception {
        activity.findViewById(id).performClick();
        // The heading reads "PARAMETER: product". Waiting on the exact text makes sure the
        // response for this click has been shown, not an earlier one.
        waitFor(() -> text(activity, R.id.textView_forecast_heading).equals(heading));
    }

    static String legend(MainActivity activity) {
        // getLastLoadDataWithBaseURL holds the data string of the latest loadDataWithBaseURL call.
        // It is compared with MapHelper's legend HTML.
        return shadowOf((WebView) activity.findViewById(R.id.webview_index)).getLastLoadDataWithBaseURL().data;
    }

    // Job 3: on start, 10-day rain of day 1 colours each province by the rain bands.
    @Test
    public void startColoursProvincesWithTenDayRain() throws Exception {
        MainActivity activity = launch();
        assertEquals("RAIN: 10d-rainfall-1", text(activity, R.id.textView_forecast_heading));
        // 1 + 1 + 12 polygons: all 14 provinces are coloured by the day-1 rain bands.
        assertEquals(expect(0x80006400, 1, 0x99DAF7A6, 1, 0x995DADE2, 12), colours(activity));
        assertEquals(MapHelper.getRain_index(), legend(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.webview_index).getVisibility());
    }

    // Job 4: each type fetches its product, marks its button and fills the menu with its parameters.
    @Test
    public void typeButtonsFetchProductMarkButtonAndFillMenu() throws Exception {
        MainActivity activity = launch();
        String[] headings = {"RAIN: 3d-rainfall-1", "RAIN: 10d-rainfall-1", "RAIN: Feb", "RAIN: DJF"};
        // Rows follow TYPES and columns follow fabs: about, rain, temp, humid, pet. The 3-day menu
        // has about but no PET, the 10-day menu has PET but no about, and month and season keep
        // only rain.
        boolean[][] menus = {{true, true, true, true, false}, {false, true, true, true, true},
                {false, true, false, false, false}, {false, true, false, false, false}};
        TabFragment_Forecast forecast = page(activity, 0);
        View[] fabs = {forecast.fab_about, forecast.fab_rain, forecast.fab_temp, forecast.fab_humid, forecast.fab_pet};
        for (int type = 0; type < TYPES.length; type++) {
            clickAndWait(activity, TYPES[type], headings[type]);
            for (int other = 0; other < TYPES.length; other++) {
                Button button = (Button) activity.findViewById(TYPES[other]);
                // The selected type's button is unclickable and takes the highlight colour. Every
                // other button stays clickable with the 0xFFFFFFFF text colour.
                assertEquals(other != type, button.isClickable());
                assertEquals(other == type ? 0xFF0D47A1 : 0xFFFFFFFF, button.getCurrentTextColor());
            }
            for (int fab = 0; fab < fabs.length; fab++)
                assertEquals(menus[type][fab], fabs[fab].getParent() == forecast.floating_action_menu);
        }
    }

    // Job 5: a parameter recolours the provinces with its bands and loads its legend; "about" in
    // the 3-day menu shows the model's dialog.
    @Test
    public void parameterRecoloursMapAndAboutShowsDialog() throws Exception {
        MainActivity activity = launch();
        clickAndWait(activity, R.id.fab_menu_item_temperature, "TEMPERATURE: 10d-temperature-1");
        // 13 + 1 polygons: the same 14 provinces, recoloured with the temperature bands.
        assertEquals(expect(0x9900FF00, 13, 0x99E74C3C, 1), colours(activity));
        assertEquals(MapHelper.getTemperature_index(), legend(activity));
        assertFalse(activity.findViewById(R.id.fab_menu_item_temperature).isClickable());

        // Changing the type brings the parameter back to RAIN, as the heading shows.
        clickAndWait(activity, R.id.button_threedays, "RAIN: 3d-rainfall-1");
        activity.findViewById(R.id.fab_menu_item_about).performClick();
        assertEquals("About WRF Model", dialogTitle());
    }

    // Job 6: the arrows step through the days, with a toast at the first one; a step fetches
    // through the tab's one request queue.
    @Test
    public void arrowsStepDaysWithToastAtFirst() throws Exception {
        MainActivity activity = launch();
        // Left at day 1 only shows a toast and fetches nothing, so no wait is needed.
        activity.findViewById(R.id.textView_left).performClick();
        assertEquals("First day of 10 days forecast", toast());
        // AppTest counts four network threads per live request queue. An unchanged count after
        // stepping shows the step reused the tab's queue.
        long threads = networkThreads();
        clickAndWait(activity, R.id.textView_right, "RAIN: 10d-rainfall-2");
        // On day 2 all 14 provinces fall in a single band.
        assertEquals(expect(0x99FF7F50, 14), colours(activity));
        assertEquals(threads, networkThreads());
    }

    // Job 7: a server error shows its text and a toast, brings the map layer back and leaves the
    // buttons usable; a body that lacks a province shows a toast.
    @Test
    public void serverErrorAndBadBodyAreReported() throws Exception {
        final MainActivity activity = launch();
        clickAndWait(activity, R.id.button_month, "RAIN: Feb");
        // The server answers month step 2 with an error status. The heading then shows the Volley
        // exception's class name.
        activity.findViewById(R.id.textView_right).performClick();
        waitFor(() -> "Error fetching data.".equals(toast()));
        assertEquals("com.android.volley.ClientError", text(activity, R.id.textView_forecast_heading));
        // After the error the map layer is back with all 14 province polygons.
        assertEquals(14, ((TabFragment_Forecast) page(activity, 0)).mMap.getPolygons().size());
        // Month stays the selected, unclickable type after the error, while the other types remain
        // usable.
        assertFalse(activity.findViewById(R.id.button_month).isClickable());
        assertTrue(activity.findViewById(R.id.button_threedays).isClickable());

        clickAndWait(activity, R.id.button_threedays, "RAIN: 3d-rainfall-1");
        // The 3-day step-2 body lacks a province, so building the map fails and the toast below
        // appears.
        activity.findViewById(R.id.textView_right).performClick();
        waitFor(() -> "Something went wrong preparing map".equals(toast()));
    }

    // A new MainActivity (a rotation, say) builds a new MapHelper; its map is coloured as before.
    @Test
    public void recreatedActivityColoursMapAsBefore() throws Exception {
        // Each launch creates a new MainActivity with its own MapHelper. Both produce the same
        // colour counts.
        Map<Integer, Integer> before = colours(launch());
        assertEquals(before, colours(launch()));
    }

    // Each parameter of each type asks for its own product.
    @Test
    public void parametersFetchTheirTypesProduct() throws Exception {
        MainActivity activity = launch();
        clickAndWait(activity, R.id.fab_menu_item_humidity, "HUMIDITY: 10d-humidity-1");
        clickAndWait(activity, R.id.fab_menu_item_pet, "PET: 10d-pet-1");
        clickAndWait(activity, R.id.button_threedays, "RAIN: 3d-rainfall-1");
        // The 3-day temperature product is "3d-tmp_avg-1", not "3d-temperature-1", so product
        // names are not built from the type and parameter alone.
        clickAndWait(activity, R.id.fab_menu_item_temperature, "TEMPERATURE: 3d-tmp_avg-1");
        clickAndWait(activity, R.id.fab_menu_item_humidity, "HUMIDITY: 3d-humidity-1");
    }

    // The arrows stop at each type's last step (3 days, 10 days, 3 months) and do nothing for the
    // season.
    @Test
    public void arrowsStopAtEachTypesBounds() throws Exception {
        MainActivity activity = launch();
        String[] last = {"Last day of 3 days forecast", "Last day of 10 days forecast", "Last month of monthly forecast"};
        // Clicks a type, then clicks Right steps - 1 times with no toast. One more click gives the
        // "Last" toast. For the 10-day type, nine clicks reach day 10 silently and the tenth
        // toasts.
        int[] steps = {3, 10, 3};
        for (int type = 0; type < 3; type++) {
            activity.findViewById(TYPES[type]).performClick();
            for (int step = 1; step < steps[type]; step++) {
                // Resetting before each click means a null toast proves this click showed none.
                ShadowToast.reset();
                activity.findViewById(R.id.textView_right).performClick();
                assertNull(toast());
            }
            activity.findViewById(R.id.textView_right).performClick();
            assertEquals(last[type], toast());
        }
        // Month is already the selected type. The test expects this click to reset it to the first
        // month, so Left is at the bound straight away.
        activity.findViewById(R.id.button_month).performClick();
        activity.findViewById(R.id.textView_left).performClick();
        assertEquals("First month of monthly forecast", toast());

        // The season has a single step, so neither arrow shows a toast.
        activity.findViewById(R.id.button_season).performClick();
        ShadowToast.reset();
        activity.findViewById(R.id.textView_left).performClick();
        activity.findViewById(R.id.textView_right).performClick();
        assertNull(toast());
    }
}
