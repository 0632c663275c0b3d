/*
 * Colours GeoJSON polygons by the band a measured value falls in, and supplies an HTML legend for
 * each of four measures: rainfall, temperature, humidity and PET. All state is static: fourteen
 * shared GeoJsonPolygonStyle objects, four legend strings and the id of the last palette applied.
 * The constructor has to run first, since it creates the styles and the legends. setUpPolygonStyle
 * then writes one palette's colours into those styles, and the four band getters map a value to
 * one of the same shared objects without touching any colour. The style a getter returns therefore
 * carries whatever colours the last palette call left on it.
 */
package int_.rimes.pngsesame;

import android.graphics.Color;

import com.google.android.gms.maps.MapFragment;
import com.google.maps.android.geojson.GeoJsonPolygonStyle;

/**
 * Extends MapFragment but adds no instance fields and overrides nothing here. Every field and
 * method is static, so all instances, and code that never creates one, see the same styles and
 * legends. Constructing an instance is still the only way this code fills those fields.
 */
public class MapHelper extends MapFragment {

    /**
     * poly_1 to poly_13 are band styles. Each getter returns poly_1 for its lowest band and counts
     * upward, so one object stands for a different range in each measure: poly_3, for example, is
     * (10,25] mm for rain but (35,50] % for humidity. All are null until the first construction.
     */
    static GeoJsonPolygonStyle poly_1 ;
    static GeoJsonPolygonStyle poly_2 ;
    static GeoJsonPolygonStyle poly_3 ;
    static GeoJsonPolygonStyle poly_4 ;
    static GeoJsonPolygonStyle poly_5 ;
    static GeoJsonPolygonStyle poly_6 ;
    static GeoJsonPolygonStyle poly_7 ;
    static GeoJsonPolygonStyle poly_8 ;
    static GeoJsonPolygonStyle poly_9 ;
    static GeoJsonPolygonStyle poly_10 ;
    static GeoJsonPolygonStyle poly_11 ;
    static GeoJsonPolygonStyle poly_12 ;
    static GeoJsonPolygonStyle poly_13 ;
    /**
     * poly_14 is every getter's fallback, returned when no band matches, such as a negative
     * rainfall, humidity or PET value, or NaN. setUpPolygonStyle paints it black on every change
     * of id, whichever case then runs.
     */
    static GeoJsonPolygonStyle poly_14 ;
    /**
     * rain_index to pet_index hold HTML legend markup: a bold title, then a table with one row of
     * coloured SVG swatches and one row of range labels. They stay null until a MapHelper is
     * constructed, and each construction rebuilds them with the same text.
     */
    static String rain_index;
    static String temperature_index;
    static String humidity_index;
    /**
     * None of the four legends has a column for poly_14, so values drawn in the black fallback
     * style have no legend entry.
     */
    static String pet_index;
    /**
     * The id last passed to setUpPolygonStyle; 0 until the first call with another value, and
     * again after each construction.
     */
    static int id = 0;

    /**
     * Returns the rain legend from the latest construction, or null if the constructor has not run
     * yet. It does not look at id, so it returns the same text whichever palette is applied.
     */
    public static String getRain_index() {
        return rain_index;
    }

    /**
     * The temperature legend has thirteen columns, one for each of poly_1 to poly_13, the most of
     * the four legends.
     */
    public static String getTemperature_index() {
        return temperature_index;
    }

    /**
     * Reads the static field directly, like the other legend getters, and so is null before any
     * construction.
     */
    public static String getHumidity_index() {
        return humidity_index;
    }

    /**
     * The PET legend's twelve swatches are the humidity legend's twelve colours in reverse order,
     * with the same hex values.
     */
    public static String getPet_index() {
        return pet_index;
    }

    /**
     * As a MapFragment this needs a public no-argument constructor, which the framework also uses
     * when it recreates the fragment. Each run replaces all fourteen static styles with new,
     * uncoloured objects, rebuilds the four legend strings and resets id, so the next call to
     * setUpPolygonStyle colours the new objects. Style objects handed out by the getters before
     * that keep their old colours.
     */
    public MapHelper(){
        // A later setUpPolygonStyle(0) finds id already equal to 0 and returns at once. That
        // leaves every new style, poly_14 included, with whatever colours a new
        // GeoJsonPolygonStyle starts with.
        id = 0;
        // Fourteen styles cover the largest palette, thirteen temperature bands, plus the shared
        // fallback. Rain uses seven bands, and humidity and PET use twelve each.
        poly_1 = new GeoJsonPolygonStyle();
        poly_2 = new GeoJsonPolygonStyle();
        poly_3 = new GeoJsonPolygonStyle();
        poly_4 = new GeoJsonPolygonStyle();
        poly_5 = new GeoJsonPolygonStyle();
        poly_6 = new GeoJsonPolygonStyle();
        poly_7 = new GeoJsonPolygonStyle();
        poly_8 = new GeoJsonPolygonStyle();
        poly_9 = new GeoJsonPolygonStyle();
        poly_10 = new GeoJsonPolygonStyle();
        poly_11 = new GeoJsonPolygonStyle();
        poly_12 = new GeoJsonPolygonStyle();
        poly_13 = new GeoJsonPolygonStyle();
        poly_14 = new GeoJsonPolygonStyle();

        // Every style gets a 0.1 stroke width here, and no palette case changes it, so all bands
        // draw the same thin outline. Each case then gives the outline the same colour as the
        // fill.
        poly_1.setStrokeWidth(0.1f);
        poly_2.setStrokeWidth(0.1f);
        poly_3.setStrokeWidth(0.1f);
        poly_4.setStrokeWidth(0.1f);
        poly_5.setStrokeWidth(0.1f);
        poly_6.setStrokeWidth(0.1f);
        poly_7.setStrokeWidth(0.1f);
        poly_8.setStrokeWidth(0.1f);
        poly_9.setStrokeWidth(0.1f);
        poly_10.setStrokeWidth(0.1f);
        poly_11.setStrokeWidth(0.1f);
        poly_12.setStrokeWidth(0.1f);
        poly_13.setStrokeWidth(0.1f);
        poly_14.setStrokeWidth(0.1f);


        // Seven columns, one for each band of getRAINPolygonStyle. The labels are whole numbers
        // such as "6 - 10", but the getter's bands exclude their lower bound, so a value such as
        // 5.5 falls in the second column's band. The ">" sign is written as the HTML entity &gt;.
        rain_index = "<b> <p style=\"font-size:5px\">Rainfall (mm)</p> </b><table>                                                                            <tbody><tr>                                                                                <td><svg width=\"100%\" height=\"11\"> \n" +
                "                                                                                    <rect width=\"100%\" height=\"10\" style=\"fill:#46C646;stroke-width:0;stroke:rgb(0,0,0)\"></rect>\n" +
                "                                                                                    </svg>\n" +
                "                                                                                </td>\n" +
                "                                                                                <td>\n" +
                "                                                                                    <svg width=\"100%\" height=\"11\"> \n" +
                "                                                                                    <rect width=\"100%\" height=\"10\" style=\"fill:#DAF7A6;stroke-width:0;stroke:rgb(0,0,0)\"></rect>\n" +
                "                                                                                    </svg>\n" +
                "                                                                                </td>\n" +
                "                                                                                <td>\n" +
                "                                                                                    <svg width=\"100%\" height=\"11\"> \n" +
                "                                                                                    <rect width=\"100%\" height=\"10\" style=\"fill:yellow;stroke-width:0;stroke:rgb(0,0,0)\"></rect>    \n" +
                "                                                                                    </svg> \n" +
                "                                                                                </td>\n" +
                "                                                                                <td>\n" +
                "                                                                                    <svg width=\"100%\" height=\"11\"> \n" +
                "                                                                                    <rect width=\"100%\" height=\"10\" style=\"fill:orange;stroke-width:0;stroke:rgb(0,0,0)\"></rect>   \n" +
                "                                                                                    </svg> \n" +
                "                                                                                </td>\n" +
                "                                                                                <td>\n" +
                "                                                                                    <svg width=\"100%\" height=\"11\"> \n" +
                "                                                                                    <rect width=\"100%\" height=\"10\" style=\"fill:#FF8C00;stroke-width:0;stroke:rgb(0,0,0)\"></rect>\n" +
                "                                                                                    </svg>\n" +
                "                                                                                </td>\n" +
                "                                                                                <td>\n" +
                "                                                                                    <svg width=\"100%\" height=\"11\"> \n" +
                "                                                                                    <rect width=\"100%\" height=\"10\" style=\"fill:red;stroke-width:0;stroke:rgb(0,0,0)\"></rect>\n" +
                "                                                                                    </svg>\n" +
                "                                                                                </td>\n" +
                "                                                                                <td>\n" +
                "                                                                                    <svg width=\"100%\" height=\"11\"> \n" +
                "                                                                                    <rect width=\"100%\" height=\"10\" style=\"fill:#5DADE2;stroke-width:0;stroke:rgb(0,0,0)\"></rect>\n" +
                "                                                                                    </svg>\n" +
                "                                                                                </td>\n" +
                "                                                                            </tr>\n" +
                "                                                                            <tr>\n" +
                "                                                                                <td style=\"font-size: 5px;\">0 - 5</td>\n" +
                "                                                                                <td style=\"font-size: 5px;\">6 - 10</td>\n" +
                "                                                                                <td style=\"font-size: 5px;\">11 - 25</td>\n" +
                "                                                                                <td style=\"font-size: 5px;\">26 - 50</td>\n" +
                "                                                                                <td style=\"font-size: 5px;\">51 - 75</td>\n" +
                "                                                                                <td style=\"font-size: 5px;\">76 - 100</td>\n" +
                "                                                                                <td style=\"font-size: 5px;\">&gt; 100</td>\n" +
                "                                                                            </tr>\n" +
                "                                                                        </tbody></table>";

        // Thirteen swatches and thirteen labels, left to right in the order getTEMPPolygonStyle
        // returns poly_1 to poly_13. Some swatches are hex values and some CSS colour names such
        // as green or pink. Whole-number labels read as in the rain legend: 18.5 falls in the 19 -
        // 20 column, which is poly_4.
        temperature_index = "<b> <p style=\"font-size:5px\">Temperature (°C)</p> </b><table>\n" +
                "                                                                            <tbody><tr>\n" +
                "                                                                                <td>\n" +
                "                                                                                    <svg width=\"100%\" height=\"11\"> \n" +
                "                                                                                    <rect width=\"100%\" height=\"10\" style=\"fill:#3498DB ;stroke-width:0;stroke:rgb(0,0,0)\"></rect>\n" +
                "                                                                                    </svg> \n" +
                "                                                                                </td>\n" +
                "                                                                                <td>\n" +
                "                                                                                    <svg width=\"100%\" height=\"11\"> \n" +
                "                                                                                    <rect width=\"100%\" height=\"10\" style=\"fill:green;stroke-width:0;stroke:rgb(0,0,0)\"></rect>\n" +
                "                                                                                    </svg> \n" +
                "                                                                                </td>\n" +
                "                                                                                <td>\n" +
                "                                                                                    <svg width=\"100%\" height=\"11\"> \n" +
                "                                                                                    <rect width=\"100%\" height=\"10\" style=\"fill:#46C646;stroke-width:0;stroke:rgb(0,0,0)\"></rect>\n" +
                "                                                                                    </svg> \n" +
                "                                                                                </td>\n" +
                "                                                                                <td>\n" +
                "                                                                                    <svg width=\"100%\" height=\"11\"> \n" +
                "                                                                                    <rect width=\"100%\" height=\"10\" style=\"fill:#DAF7A6;stroke-width:0;stroke:rgb(0,0,0)\"></rect>\n" +
                "                                                                                    </svg>  \n" +
                "                                                                                </td>\n" +
                "                                                                                <td>\n" +
                "                                                                                    <svg width=\"100%\" height=\"11\"> \n" +
                "                                                                                    <rect width=\"100%\" height=\"10\" style=\"fill:yellow;stroke-width:0;stroke:rgb(0,0,0)\"></rect>\n" +
                "                                                                                    </svg> \n" +
                "                                                                                </td>\n" +
                "                                                                                <td>\n" +
                "                                                                                    <svg width=\"100%\" height=\"11\"> \n" +
                "                                                                                    <rect width=\"100%\" height=\"10\" style=\"fill:#FF8C00;stroke-width:0;stroke:rgb(0,0,0)\"></rect>\n" +
                "                                                                                    </svg> \n" +
                "                                                                                </td>\n" +
                "                                                                                <td>\n" +
                "                                                                                    <svg width=\"100%\" height=\"11\"> \n" +
                "                                                                                    <rect width=\"100%\" height=\"10\" style=\"fill:orange;stroke-width:0;stroke:rgb(0,0,0)\"></rect>\n" +
                "                                                                                    </svg> \n" +
                "                                                                                </td>\n" +
                "                                                                                <td>\n" +
                "                                                                                    <svg width=\"100%\" height=\"11\"> \n" +
                "                                                                                    <rect width=\"100%\" height=\"10\" style=\"fill:#EDBB99;stroke-width:0;stroke:rgb(0,0,0)\"></rect>\n" +
                "                                                                                    </svg> \n" +
                "                                                                                </td>\n" +
                "                                                                                <td>\n" +
                "                                                                                    <svg width=\"100%\" height=\"11\"> \n" +
                "                                                                                    <rect width=\"100%\" height=\"10\" style=\"fill:pink;stroke-width:0;stroke:rgb(0,0,0)\"></rect>\n" +
                "                                                                                    </svg> \n" +
                "                                                                                </td>\n" +
                "                                                                                <td>\n" +
                "                                                                                    <svg width=\"100%\" height=\"11\"> \n" +
                "                                                                                    <rect width=\"100%\" height=\"10\" style=\"fill:#D050D0;stroke-width:0;stroke:rgb(0,0,0)\"></rect>\n" +
                "                                                                                    </svg> \n" +
                "                                                                                </td>\n" +
                "                                                                                <td>\n" +
                "                                                                                    <svg width=\"100%\" height=\"11\"> \n" +
                "                                                                                    <rect width=\"100%\" height=\"10\" style=\"fill:#BB8FCE;stroke-width:0;stroke:rgb(0,0,0)\"></rect>\n" +
                "                                                                                    </svg> \n" +
                "                                                                                </td>\n" +
                "                                                                                <td>\n" +
                "                                                                                    <svg width=\"100%\" height=\"11\"> \n" +
                "                                                                                    <rect width=\"100%\" height=\"10\" style=\"fill:#F1948A;stroke-width:0;stroke:rgb(0,0,0)\"></rect>\n" +
                "                                                                                    </svg> \n" +
                "                                                                                </td>\n" +
                "                                                                                <td>\n" +
                "                                                                                    <svg width=\"100%\" height=\"11\"> \n" +
                "                                                                                    <rect width=\"100%\" height=\"10\" style=\"fill:#E74C3C;stroke-width:0;stroke:rgb(0,0,0)\"></rect>                                                                        \n" +
                "                                                                                    </svg> \n" +
                "                                                                                </td>\n" +
                "                                                                            </tr>\n" +
                "                                                                            <tr>\n" +
                "                                                                                <td style=\"font-size: 5px;\">0 - 10</td>\n" +
                "                                                                                <td style=\"font-size: 5px;\">11 - 15</td>\n" +
                "                                                                                <td style=\"font-size: 5px;\">16 - 18</td>\n" +
                "                                                                                <td style=\"font-size: 5px;\">19 - 20</td>\n" +
                "                                                                                <td style=\"font-size: 5px;\">21 - 25</td>\n" +
                "                                                                                <td style=\"font-size: 5px;\">26 - 28</td>\n" +
                "                                                                                <td style=\"font-size: 5px;\">29 - 30</td>\n" +
                "                                                                                <td style=\"font-size: 5px;\">31 - 32</td>\n" +
                "                                                                                <td style=\"font-size: 5px;\">33 - 35</td>\n" +
                "                                                                                <td style=\"font-size: 5px;\">36 - 38</td>\n" +
                "                                                                                <td style=\"font-size: 5px;\">39 - 40</td>\n" +
                "                                                                                <td style=\"font-size: 5px;\">41 - 45</td>\n" +
                "                                                                                <td style=\"font-size: 5px;\">&gt; 45</td>\n" +
                "                                                                            </tr>\n" +
                "                                                                        </tbody></table>";

        // Twelve columns whose fill colours are the same hex values, in the same order, that case
        // 7 of setUpPolygonStyle gives poly_1 to poly_12. Changing one palette therefore means
        // changing the other to keep them matched. Example: 35 belongs to the 21 - 35 column
        // (poly_2), and 35.2 to the 36 - 50 column (poly_3).
        humidity_index = "<b> <p style=\"font-size:5px\">Humidity (%)</p> </b><table>\n" +
                "                                                                            <tbody><tr>\n" +
                "                                                                                <td>\n" +
                "                                                                                    <svg width=\"100%\" height=\"11\"> \n" +
                "                                                                                    <rect width=\"100%\" height=\"10\" style=\"fill:#B03A2E;stroke-width:0;stroke:rgb(0,0,0)\"></rect>\n" +
                "                                                                                    </svg> \n" +
                "                                                                                </td>\n" +
                "                                                                                <td>\n" +
                "                                                                                    <svg width=\"100%\" height=\"11\">\n" +
                "                                                                                    <rect width=\"100%\" height=\"10\" style=\"fill:#EC7D63;stroke-width:0;stroke:rgb(0,0,0)\"></rect>                                                                       \n" +
                "                                                                                    </svg>\n" +
                "                                                                                </td>\n" +
                "                                                                                <td>\n" +
                "                                                                                    <svg width=\"100%\" height=\"11\">\n" +
                "                                                                                    <rect width=\"100%\" height=\"10\" style=\"fill:#F5B7B1;stroke-width:0;stroke:rgb(0,0,0)\"></rect>                                                                       \n" +
                "                                                                                    </svg>\n" +
                "                                                                                </td>\n" +
                "                                                                                <td>\n" +
                "                                                                                    <svg width=\"100%\" height=\"11\"> \n" +
                "                                                                                    <rect width=\"100%\" height=\"10\" style=\"fill:#CFACA9;stroke-width:0;stroke:rgb(0,0,0)\"></rect>\n" +
                "                                                                                    </svg> \n" +
                "                                                                                </td>\n" +
                "                                                                                <td>\n" +
                "                                                                                    <svg width=\"100%\" height=\"11\"> \n" +
                "                                                                                    <rect width=\"100%\" height=\"10\" style=\"fill:#F5B041;stroke-width:0;stroke:rgb(0,0,0)\"></rect>                                                                        \n" +
                "                                                                                    </svg>\n" +
                "                                                                                </td>\n" +
                "                                                                                <td>\n" +
                "                                                                                    <svg width=\"100%\" height=\"11\"> \n" +
                "                                                                                    <rect width=\"100%\" height=\"10\" style=\"fill:#F7DC6F;stroke-width:0;stroke:rgb(0,0,0)\"></rect>\n" +
                "                                                                                    </svg> \n" +
                "                                                                                </td>\n" +
                "                                                                                <td>\n" +
                "                                                                                    <svg width=\"100%\" height=\"11\"> \n" +
                "                                                                                    <rect width=\"100%\" height=\"10\" style=\"fill:#58D68D;stroke-width:0;stroke:rgb(0,0,0)\"></rect>\n" +
                "                                                                                    </svg> \n" +
                "                                                                                </td>\n" +
                "                                                                                <td>\n" +
                "                                                                                    <svg width=\"100%\" height=\"11\"> \n" +
                "                                                                                    <rect width=\"100%\" height=\"10\" style=\"fill:#52BE80;stroke-width:0;stroke:rgb(0,0,0)\"></rect>\n" +
                "                                                                                    </svg> \n" +
                "                                                                                </td>\n" +
                "                                                                                <td>\n" +
                "                                                                                    <svg width=\"100%\" height=\"11\"> \n" +
                "                                                                                    <rect width=\"100%\" height=\"10\" style=\"fill:#42B390;stroke-width:0;stroke:rgb(0,0,0)\"></rect>\n" +
                "                                                                                    </svg>  \n" +
                "                                                                                </td>\n" +
                "                                                                                <td>\n" +
                "                                                                                    <svg width=\"100%\" height=\"11\"> \n" +
                "                                                                                    <rect width=\"100%\" height=\"10\" style=\"fill:#5DADE2;stroke-width:0;stroke:rgb(0,0,0)\"></rect>                                                                        \n" +
                "                                                                                    </svg> \n" +
                "                                                                                </td>\n" +
                "                                                                                <td>\n" +
                "                                                                                    <svg width=\"100%\" height=\"11\"> \n" +
                "                                                                                    <rect width=\"100%\" height=\"10\" style=\"fill:#2980B9;stroke-width:0;stroke:rgb(0,0,0)\"></rect>                                                                        \n" +
                "                                                                                    </svg> \n" +
                "                                                                                </td>\n" +
                "                                                                                <td>\n" +
                "                                                                                    <svg width=\"100%\" height=\"11\"> \n" +
                "                                                                                    <rect width=\"100%\" height=\"10\" style=\"fill:#0A00E5;stroke-width:0;stroke:rgb(0,0,0)\"></rect>                                                                       \n" +
                "                                                                                    </svg> \n" +
                "                                                                                </td>\n" +
                "                                                                            </tr>\n" +
                "                                                                            <tr>\n" +
                "                                                                                <td style=\"font-size: 5px;\">0 - 20</td>\n" +
                "                                                                                <td style=\"font-size: 5px;\">21 - 35</td>\n" +
                "                                                                                <td style=\"font-size: 5px;\">36 - 50</td>\n" +
                "                                                                                <td style=\"font-size: 5px;\">51 - 55</td>\n" +
                "                                                                                <td style=\"font-size: 5px;\">56 - 60</td>\n" +
                "                                                                                <td style=\"font-size: 5px;\">61 - 65</td>\n" +
                "                                                                                <td style=\"font-size: 5px;\">66 - 70</td>\n" +
                "                                                                                <td style=\"font-size: 5px;\">71 - 75</td>\n" +
                "                                                                                <td style=\"font-size: 5px;\">76 - 80</td>\n" +
                "                                                                                <td style=\"font-size: 5px;\">81 - 85</td>\n" +
                "                                                                                <td style=\"font-size: 5px;\">86 - 90</td>\n" +
                "                                                                                <td style=\"font-size: 5px;\"> &gt; 91 </td>                                                                                                                                                              \n" +
                "                                                                            </tr>\n" +
                "                                                                        </tbody></table>";

        // Twelve columns matching, hex for hex and in order, the colours case 11 gives poly_1 to
        // poly_12, which are case 7's colours reversed. A PET value of 10 sits in the first column
        // (poly_1), and 10.5 sits in the second, labelled 11 - 20 (poly_2).
        pet_index =  "<b> <p style=\"font-size:5px\">PET (mm/day)</p> </b><table>\n" +
                "                                                                            <tbody><tr>\n" +
                "                                                                                <td>\n" +
                "                                                                                    <svg width=\"100%\" height=\"11\"> \n" +
                "                                                                                    <rect width=\"100%\" height=\"10\" style=\"fill:#0A00E5;stroke-width:0;stroke:rgb(0,0,0)\"></rect>\n" +
                "                                                                                    </svg> \n" +
                "                                                                                </td> \n" +
                "                                                                                <td>\n" +
                "                                                                                    <svg width=\"100%\" height=\"11\"> \n" +
                "                                                                                    <rect width=\"100%\" height=\"10\" style=\"fill:#2980B9;stroke-width:0;stroke:rgb(0,0,0)\"></rect> \n" +
                "                                                                                    </svg>\n" +
                "                                                                                </td> \n" +
                "                                                                                <td>\n" +
                "                                                                                    <svg width=\"100%\" height=\"11\"> \n" +
                "                                                                                    <rect width=\"100%\" height=\"10\" style=\"fill:#5DADE2;stroke-width:0;stroke:rgb(0,0,0)\"></rect> \n" +
                "                                                                                    </svg>\n" +
                "                                                                                </td> \n" +
                "                                                                                <td>\n" +
                "                                                                                    <svg width=\"100%\" height=\"11\"> \n" +
                "                                                                                    <rect width=\"100%\" height=\"10\" style=\"fill:#42B390;stroke-width:0;stroke:rgb(0,0,0)\"></rect> \n" +
                "                                                                                    </svg>\n" +
                "                                                                                </td> \n" +
                "                                                                                <td>\n" +
                "                                                                                    <svg width=\"100%\" height=\"11\"> \n" +
                "                                                                                    <rect width=\"100%\" height=\"10\" style=\"fill:#52BE80;stroke-width:0;stroke:rgb(0,0,0)\"></rect> \n" +
                "                                                                                    </svg>\n" +
                "                                                                                </td> \n" +
                "                                                                                <td>\n" +
                "                                                                                    <svg width=\"100%\" height=\"11\"> \n" +
                "                                                                                    <rect width=\"100%\" height=\"10\" style=\"fill:#58D68D;stroke-width:0;stroke:rgb(0,0,0)\"></rect> \n" +
                "                                                                                    </svg>\n" +
                "                                                                                </td> \n" +
                "                                                                                <td>\n" +
                "                                                                                    <svg width=\"100%\" height=\"11\"> \n" +
                "                                                                                    <rect width=\"100%\" height=\"10\" style=\"fill:#F7DC6F;stroke-width:0;stroke:rgb(0,0,0)\"></rect> \n" +
                "                                                                                    </svg>\n" +
                "                                                                                </td> \n" +
                "                                                                                <td>\n" +
                "                                                                                    <svg width=\"100%\" height=\"11\"> \n" +
                "                                                                                    <rect width=\"100%\" height=\"10\" style=\"fill:#F5B041;stroke-width:0;stroke:rgb(0,0,0)\"></rect> \n" +
                "                                                                                    </svg>\n" +
                "                                                                                </td> \n" +
                "                                                                                <td>\n" +
                "                                                                                    <svg width=\"100%\" height=\"11\"> \n" +
                "                                                                                    <rect width=\"100%\" height=\"10\" style=\"fill:#CFACA9;stroke-width:0;stroke:rgb(0,0,0)\"></rect> \n" +
                "                                                                                    </svg>\n" +
                "                                                                                </td> \n" +
                "                                                                                <td>\n" +
                "                                                                                    <svg width=\"100%\" height=\"11\"> \n" +
                "                                                                                    <rect width=\"100%\" height=\"10\" style=\"fill:#F5B7B1;stroke-width:0;stroke:rgb(0,0,0)\"></rect> \n" +
                "                                                                                    </svg>\n" +
                "                                                                                </td> \n" +
                "                                                                                <td>\n" +
                "                                                                                    <svg width=\"100%\" height=\"11\"> \n" +
                "                                                                                    <rect width=\"100%\" height=\"10\" style=\"fill:#EC7D63;stroke-width:0;stroke:rgb(0,0,0)\"></rect> \n" +
                "                                                                                    </svg>\n" +
                "                                                                                </td> \n" +
                "                                                                                <td>\n" +
                "                                                                                    <svg width=\"100%\" height=\"11\"> \n" +
                "                                                                                    <rect width=\"100%\" height=\"10\" style=\"fill:#B03A2E;stroke-width:0;stroke:rgb(0,0,0)\"></rect> \n" +
                "                                                                                    </svg>\n" +
                "                                                                                </td>    \n" +
                "                                                                            </tr>\n" +
                "                                                                            <tr>\n" +
                "                                                                                <td style=\"font-size: 5px;\">0 - 10</td>\n" +
                "                                                                                <td style=\"font-size: 5px;\">11 - 20</td>\n" +
                "                                                                                <td style=\"font-size: 5px;\">21 - 25</td>\n" +
                "                                                                                <td style=\"font-size: 5px;\">26 - 28</td>\n" +
                "                                                                                <td style=\"font-size: 5px;\">29 - 30</td>\n" +
                "                                                                                <td style=\"font-size: 5px;\">31 - 32</td>\n" +
                "                                                                                <td style=\"font-size: 5px;\">33 - 35</td>\n" +
                "                                                                                <td style=\"font-size: 5px;\">36 - 38</td>\n" +
                "                                                                                <td style=\"font-size: 5px;\">39 - 40</td>\n" +
                "                                                                                <td style=\"font-size: 5px;\">41 - 50</td>\n" +
                "                                                                                <td style=\"font-size: 5px;\">51 - 60</td>\n" +
                "                                                                                <td style=\"font-size: 5px;\">&gt; 60</td>\n" +
                "                                                                            </tr>\n" +
                "                                                                        </tbody></table>";
    }

    /**
     * Writes one palette into the shared styles, chosen by new_id. Id 3 colours poly_1 to poly_7,
     * id 5 colours poly_1 to poly_13, ids 7 and 11 each colour poly_1 to poly_12, and any other
     * value colours none of the band styles. Call it only after a MapHelper has been constructed:
     * with a changed id it first calls methods on poly_14, which is null before then.
     */
    public static void setUpPolygonStyle(int new_id){
        // Colours are applied only when new_id differs from the id stored by the last call. The
        // constructor resets id to 0, so the first call after it colours the new style objects.
        if(id!=new_id) {
            // Stored before the switch, which reads id rather than new_id. An unhandled id is
            // stored too, so a repeat call with it does nothing, while a later call with a handled
            // id applies that palette.
            id = new_id;
            // Painted before the switch and apart from it, so any change of id, even to one no
            // case handles, makes poly_14 opaque black. The band colours below all carry an alpha
            // byte in Color.parseColor's #AARRGGBB form, 0x99 or 0x80, so they are partly
            // transparent.
            poly_14.setFillColor(Color.BLACK);
            poly_14.setStrokeColor(Color.BLACK);
            // Each case overwrites only the styles its own getter can return, and no case clears
            // the others. Styles outside a case keep the colours from an earlier case, or their
            // initial state.
            switch (id) {
                // Seven colours for poly_1 to poly_7, the styles getRAINPolygonStyle returns for
                // its bands from [0,5] up to above 100. After case 5, poly_8 to poly_13 keep
                // temperature colours, but the rain getter never returns them.
                case 3:
                    // poly_1 here has alpha 0x80 (128 of 255, about half opaque), while every
                    // other palette colour uses 0x99 (153 of 255, about 60 percent).
                    poly_1.setFillColor(Color.parseColor("#80006400")); // Dark Green
                    // Stroke and fill get the same colour in every case, so a polygon's outline
                    // never contrasts with its own interior.
                    poly_1.setStrokeColor(Color.parseColor("#80006400"));
                    poly_2.setFillColor(Color.parseColor("#99DAF7A6")); // lightish Green
                    poly_2.setStrokeColor(Color.parseColor("#99DAF7A6"));
                    poly_3.setFillColor(Color.parseColor("#99FFFF00"));
                    poly_3.setStrokeColor(Color.parseColor("#99FFFF00"));
                    poly_4.setFillColor(Color.parseColor("#99FF7F50")); // Lightish orange
                    poly_4.setStrokeColor(Color.parseColor("#99FF7F50"));
                    poly_5.setFillColor(Color.parseColor("#99FF8C00")); // Dark Orange
                    poly_5.setStrokeColor(Color.parseColor("#99FF8C00"));
                    poly_6.setFillColor(Color.parseColor("#99FF0000"));
                    poly_6.setStrokeColor(Color.parseColor("#99FF0000"));
                    poly_7.setFillColor(Color.parseColor("#995DADE2"));
                    poly_7.setStrokeColor(Color.parseColor("#995DADE2"));
                    // Without this break, control would fall into case 5 and overwrite these seven
                    // colours with temperature ones.
                    break;


                // Thirteen colours, poly_1 to poly_13, the full set getTEMPPolygonStyle can
                // return; this is the only case that colours poly_13. Their order follows the
                // temperature legend's swatches from left to right.
                case 5:
                    poly_1.setFillColor(Color.parseColor("#993498DB")); // Blue
                    poly_1.setStrokeColor(Color.parseColor("#993498DB"));
                    poly_2.setFillColor(Color.parseColor("#9900FF00"));
                    poly_2.setStrokeColor(Color.parseColor("#9900FF00"));
                    poly_3.setFillColor(Color.parseColor("#9946C646"));
                    poly_3.setStrokeColor(Color.parseColor("#9946C646"));
                    poly_4.setFillColor(Color.parseColor("#99DAF7A6")); // Greenish White
                    poly_4.setStrokeColor(Color.parseColor("#99DAF7A6"));
                    poly_5.setFillColor(Color.parseColor("#99FFFF00"));
                    poly_5.setStrokeColor(Color.parseColor("#99FFFF00"));
                    poly_6.setFillColor(Color.parseColor("#99FF8C00"));
                    poly_6.setStrokeColor(Color.parseColor("#99FF8C00"));
                    poly_7.setFillColor(Color.parseColor("#99FF7F50"));
                    poly_7.setStrokeColor(Color.parseColor("#99FF7F50"));
                    poly_8.setFillColor(Color.parseColor("#99EDBB99"));
                    poly_8.setStrokeColor(Color.parseColor("#99EDBB99"));
                    poly_9.setFillColor(Color.parseColor("#99FFC0CB"));
                    poly_9.setStrokeColor(Color.parseColor("#99FFC0CB"));
                    poly_10.setFillColor(Color.parseColor("#99D050D0"));
                    poly_10.setStrokeColor(Color.parseColor("#99D050D0"));
                    poly_11.setFillColor(Color.parseColor("#99BB8FCE"));
                    poly_11.setStrokeColor(Color.parseColor("#99BB8FCE"));
                    poly_12.setFillColor(Color.parseColor("#99F1948A"));
                    poly_12.setStrokeColor(Color.parseColor("#99F1948A"));
                    poly_13.setFillColor(Color.parseColor("#99E74C3C"));
                    poly_13.setStrokeColor(Color.parseColor("#99E74C3C"));

                    // Ends case 5. Falling through would repaint poly_1 to poly_12 with case 7's
                    // colours and leave only poly_13 from this case.
                    break;

                // Twelve colours for the twelve bands of getHUMIDITYPolygonStyle, identical in hex
                // value and order to the humidity legend's swatches. poly_13 is not touched, so
                // after case 5 it keeps its temperature colour, which the humidity getter never
                // returns.
                case 7: // Humidity////////////////////////////////////////////
                    poly_1.setFillColor(Color.parseColor("#99B03A2E"));
                    poly_1.setStrokeColor(Color.parseColor("#99B03A2E"));
                    poly_2.setFillColor(Color.parseColor("#99EC7D63"));
                    poly_2.setStrokeColor(Color.parseColor("#99EC7D63"));
                    poly_3.setFillColor(Color.parseColor("#99F5B7B1"));
                    poly_3.setStrokeColor(Color.parseColor("#99F5B7B1"));
                    poly_4.setFillColor(Color.parseColor("#99CFACA9"));
                    poly_4.setStrokeColor(Color.parseColor("#99CFACA9"));
                    poly_5.setFillColor(Color.parseColor("#99F5B041"));
                    poly_5.setStrokeColor(Color.parseColor("#99F5B041"));
                    poly_6.setFillColor(Color.parseColor("#99F7DC6F")); // Light Yellow
                    poly_6.setStrokeColor(Color.parseColor("#99F7DC6F"));
                    poly_7.setFillColor(Color.parseColor("#9958D68D"));
                    poly_7.setStrokeColor(Color.parseColor("#9958D68D"));
                    poly_8.setFillColor(Color.parseColor("#9952BE80")); // Lightish Green
                    poly_8.setStrokeColor(Color.parseColor("#9952BE80"));
                    poly_9.setFillColor(Color.parseColor("#9942B390"));
                    poly_9.setStrokeColor(Color.parseColor("#9942B390"));
                    poly_10.setFillColor(Color.parseColor("#995DADE2")); // Light Blue
                    poly_10.setStrokeColor(Color.parseColor("#995DADE2"));
                    poly_11.setFillColor(Color.parseColor("#992980B9")); // Medium Blue
                    poly_11.setStrokeColor(Color.parseColor("#992980B9"));
                    poly_12.setFillColor(Color.parseColor("#990A00E5")); // Dark Blue
                    poly_12.setStrokeColor(Color.parseColor("#990A00E5"));
                    break;

                // The same twelve colours as case 7 in reverse order, so poly_1 here gets case 7's
                // poly_12 colour and poly_12 gets case 7's poly_1 colour. They match the PET
                // legend's swatches one for one, in getPETPolygonStyle's band order.
                case 11:
                    poly_1.setFillColor(Color.parseColor("#990A00E5")); // Dark Blue
                    poly_1.setStrokeColor(Color.parseColor("#990A00E5"));
                    poly_2.setFillColor(Color.parseColor("#992980B9")); // Medium Blue
                    poly_2.setStrokeColor(Color.parseColor("#992980B9"));
                    poly_3.setFillColor(Color.parseColor("#995DADE2")); // Light Blue
                    poly_3.setStrokeColor(Color.parseColor("#995DADE2"));
                    poly_4.setFillColor(Color.parseColor("#9942B390"));
                    poly_4.setStrokeColor(Color.parseColor("#9942B390"));
                    poly_5.setFillColor(Color.parseColor("#9952BE80")); // Lightish Green
                    poly_5.setStrokeColor(Color.parseColor("#9952BE80"));
                    poly_6.setFillColor(Color.parseColor("#9958D68D"));
                    poly_6.setStrokeColor(Color.parseColor("#9958D68D"));
                    poly_7.setFillColor(Color.parseColor("#99F7DC6F")); // Light Yellow
                    poly_7.setStrokeColor(Color.parseColor("#99F7DC6F"));
                    poly_8.setFillColor(Color.parseColor("#99F5B041"));
                    poly_8.setStrokeColor(Color.parseColor("#99F5B041"));
                    poly_9.setFillColor(Color.parseColor("#99CFACA9"));
                    poly_9.setStrokeColor(Color.parseColor("#99CFACA9"));
                    poly_10.setFillColor(Color.parseColor("#99F5B7B1"));
                    poly_10.setStrokeColor(Color.parseColor("#99F5B7B1"));
                    poly_11.setFillColor(Color.parseColor("#99EC7D63"));
                    poly_11.setStrokeColor(Color.parseColor("#99EC7D63"));
                    poly_12.setFillColor(Color.parseColor("#99B03A2E"));
                    poly_12.setStrokeColor(Color.parseColor("#99B03A2E"));
                    break;

                // Reached for any id other than 3, 5, 7 or 11, including 0 after another id. id
                // and poly_14 have already changed above, but poly_1 to poly_13 keep the colours
                // of the last handled case, or their initial state if none has run since
                // construction.
                default:
                    //do nothing
                    break;
            }
        }
    }


    /**
     * Maps a rainfall value to the shared style for its band. [0,5] gives poly_1, then (5,10],
     * (10,25], (25,50], (50,75] and (75,100] give poly_2 to poly_6, and anything above 100 gives
     * poly_7. Negative values and NaN match no branch and get poly_14. The same object comes back
     * for every value in a band, so changing its colours changes them for the whole band.
     */
    public static GeoJsonPolygonStyle getRAINPolygonStyle(double val){
        // Starting from poly_14 means a value that no branch accepts still gets a style once the
        // constructor has run. Before construction, every return is null.
        GeoJsonPolygonStyle polygonStyle = poly_14 ;
        // Closed at both ends, so 0 and 5 both give poly_1. The val>=0 half sends negatives past
        // this branch, and every later branch needs a value above 5, so a reading of -2 ends on
        // poly_14.
        if(val>=0 && val<=5){
            polygonStyle = poly_1;
        }else if(val>5 && val<=10){
            polygonStyle = poly_2;
        }else if(val>10 && val<=25){
            polygonStyle = poly_3;
        }else if(val>25 && val<=50){
            polygonStyle = poly_4;
        }else if(val>50 && val<=75){
            // poly_5 covers (50,75], so 75 gives poly_5 and 75.5 gives poly_6.
            polygonStyle = poly_5;
        }
        else if(val>75 && val<=100){
            polygonStyle = poly_6;
        }
        else if(val>100 ){
            // The only open-ended band: 100 still gives poly_6, 100.1 gives poly_7, and no upper
            // limit applies.
            polygonStyle = poly_7;
        }

        // The field itself is returned, so the caller holds the very object that setUpPolygonStyle
        // recolours on its next palette change.
        return polygonStyle;

    }

    /**
     * Everything up to 10, including negative values, gets poly_1, as in the legend's first
     * column. Each later band excludes its lower bound and includes its upper one, from (10,15]
     * for poly_2 up to (40,45] for poly_12, and anything above 45 gets poly_13. So 15 gives
     * poly_2 and 15.5 gives poly_3.
     * Only NaN, which fails every comparison, falls through to poly_14.
     */
    public static GeoJsonPolygonStyle getTEMPPolygonStyle(double val){
        GeoJsonPolygonStyle polygonStyle = poly_14 ;


        // This single upper-bound test has no lower limit, so for any number the val>10 and
        // similar lower-bound tests below are already settled when control reaches them. They only
        // take effect for NaN, which fails them as well.
        if(val <= 10){
            polygonStyle = poly_1;
        }else if(val>10 && val<=15){
            // 10 exactly stays in poly_1 through the test above, while 10.2 reaches this branch
            // and gets poly_2.
            polygonStyle = poly_2;
        }else if(val>15 && val<=18){
            polygonStyle = poly_3;
        }else if(val>18 && val<=20){
            // The bands between 15 and 40 are two or three degrees wide: 18 gives poly_3, 18.01
            // gives poly_4, and 20 is still poly_4.
            polygonStyle = poly_4;
        }else if(val>20 && val<=25){
            polygonStyle = poly_5;
        }
        else if(val>25 && val<=28){
            polygonStyle = poly_6;
        }
        else if(val>28 && val<=30){
            polygonStyle = poly_7;
        }
        else if(val>30 && val<=32){
            polygonStyle = poly_8;
        }
        else if(val>32 && val<=35){
            polygonStyle = poly_9;
        }
        else if(val>35 && val<=38){
            polygonStyle = poly_10;
        }
        else if(val>38 && val<=40){
            polygonStyle = poly_11;
        }
        else if(val >40 && val<=45 ){
            // (40,45] is wider again, at five degrees: 45 itself gives poly_12 and 45.5 gives
            // poly_13.
            polygonStyle = poly_12 ;
        }
        else if(val>45 ){
            polygonStyle = poly_13 ;
        }

        // The colours on the returned object match the temperature legend only while case 5 is the
        // last palette applied.
        return polygonStyle;

    }

    /**
     * Maps a humidity percentage to a band style. [0,20] gives poly_1, (20,35] poly_2 and (35,50]
     * poly_3. Five-point bands from (50,55] to (85,90] then give poly_4 to poly_11, and anything
     * above 90 gives poly_12. Values below 0 and NaN fall back to poly_14. No upper limit is
     * checked, so 120 also gives poly_12.
     */
    public static GeoJsonPolygonStyle getHUMIDITYPolygonStyle(double val){
        // Kept as the result for any value the chain below rejects, such as -3.
        GeoJsonPolygonStyle polygonStyle = poly_14 ;
        // 0 is included, so a reading of exactly 0 gets poly_1. -0.5 fails here, and every later
        // branch needs more than 20, so it ends as poly_14.
        if(val>=0 && val<=20){
            polygonStyle = poly_1;
        }else if(val>20 && val<=35){
            polygonStyle = poly_2;
        }else if(val>35 && val<=50){
            // The widest middle band, fifteen points: 50 still gives poly_3 and 50.5 gives poly_4.
            polygonStyle = poly_3;
        }else if(val>50 && val<=55){
            // From here up to 90 every band is five points wide: 52 gives poly_4, 57 gives poly_5
            // and 88 gives poly_11.
            polygonStyle = poly_4;
        }else if(val>55 && val<=60){
            polygonStyle = poly_5;
        }
        else if(val>60 && val<=65){
            polygonStyle = poly_6;
        }
        else if(val>65 && val<=70){
            polygonStyle = poly_7;
        }
        else if(val>70 && val<=75){
            polygonStyle = poly_8;
        }
        else if(val>75 && val<=80){
            polygonStyle = poly_9;
        }
        else if(val>80 && val<=85){
            polygonStyle = poly_10;
        }
        else if(val>85 && val<=90){
            polygonStyle = poly_11;
        }
        else if(val >90){
            // Open-ended top band: 90 itself stays in poly_11, and 90.5 gives poly_12.
            polygonStyle = poly_12;
        }

        // The same poly_1 to poly_12 objects serve the PET getter too, so which palette they show
        // depends on whether case 7 or case 11 ran last.
        return polygonStyle;

    }

    /**
     * Maps a PET value to a band. [0,10] gives poly_1, (10,20] poly_2 and (20,25] poly_3. Bands of
     * two or three from (25,28] to (38,40] give poly_4 to poly_9, then (40,50] gives poly_10,
     * (50,60] poly_11 and anything above 60 poly_12. Only case 11's colours line up with the PET
     * legend.
     */
    public static GeoJsonPolygonStyle getPETPolygonStyle(double val){
        // Remains the result for negative values and NaN, which no branch below accepts.
        GeoJsonPolygonStyle polygonStyle = poly_14 ;
        // Closed at 0, like the rain and humidity getters, so a negative PET value skips every
        // branch and returns poly_14.
        if(val>=0 && val<=10){
            polygonStyle = poly_1;
        }else if(val>10 && val<=20){
            polygonStyle = poly_2;
        }else if(val>20 && val<=25){
            polygonStyle = poly_3;
        }else if(val>25 && val<=28){
            // Narrow bands again: 28 gives poly_4, 28.5 gives poly_5, and 30 is still poly_5.
            polygonStyle = poly_4;
        }else if(val>28 && val<=30){
            polygonStyle = poly_5;
        }
        else if(val>30 && val<=32){
            polygonStyle = poly_6;
        }
        else if(val>32 && val<=35){
            polygonStyle = poly_7;
        }
        else if(val>35 && val<=38){
            polygonStyle = poly_8;
        }
        else if(val>38 && val<=40){
            polygonStyle = poly_9;
        }
        else if(val>40 && val<=50){
            // (40,50] and (50,60] are ten wide, wider than the bands just below them: 50 gives
            // poly_10 and 50.5 gives poly_11.
            polygonStyle = poly_10;
        }
        else if(val>50 && val<=60){
            polygonStyle = poly_11;
        }
        else if(val > 60){
            // No upper limit: 60.5 and 500 both give poly_12.
            polygonStyle = poly_12;
        }

        // Returns the shared field, which is null if the constructor has not run, whatever the
        // value.
        return polygonStyle;

    }


}
