package int_.rimes.pngsesame;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.widget.AutoCompleteTextView;
import android.widget.Filterable;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.NetworkDispatcher;
import com.android.volley.RequestQueue;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import stub.StubServer;

/**
 * Starts the stand-in server with the tests' own data (src/test/resources/jobs.tsv) and the app
 * as its launcher does, waiting for the Forecast tab's first load.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    StubServer server;
    static MainActivity launched;

    @Before
    public void startServer() throws Exception {
        server = AppHost.startServer("src/test/resources/jobs.tsv");
        launched = null;
        // The forecast step is static and would carry over from the test before.
        Field dayCount = TabFragment_Forecast.class.getDeclaredField("day_count");
        dayCount.setAccessible(true);
        dayCount.set(null, 1);
    }

    @After
    public void stopServer() throws Exception {
        // A request still in flight would answer into the next test: cancel the tabs' requests.
        if (launched != null)
            for (Fragment tab : launched.getSupportFragmentManager().getFragments())
                for (Field field : tab.getClass().getDeclaredFields())
                    if (field.getType() == RequestQueue.class) {
                        field.setAccessible(true);
                        RequestQueue queue = (RequestQueue) field.get(tab);
                        if (queue != null)
                            queue.cancelAll(request -> true);
                    }
        server.stop();
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        assertTrue("timed out", AppHost.waitFor(condition));
    }

    static MainActivity launch() throws Exception {
        final MainActivity activity = (MainActivity) AppHost.launch();
        launched = activity;
        waitFor(() -> text(activity, R.id.textView_forecast_heading).startsWith("RAIN"));
        return activity;
    }

    @SuppressWarnings("unchecked")
    static <T> T page(MainActivity activity, int position) {
        return (T) activity.getSupportFragmentManager().getFragments().get(position);
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Live Volley network threads: four for each request queue that is not stopped. */
    static long networkThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String dialogTitle() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : shadowOf(dialog).getTitle().toString();
    }

    /** Types the start of a zone's name in Advisory and picks the one suggestion left. */
    static void pickZone(MainActivity activity, String typed) throws Exception {
        AutoCompleteTextView box = (AutoCompleteTextView) activity.findViewById(R.id.autoCompleteTextView);
        final ListAdapter suggestions = box.getAdapter();
        ((Filterable) suggestions).getFilter().filter(typed);
        waitFor(() -> suggestions.getCount() == 1);
        ListView dropDown = new ListView(activity);
        dropDown.setAdapter(suggestions);
        box.getOnItemClickListener().onItemClick(dropDown, null, 0, 0);
    }
}
