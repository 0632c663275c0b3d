/*
 * The start command's host: Android's part, played here by Robolectric. It starts the stand-in
 * server (stub.StubServer), points the app's base URLs at it through the JVM's HTTP proxy
 * setting, starts the manifest's launcher activity as Android does, waits (bounded) for the first
 * loads and prints what the screen then shows. Run: mvn -B -q test -Dtest=AppHost
 */
package int_.rimes.pngsesame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.google.android.gms.maps.model.Polygon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import stub.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AppHost {

    /** Starts the stand-in server on a free port of this machine and sends the app's HTTP to it. */
    public static StubServer startServer(String dataFile) throws Exception {
        StubServer server = new StubServer(0, dataFile);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        return server;
    }

    /** Starts the manifest's launcher activity with the intent Android's launcher gives it. */
    public static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /** Runs the main looper, its clock following, until the condition holds; 20 seconds at most. */
    public static boolean waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end)
                return false;
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return true;
    }

    @Test
    public void start() throws Exception {
        StubServer server = startServer("stubs/data.tsv");
        Activity activity = launch();
        final TextView heading = (TextView) activity.findViewById(R.id.textView_forecast_heading);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return heading.getText().toString().startsWith("RAIN");
            }
        });

        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        StringBuilder tabs = new StringBuilder();
        for (int i = 0; i < pager.getAdapter().getCount(); i++)
            tabs.append(i == 0 ? "" : " | ").append(pager.getAdapter().getPageTitle(i));
        System.out.println("Tabs: " + tabs);
        System.out.println("Forecast heading: " + heading.getText());

        TabFragment_Forecast forecast = (TabFragment_Forecast) ((MainActivity) activity).getSupportFragmentManager().getFragments().get(0);
        Map<String, Integer> colours = new TreeMap<>();
        for (Polygon polygon : forecast.mMap.getPolygons()) {
            String colour = String.format("#%08X", polygon.getFillColor());
            colours.put(colour, colours.containsKey(colour) ? colours.get(colour) + 1 : 1);
        }
        System.out.println("Map: " + forecast.mMap.getPolygons().size() + " provinces, fill colours " + colours);
        server.stop();
    }
}
