package int_.rimes.pngsesame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The Advisory tab's zone pick and what it hands to the Graph and Crop tabs, and CropDetail. */
public class ZoneTest extends AppTest {

    /**
     * Collects the y values of the chart's single data set in entry order.
     */
    static List<Float> values(LineData data) {
        List<Float> values = new ArrayList<>();
        for (Entry entry : data.getDataSet().getEntries())
            values.add(entry.getVal());
        return values;
    }

    /**
     * The Graph tab is page 2. Its chart is filled by an asynchronous fetch that the pick starts,
     * so the helper waits until data is present.
     */
    static TabFragment_Graph pickAndWaitForGraph(MainActivity activity, String typed) throws Exception {
        final TabFragment_Graph graph = page(activity, 2);
        pickZone(activity, typed);
        waitFor(() -> graph.graph_chart.getData() != null);
        return graph;
    }

    /**
     * Waits for the adapter and for row 0's view holder, so that rowText can read laid-out rows.
     */
    static RecyclerView cropList(MainActivity activity, String typed) throws Exception {
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView_crop_list);
        pickZone(activity, typed);
        waitFor(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(0) != null);
        return list;
    }

    static String rowText(RecyclerView list, int row, int id) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, and this
        // line then throws NullPointerException.
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    // Job 8: picking a zone shows both pentads, every line of their values, the advisory and the
    // dates, and saves the zone. Native graphics give text its real baselines.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pickShowsPentadsAdvisoryAndSavesZone() throws Exception {
        final MainActivity activity = launch();
        pickZone(activity, "Mad");
        // The date label turns visible once the pentad response has been shown.
        waitFor(() -> activity.findViewById(R.id.textView_forecast_date).getVisibility() == View.VISIBLE);

        assertEquals("Madang: 2026-12-17 to 2026-12-26", text(activity, R.id.textView_forecast_date));
        assertEquals("Rain\n12.5 mm", text(activity, R.id.textView_rain_value_p1));
        assertEquals("Tmin\n18 \u00B0C\nTmax\n30 \u00B0C", text(activity, R.id.textView_temp_value_p1));
        assertEquals("Rain\n40 mm", text(activity, R.id.textView_rain_value_p2));
        // Runs pending layout on the main looper so that getBottom and getHeight hold measured
        // values.
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : new int[] {R.id.textView_rain_value_p1, R.id.textView_rain_value_p2, R.id.textView_temp_value_p1,
                R.id.textView_temp_value_p2, R.id.textView_humidity_value_p1, R.id.textView_humidity_value_p2,
                R.id.textView_pet_value_p1, R.id.textView_pet_value_p2}) {
            View cell = activity.findViewById(id);
            // Each value cell must end inside its parent, so that no line of a multi-line value
            // such as Tmin and Tmax is cut off.
            assertTrue(cell.getBottom() <= ((View) cell.getParent()).getHeight());
        }
        String advisory = text(activity, R.id.textView_advisory);
        // Matches the advisory text exactly as the app writes it, including its spelling and the
        // missing space after the first full stop.
        assertTrue(advisory.startsWith("Expected accumluated rainfall for the first pentad is 12.5 mm.The spell is expected to be wet."));
        assertTrue(advisory.contains("\n\nExpected accumulated rainfall for the other pentad is 40 mm."));

        SharedPreferences prefs = activity.getSharedPreferences("int_.rimes.pngsesame.shprefs", Context.MODE_PRIVATE);
        // Madang is saved as zone 11. The default of 0 would show up if nothing were saved.
        assertEquals(11, prefs.getInt(SharedPrefHelper.ZONE_ID, 0));
        assertEquals("Madang", prefs.getString(SharedPrefHelper.ZONE_NAME, null));
        assertEquals("2026-12-17", prefs.getString(SharedPrefHelper.START_DATE, null));
        assertEquals("2026-12-26", prefs.getString(SharedPrefHelper.END_DATE, null));

        activity.findViewById(R.id.img_ecmwf_info).performClick();
        assertEquals("About ECMWF Model", dialogTitle());
    }

    // Job 9: the same pick draws the zone's daily rain in the Graph tab.
    @Test
    public void pickDrawsZonesRainGraph() throws Exception {
        MainActivity activity = launch();
        TabFragment_Graph graph = pickAndWaitForGraph(activity, "Mad");
        LineData data = graph.graph_chart.getData();
        assertEquals(Arrays.asList(1.23f, 2.5f, 0f), values(data));
        assertEquals(Arrays.asList("Day 1", "Day 2", "Day 3"), data.getXVals());
        assertEquals("Rainfall (mm)", data.getDataSet().getLabel());
        // Rain is the default parameter after a pick, so its button is the unclickable, selected
        // one.
        assertFalse(graph.button_graph_rain.isClickable());
        assertEquals("Madang: 2026-12-17 - 2026-12-26", text(activity, R.id.textView_graph_desc));
    }

    // Job 10: a parameter button fetches the zone picked last and marks itself; a failed fetch
    // keeps the graph drawn before and shows a toast.
    @Test
    public void graphButtonsFetchPickedZoneAndKeepGraphOnError() throws Exception {
        MainActivity activity = launch();
        final TabFragment_Graph graph = pickAndWaitForGraph(activity, "Mad");
        graph.button_graph_temp.performClick();
        // The chart keeps its old data while the temperature fetch runs, so the test waits for the
        // label to change rather than for non-null data.
        waitFor(() -> graph.graph_chart.getData().getDataSet().getLabel().equals("Temperature (\u00B0C)"));
        assertEquals(Arrays.asList(20.5f, 21f), values(graph.graph_chart.getData()));
        assertFalse(graph.button_graph_temp.isClickable());
        assertTrue(graph.button_graph_rain.isClickable());

        final String error = activity.getString(R.string.error);
        // The humidity fetch fails. The chart keeps the temperature values and the temperature
        // button stays selected.
        graph.button_graph_humidity.performClick();
        waitFor(() -> error.equals(toast()));
        assertEquals(Arrays.asList(20.5f, 21f), values(graph.graph_chart.getData()));
        assertFalse(graph.button_graph_temp.isClickable());
    }

    // Job 11: the same pick lists the zone's crops in the Crop tab, or the no-crop view, which a
    // later zone with crops replaces by the list again. Later picks make no new request queues.
    // A crop that lacks its name ends the list before it.
    @Test
    public void pickListsZonesCropsOrNoCropView() throws Exception {
        MainActivity activity = launch();
        final RecyclerView list = cropList(activity, "Mad");
        // This thread count is taken after the first pick. An equal count after two more picks
        // shows they reused the tab's request queue.
        long threads = networkThreads();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Cocoa", rowText(list, 0, R.id.textView_crop_name));
        assertEquals("Trinitario", rowText(list, 0, R.id.textView_crop_variety));

        // Child 0 of this group is either the crop list or a TextView for zones without crops.
        final ViewGroup crops = (ViewGroup) activity.findViewById(R.id.viewgroup);
        pickZone(activity, "Manu");
        waitFor(() -> crops.getChildAt(0) instanceof TextView);
        assertEquals("No crop information for this zone.", ((TextView) crops.getChildAt(0)).getText().toString());

        pickZone(activity, "Mad");
        // The same RecyclerView instance returns, not a new one.
        waitFor(() -> crops.getChildAt(0) == list);
        assertEquals(threads, networkThreads());

        // Calls onCrop directly with a second crop that lacks crop_name. Only the crop before it
        // is listed, giving one row.
        activity.onCrop(new JSONArray("[{\"id\":\"3\",\"crop_name\":\"Cocoa\",\"crop_variety\":\"T\"},{\"id\":\"4\"}]"), true);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    // Job 12: a crop's detail image opens CropDetail with a row per growth stage; Up closes it,
    // and its request queue stops.
    @Test
    public void cropDetailShowsStagesAndUpCloses() throws Exception {
        MainActivity activity = launch();
        RecyclerView list = cropList(activity, "Mad");
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageView_crop_detail).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();

        // Taken before CropDetail starts, so the count can only return to this value once
        // CropDetail's own queue has stopped.
        long threads = networkThreads();
        ActivityController<CropDetail> controller = Robolectric.buildActivity(CropDetail.class, intent).setup();
        CropDetail detail = controller.get();
        assertEquals("Cocoa", detail.getSupportActionBar().getTitle());
        final RecyclerView stages = (RecyclerView) detail.findViewById(R.id.recyclerView_crop_details);
        waitFor(() -> stages.getAdapter() != null && stages.findViewHolderForAdapterPosition(0) != null);
        assertEquals(2, stages.getAdapter().getItemCount());
        assertEquals("Planting", rowText(stages, 0, R.id.textView_stage));
        assertEquals("2026-12-31", rowText(stages, 0, R.id.textView_stage_end));
        // Each stage parameter, maximum and activity is followed by a newline, including the last
        // one.
        assertEquals("Rainfall\nTemperature\n", rowText(stages, 0, R.id.textView_ideal_param));
        assertEquals("50\n30\n", rowText(stages, 0, R.id.textView_param_max));
        assertEquals("Plant pods\n", rowText(stages, 0, R.id.textView_activity));

        // The Up button is the toolbar's ImageButton child. Clicking it finishes CropDetail.
        ViewGroup toolbar = (ViewGroup) detail.findViewById(R.id.toolbar_crop_detail);
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton)
                toolbar.getChildAt(i).performClick();
        assertTrue(detail.isFinishing());
        // Drives the lifecycle through destroy. The test then waits until the network thread count
        // falls back to its earlier value.
        controller.pause().stop().destroy();
        waitFor(() -> networkThreads() == threads);
    }

    // A stage that lacks its name fails the whole response: a toast and no partial list.
    @Test
    public void cropDetailWithBadStageShowsToastAndNoList() throws Exception {
        // These extras carry the crop id and name. Crop 9's response has a stage without a name.
        Intent intent = new Intent().putExtra("int_.rimes.pngsesame.cropid", "9")
                .putExtra("int_.rimes.pngsesame.cropname", "Rice");
        CropDetail detail = Robolectric.buildActivity(CropDetail.class, intent).setup().get();
        waitFor(() -> "Error Fetching Data.".equals(toast()));
        // A null adapter shows that no partial list was built from the valid stages.
        assertNull(((RecyclerView) detail.findViewById(R.id.recyclerView_crop_details)).getAdapter());
    }

    // A pentad response without "pentad2" shows a toast and asks for no graph or crops.
    @Test
    public void pentadResponseMissingKeyShowsToast() throws Exception {
        MainActivity activity = launch();
        pickZone(activity, "Eastern");
        waitFor(() -> "Error Fetching Forecast Data.".equals(toast()));
        // The date label stays GONE and the graph stays empty, so the failed pentad response
        // stopped the later requests.
        assertEquals(View.GONE, activity.findViewById(R.id.textView_forecast_date).getVisibility());
        assertNull(((TabFragment_Graph) page(activity, 2)).graph_chart.getData());
    }

    // An empty crop response shows the forecast error and leaves the crop list empty.
    @Test
    public void emptyCropResponseShowsToast() throws Exception {
        MainActivity activity = launch();
        pickZone(activity, "Western");
        // The toast begins with the forecast_error string and may have more text after it, so only
        // its start is compared.
        waitFor(() -> toast() != null && toast().startsWith(activity.getString(R.string.forecast_error)));
        assertNull(((RecyclerView) activity.findViewById(R.id.recyclerView_crop_list)).getAdapter());
    }
}
