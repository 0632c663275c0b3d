/*
 * Launches MainActivity without the test server, since it does not extend AppTest. The first test
 * checks the toolbar and that the pager's adapter reports five pages with the right titles and
 * fragment classes. The second test removes the active network through Robolectric's
 * ConnectivityManager shadow. It then checks that the check screen appears instead of the pager
 * and that its button finishes the activity and starts a new MainActivity. With the network
 * restored, that new activity shows the tabs.
 */
package int_.rimes.pngsesame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    // Job 1: the launcher opens the toolbar and the five tabs, in order, with their fragments.
    @Test
    public void launcherShowsToolbarAndFiveTabs() throws Exception {
        MainActivity activity = (MainActivity) AppHost.launch();

        assertNotNull(activity.findViewById(R.id.toolbar));
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        String[] titles = {"Forecast", "Advisory", "Graph", "Crop", "Feedback"};
        Class<?>[] pages = {TabFragment_Forecast.class, TabFragment_Advisory.class, TabFragment_Graph.class,
                TabFragment_Crop.class, TabFragment_Feedback.class};
        assertEquals(5, pager.getAdapter().getCount());
        for (int i = 0; i < 5; i++) {
            assertEquals(titles[i], pager.getAdapter().getPageTitle(i));
            // This assumes the fragment manager lists the pager's fragments in position order.
            assertEquals(pages[i], activity.getSupportFragmentManager().getFragments().get(i).getClass());
        }
    }

    // Job 2: no network shows the check screen; its button restarts the activity, which then shows
    // the tabs once the network is up.
    @Test
    public void noNetworkScreenRestartsActivity() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the current network so it can be put back before the restarted activity is built.
        NetworkInfo up = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No viewpager in the layout means the network check screen was inflated instead of the
        // tabs.
        assertNull(activity.findViewById(R.id.viewpager));

        activity.findViewById(R.id.button_checknetwork).performClick();
        assertTrue(activity.isFinishing());
        // The restart shows up as the next started activity, and its intent is reused below to
        // build the new instance.
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());

        shadowOf(cm).setActiveNetworkInfo(up);
        Activity again = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        assertNotNull(again.findViewById(R.id.viewpager));
    }
}
