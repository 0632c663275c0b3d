/*
 * Opens the main screen. When a connected network is found it shows a toolbar and a five-page
 * ViewPager; otherwise it shows a no-network layout whose button restarts this activity to check
 * again. As the listener for TabFragment_Advisory it receives rainfall values and crop JSON and
 * pushes them into the graph and crop pages, which it finds by their position in the fragment
 * manager's list.
 */
package int_.rimes.pngsesame;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import java.util.List;

import org.json.JSONArray;

/**
 * Hosts five tabs. It also receives results from TabFragment_Advisory and forwards them to the
 * graph and crop tabs.
 */
public class MainActivity extends AppCompatActivity implements TabFragment_Advisory.OnAutoCompleteTextViewSelectedListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //check if network is available

        //show no network screen if no network found
        boolean networkAvailable = isNetworkAvailable();
        // The check runs once per creation; a later change in connectivity is not watched.
        if (networkAvailable) {
            showContent();
        } else {
            setContentView(R.layout.no_network);
            Button button_check_connection = (Button) findViewById(R.id.button_checknetwork);
            button_check_connection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Finishing and then starting the same intent creates a fresh instance whose
                    // onCreate repeats the network check.
                    MainActivity.this.finish();
                    MainActivity.this.startActivity(MainActivity.this.getIntent());
                }
            });
        }
    }

    private void showContent() {
        setContentView(R.layout.activity_main);
        //add toolbar to main activity
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The title is hidden; the toolbar is shown without it.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        //display tabs with the ViewPager
        PagerTabStrip strip = (PagerTabStrip) findViewById(R.id.pager_title_strip);
        ViewPager viewpager = (ViewPager) findViewById(R.id.viewpager);
        // A limit of 4 keeps every page of the 5-page adapter created. The index lookups in
        // onGraph and onCrop depend on this.
        viewpager.setOffscreenPageLimit(4);
        // The page count of 5 passed here is the count the offscreen limit above is chosen
        // against.
        PagerAdapterMain adapter = new PagerAdapterMain(getSupportFragmentManager(), 5);
        viewpager.setAdapter(adapter);
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network, which counts as unavailable.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onGraph(List<Double> rain_graph) {
        // Relies on the fragment manager listing the pages in adapter order, with the graph page
        // third at index 2; any other fragment there makes this cast fail.
        TabFragment_Graph graphFrag = (TabFragment_Graph) getSupportFragmentManager().getFragments().get(2);

        if (graphFrag != null) {
            // The default button is read before setupGraph and the two button setup calls, then
            // handed to finalParameterButtonSetup; this call order is kept as written.
            Button btn = graphFrag.getDefaultButton();
            graphFrag.setupGraph(rain_graph);
            graphFrag.intialParameterButtonSetup();
            graphFrag.finalParameterButtonSetup(btn);
            graphFrag.setGraphDesc();
        }
    }

    @Override
    public void onCrop(JSONArray jArray, Boolean hasCrop) {
        TabFragment_Crop cropFrag = (TabFragment_Crop) getSupportFragmentManager().getFragments().get(3);
        if (cropFrag != null) {
            // The flag alone picks between filling in the crop info and showing the no-crop state;
            // jArray is unused when it is false.
            if(hasCrop)
                cropFrag.setUpCropInfo(jArray);
            else
                cropFrag.setUpNoCrop();
        }
    }

}
