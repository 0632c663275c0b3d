/*
 * Shows weather forecasts as coloured region polygons on a Google map, with a heading and an HTML
 * legend. Once the map is ready, a background task loads the region shapes from a raw GeoJSON
 * resource. The current product is then fetched over HTTP with Volley, and each polygon is styled
 * from the JSON value keyed by its ID_1 property. Three pieces of state, changed by the click
 * handlers, choose the product: forecast_id (1 three-day, 2 ten-day, 3 monthly, 4 seasonal),
 * parameter_id (3 rain, 5 temperature, 7 humidity, 11 PET) and the static day_count step. After
 * each load or failure the type buttons and the floating parameter menu are rebuilt so the active
 * choice is highlighted and cannot be clicked again.
 */
package int_.rimes.pngsesame;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.geojson.GeoJsonFeature;
import com.google.maps.android.geojson.GeoJsonLayer;

import org.json.JSONObject;

public class TabFragment_Forecast extends Fragment implements View.OnClickListener, OnMapReadyCallback {
    /**
     * Base of every request path; setURLtoFetch appends type, param and count segments, for
     * example type/10d/param/rainfall/count/1.
     */
    private static String URL = "http://weather-api.example/index.php/rest_server/forecast/";
    /**
     * Indexed in showData by the parsed date field of a monthly response, so index 0 is Jan.
     */
    private static String[] MONTH = {"Jan","Feb","Mar","Apr","May","Jun","Jul","Aug","Sep","Oct","Nov","Dec"};
    /**
     * Each entry names three consecutive months by initial, starting with JFM at index 0 and
     * wrapping to DJF at index 11.
     */
    private static String[] SEASON = {"JFM","FMA","MAM","AMJ","MJJ","JJA","JAS","ASO","SON","OND","NDJ","DJF"};
    /**
     * Static, so the selected step is shared by all instances and outlives this fragment. It is
     * reset to 1 whenever a type button is pressed and is moved by the two arrow views.
     */
    private static int day_count = 1;

    Button button_3days, button_10days, button_month, button_season;
    FloatingActionButton fab_rain, fab_temp, fab_humid, fab_about, fab_pet;
    FloatingActionMenu floating_action_menu;
    TextView textView_left, textView_right;
    GoogleMap mMap;

    WebView webview_index;
    private TextView text_forecast_heading = null;
    /**
     * Holds the last response handed to showData; it is set to null whenever a fetch fails.
     */
    private JSONObject forecast_data = null;
    /**
     * Shared by map setup and every fetch. It is shown before work starts and dismissed when the
     * layer is ready, when data is shown or when a fetch fails.
     */
    private ProgressDialog progress_dialog;
    /**
     * The default selection is ten-day rainfall, product 2 x 3 = 6, which is what the first load
     * after the map fetches.
     */
    private int forecast_id = 2;
    private int parameter_id = 3;
    // One Volley queue serves every fetch of this tab; it is stopped when the tab is destroyed.
    private RequestQueue queue;

    MapHelper mh = new MapHelper();

    /**
     * The layer of region polygons. It is replaced whenever the shapes are reloaded, and
     * geojsonfeatures is refreshed from it at the same time, because showData styles those
     * features.
     */
    GeoJsonLayer layer = null;
    Iterable<GeoJsonFeature> geojsonfeatures = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tab_fragment_forecast, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        webview_index = (WebView) view.findViewById(R.id.webview_index);

        //initializing dialog
        progress_dialog = new ProgressDialog(getActivity());
        // Not cancelable, so the user cannot dismiss it and interact while the layer or data is
        // still loading.
        progress_dialog.setCancelable(false);

        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        // The map arrives asynchronously in onMapReady, which starts the first layer load and
        // fetch; nothing is drawn before that.
        mapFragment.getMapAsync(this);

        text_forecast_heading = (TextView) view.findViewById(R.id.textView_forecast_heading);
        textView_left = (TextView) view.findViewById(R.id.textView_left);
        // Both arrows use the bundled weather icon font, so the icon string resource renders as a
        // glyph rather than as text.
        textView_left.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/weather.ttf"));
        textView_left.setText(R.string.icon_wind_degrees);
        textView_right = (TextView) view.findViewById(R.id.textView_right);
        textView_right.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/weather.ttf"));
        textView_right.setText(R.string.icon_wind_degrees);

        textView_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Seasonal forecasts have a single step, so the back arrow does nothing for
                // forecast_id 4. Other types refuse to go below step 1 and otherwise refetch the
                // same product one step earlier; for example, ten-day rain at step 4 goes to step
                // 3 and requests product 6.
                if (forecast_id != 4) {
                    if (forecast_id == 1 && day_count==1){
                        Toast.makeText(getActivity(),"First day of 3 days forecast",Toast.LENGTH_LONG).show();
                    }
                    else if(forecast_id == 2 && day_count==1){
                        Toast.makeText(getActivity(),"First day of 10 days forecast",Toast.LENGTH_LONG).show();
                    }
                    else if(forecast_id == 3 && day_count == 1){
                        Toast.makeText(getActivity(),"First month of monthly forecast",Toast.LENGTH_LONG).show();
                    }
                    else{
                        day_count--;
                        setURLtoFetch(forecast_id * parameter_id);
                    }
                }
            }
        });

        textView_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Upper bounds are 3 steps for three-day, 10 for ten-day and 3 for monthly. For
                // example, monthly rain at step 2 moves to step 3 and fetches product 3 x 3 = 9
                // with count 3.
                if (forecast_id != 4) {
                    if (forecast_id == 1 && day_count==3){
                        Toast.makeText(getActivity(),"Last day of 3 days forecast",Toast.LENGTH_LONG).show();
                    }
                    else if(forecast_id == 2 && day_count==10){
                        Toast.makeText(getActivity(),"Last day of 10 days forecast",Toast.LENGTH_LONG).show();

                    }
                    else if(forecast_id == 3 && day_count == 3){
                        Toast.makeText(getActivity(),"Last month of monthly forecast",Toast.LENGTH_LONG).show();
                    }
                    else{
                        day_count++;
                        setURLtoFetch(forecast_id * parameter_id);
                    }
                }
            }
        });

        button_3days = (Button) view.findViewById(R.id.button_threedays);
        button_10days = (Button) view.findViewById(R.id.button_tendays);
        button_month = (Button) view.findViewById(R.id.button_month);
        button_season = (Button) view.findViewById(R.id.button_season);
        // All four type buttons and all five menu items are dispatched through this fragment's
        // onClick by view id.
        button_3days.setOnClickListener(this);
        button_10days.setOnClickListener(this);
        button_month.setOnClickListener(this);
        button_season.setOnClickListener(this);


        floating_action_menu = (FloatingActionMenu) view.findViewById(R.id.floating_action_menu);
        fab_about = (FloatingActionButton) view.findViewById(R.id.fab_menu_item_about);
        fab_rain = (FloatingActionButton) view.findViewById(R.id.fab_menu_item_rain);
        fab_temp = (FloatingActionButton) view.findViewById(R.id.fab_menu_item_temperature);
        fab_humid = (FloatingActionButton) view.findViewById(R.id.fab_menu_item_humidity);
        fab_pet = (FloatingActionButton) view.findViewById(R.id.fab_menu_item_pet);

        fab_rain.setOnClickListener(this);
        fab_temp.setOnClickListener(this);
        fab_humid.setOnClickListener(this);
        fab_pet.setOnClickListener(this);
        fab_about.setOnClickListener(this);

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        progress_dialog.setMessage("Setting up the map..");
        progress_dialog.show();
        // Shape loading runs off the main thread; its onPostExecute adds the layer, dismisses the
        // dialog and triggers the first fetch.
        new MyAsyncTask().execute();
        // The camera is positioned at once, independent of when the layer finishes loading.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(-6.0, 142.0), 5.25f));
    }

    /**
     * Resets all four type buttons to the unselected look (white text on blue) and makes them
     * clickable, then rebuilds the floating menu for the given type. finalForecastButtonSetup must
     * follow to mark the selected button.
     */
    private void intialForecastButtonSetup(int forecast_id) {
        button_3days.setTextColor(Color.WHITE);
        button_10days.setTextColor(Color.WHITE);
        button_month.setTextColor(Color.WHITE);
        button_season.setTextColor(Color.WHITE);

        button_3days.setBackgroundColor(0xFF0D47A1);
        button_10days.setBackgroundColor(0xFF0D47A1);
        button_month.setBackgroundColor(0xFF0D47A1);
        button_season.setBackgroundColor(0xFF0D47A1);
        button_3days.setClickable(true);
        button_10days.setClickable(true);
        button_month.setClickable(true);
        button_season.setClickable(true);

        initialParameterButtonSetup(forecast_id);
    }

    private void finalForecastButtonSetup(int forecast_id) {
        // For ids 1 to 4 this placeholder is replaced by the matching button. For any other id the
        // styling below goes to this new Button, which is never added to a layout.
        Button button = new Button(getActivity());
        switch (forecast_id) {
            case 1:
                button = button_3days;
                break;
            case 2:
                button = button_10days;
                break;
            case 3:
                button = button_month;
                break;
            case 4:
                button = button_season;
                break;
        }
        // The selected type is shown inverted and made unclickable, so pressing it again cannot
        // refetch the same data.
        button.setClickable(false);
        button.setBackgroundColor(Color.WHITE);
        button.setTextColor(0xFF0D47A1);
    }

    /**
     * The menu holds only the parameters a type offers. Three-day gets about, rain, temperature
     * and humidity; ten-day gets rain, temperature, humidity and PET; monthly and seasonal get
     * rain only. Any other id leaves the menu empty.
     */
    private void initialParameterButtonSetup(int forecast_id) {
        floating_action_menu.removeAllMenuButtons();


        if (forecast_id == 1) {
            floating_action_menu.addMenuButton(fab_about);
            floating_action_menu.addMenuButton(fab_rain);
            floating_action_menu.addMenuButton(fab_temp);
            floating_action_menu.addMenuButton(fab_humid);

            fab_about.setClickable(true);
            fab_rain.setClickable(true);
            fab_temp.setClickable(true);
            fab_humid.setClickable(true);

        } else if (forecast_id == 2) {
            floating_action_menu.addMenuButton(fab_rain);
            floating_action_menu.addMenuButton(fab_temp);
            floating_action_menu.addMenuButton(fab_humid);
            floating_action_menu.addMenuButton(fab_pet);

            fab_rain.setClickable(true);
            fab_temp.setClickable(true);
            fab_humid.setClickable(true);
            fab_pet.setClickable(true);
        } else if (forecast_id == 3 || forecast_id == 4) {
            floating_action_menu.addMenuButton(fab_rain);
            fab_rain.setClickable(true);
        }
    }

    private void finalParameterButtonSetup(int param_id, int forecast_id) {

        // The value 999 skips re-enabling; it is passed by callers that have just run
        // initialParameterButtonSetup, which already made the items clickable. A real forecast id
        // first re-enables that type's items, so the previously selected parameter becomes usable
        // again.
        if (forecast_id != 999)
        {
            if (forecast_id == 1) {

                fab_rain.setClickable(true);
                fab_temp.setClickable(true);
                fab_humid.setClickable(true);
                fab_about.setClickable(true);

            } else if (forecast_id == 2) {

                fab_rain.setClickable(true);
                fab_temp.setClickable(true);
                fab_humid.setClickable(true);
                fab_pet.setClickable(true);

            } else if (forecast_id == 3 || forecast_id == 4) {

                fab_rain.setClickable(true);

            }
        }
        // Then the current parameter's item is disabled. The about item is never disabled here,
        // since no parameter id maps to it.
        switch (param_id) {
            case 3:
                fab_rain.setClickable(false);
                break;
            case 5:
                fab_temp.setClickable(false);
                break;
            case 7:
                fab_humid.setClickable(false);
                break;
            case 11:
                fab_pet.setClickable(false);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // About only opens an information dialog and changes no state.
            case R.id.fab_menu_item_about:
                new AlertDialog.Builder(getActivity())
                        .setTitle("About WRF Model")
                        .setMessage(R.string.wrf_model)
                        .setIcon(R.drawable.info_orange)
                        .show();
                break;

            case R.id.fab_menu_item_rain:
                // Choosing a parameter keeps the type and day_count and refetches; for example,
                // temperature on three-day step 2 gives product 1 x 5 = 5 with count 2.
                parameter_id = 3;
                finalParameterButtonSetup(parameter_id, forecast_id);
                setURLtoFetch(forecast_id * parameter_id);
                break;

            case R.id.fab_menu_item_temperature:
                parameter_id = 5;
                finalParameterButtonSetup(parameter_id, forecast_id);
                setURLtoFetch(forecast_id * parameter_id);
                break;

            case R.id.fab_menu_item_humidity:
                parameter_id = 7;
                finalParameterButtonSetup(parameter_id, forecast_id);
                setURLtoFetch(forecast_id * parameter_id);
                break;
            case R.id.fab_menu_item_pet:
                parameter_id = 11;
                finalParameterButtonSetup(parameter_id, forecast_id);
                setURLtoFetch(forecast_id * parameter_id);
                break;
            case R.id.button_threedays:
                // Switching type resets to step 1 and to rainfall, the one parameter every type
                // offers, so the product is forecast_id x 3.
                day_count = 1;
                forecast_id = 1;
                parameter_id = 3;
                setURLtoFetch(forecast_id * parameter_id);
                break;
            case R.id.button_tendays:
                day_count = 1;
                forecast_id = 2;
                parameter_id = 3;
                setURLtoFetch(forecast_id * parameter_id);
                break;
            case R.id.button_month:
                day_count = 1;
                forecast_id = 3;
                parameter_id = 3;
                setURLtoFetch(forecast_id * parameter_id);
                break;
            case R.id.button_season:
                day_count = 1;
                forecast_id = 4;
                parameter_id = 3;
                setURLtoFetch(forecast_id * parameter_id);
                break;
        }
    }

    // product_id is forecast_id multiplied by parameter_id
    public void setURLtoFetch(int product_id){
        // The style is set up from parameter_id before any request. Only the products listed in
        // the switch are fetched, and each listed type and parameter pair gives a distinct number.
        // Any other product, such as 1 x 11, issues no request and leaves the dialog and map as
        // they were.
        MapHelper.setUpPolygonStyle(parameter_id);


        switch (product_id){
            case 3:
                // Three-day products 3, 5 and 7 use the 3d type with rainfall, tmp_avg and
                // humidity.
                fetchData(URL+"type/3d/param/rainfall/count/"+day_count);
                break;

            case 5:
                fetchData(URL+"type/3d/param/tmp_avg/count/"+day_count);
                break;

            case 7:
                fetchData(URL+"type/3d/param/humidity/count/"+day_count);
                break;

            // Ten-day products 6, 10, 14 and 22 use 10d, monthly rain (9) uses 1m and seasonal
            // rain (12) uses 3m. The count segment is the current day_count in every case.
            case 6:
                fetchData(URL+"type/10d/param/rainfall/count/"+day_count);
                break;

            case 9:
                fetchData(URL+"type/1m/param/rainfall/count/"+day_count);
                break;

            case 10:
                fetchData(URL+"type/10d/param/temperature/count/"+day_count);
                break;

            case 22:
                fetchData(URL+"type/10d/param/pet/count/"+day_count);
                break;

            case 12:
                fetchData(URL+"type/3m/param/rainfall/count/"+day_count);
                break;

            case 14:
                fetchData(URL+"type/10d/param/humidity/count/"+day_count);
                break;
        }
    }

    private void fetchData(String url){
        progress_dialog.setMessage("Fetching Data..");
        progress_dialog.setCancelable(false);
        progress_dialog.show();

        // Created on first use and then reused, so all requests share one queue.
        if (queue == null)
            queue = Volley.newRequestQueue(getActivity());

        JsonObjectRequest dekadObjRequest = new JsonObjectRequest(Request.Method.GET,
                url,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // A non-null response is rendered. showData catches its own parsing
                            // errors, so this catch handles failures outside those blocks.
                            forecast_data = response;

                            if (forecast_data != null) {

                                showData();

                            }
                        } catch (Exception e) {
                            text_forecast_heading.setText("NA");
                            forecast_data = null;
                            progress_dialog.dismiss();
                            // On failure the polygons are taken off the map and the layer is
                            // rebuilt by MyAsyncTask, whose onPostExecute also fetches the current
                            // product again.
                            layer.removeLayerFromMap();
                            Toast.makeText(getActivity(), "Something went wrong.", Toast.LENGTH_LONG).show();

                            new MyAsyncTask().execute();


                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The heading shows the Volley error text in place of a date.
                        text_forecast_heading.setText(error.toString());
                        forecast_data = null;
                        progress_dialog.dismiss();
                        layer.removeLayerFromMap();
                        Toast.makeText(getActivity(),"Error fetching data.",Toast.LENGTH_LONG).show();

                        try {
                            // Unlike the recovery in the success listener, the layer is rebuilt
                            // here on the main thread and no new fetch is made, so the polygons
                            // are not styled from data. The buttons are restored so the user can
                            // choose again. Exceptions in this block are ignored.
                            layer = new GeoJsonLayer(mMap, R.raw.png_shapefile, getActivity().getApplicationContext());
                            if (layer != null) {

                                layer.addLayerToMap();
                                geojsonfeatures = layer.getFeatures();

                            }
                            intialForecastButtonSetup(forecast_id);
                            finalForecastButtonSetup(forecast_id);
                            finalParameterButtonSetup(parameter_id, 999);
                        } catch (Exception e) {
                        }
                    }
                }
        );
        // The request runs asynchronously; Volley calls both listeners later on the main thread.
        queue.add(dekadObjRequest);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatch when the fragment is destroyed; the queue exists only if a
        // fetch was made.
        if (queue != null)
            queue.stop();
    }

    private void showData(){
        try {
            // The heading is built in two stages: the date text first, then a parameter label
            // prefixed to it, such as RAIN: followed by the date.
            switch (forecast_id){
                case 1:
                    text_forecast_heading.setText(forecast_data.getString("date"));
                    break;
                case 2:
                    text_forecast_heading.setText(forecast_data.getString("date"));
                    break;
                case 3:
                    // The monthly and seasonal "date" field is used as a zero-based index, so it
                    // must parse to 0..11. For example, "0" gives Jan, or JFM for seasons. Any
                    // other value throws, and the heading shows NA in place of the date.
                    text_forecast_heading.setText(MONTH[Integer.parseInt(forecast_data.getString("date"))]);
                    break;
                case 4:
                    text_forecast_heading.setText(SEASON[Integer.parseInt(forecast_data.getString("date"))]);
                    break;
            }
        }
        catch (Exception e){
            // Any failure to read the date leaves NA, and the map is still styled below.
            text_forecast_heading.setText("NA");
        }

        String id;
        switch(parameter_id){
            case 3:
                try {

                    text_forecast_heading.setText("RAIN: "+text_forecast_heading.getText().toString());

                    // Each polygon's ID_1 property names the JSON key that holds its value. A
                    // missing key or a non-numeric value throws, which stops styling of the
                    // remaining polygons and shows a toast.
                    for (GeoJsonFeature gfeature : geojsonfeatures) {
                        id = gfeature.getProperty("ID_1");
                        gfeature.setPolygonStyle(MapHelper.getRAINPolygonStyle(forecast_data.getDouble(id)));
                    }
                    webview_index.loadDataWithBaseURL(null,MapHelper.getRain_index(),"text/html; charset=utf-8","UTF-8",null);
                    // Only the rain case sets the legend view visible; the other cases load their
                    // legend into it without changing visibility.
                    webview_index.setVisibility(View.VISIBLE);
                }
                catch (Exception e){
                    Toast.makeText(getActivity(), "Something went wrong preparing map", Toast.LENGTH_LONG).show();
                }

                break;
            case 5:
                try {
                    text_forecast_heading.setText("TEMPERATURE: "+text_forecast_heading.getText().toString());
                    for (GeoJsonFeature gfeature : geojsonfeatures) {
                        id = gfeature.getProperty("ID_1");
                        gfeature.setPolygonStyle(MapHelper.getTEMPPolygonStyle(forecast_data.getDouble(id)));
                    }
                    webview_index.loadDataWithBaseURL(null,MapHelper.getTemperature_index(),"text/html; charset=utf-8","UTF-8",null);
                }
                catch (Exception e){
                    Toast.makeText(getActivity(), "Something went wrong preparing map", Toast.LENGTH_LONG).show();
                }

                break;
            case 7:
                try {
                    text_forecast_heading.setText("HUMIDITY: "+text_forecast_heading.getText().toString());
                    for (GeoJsonFeature gfeature : geojsonfeatures) {
                        id = gfeature.getProperty("ID_1");
                        gfeature.setPolygonStyle(MapHelper.getHUMIDITYPolygonStyle(forecast_data.getDouble(id)));
                    }
                    webview_index.loadDataWithBaseURL(null,MapHelper.getHumidity_index(),"text/html; charset=utf-8","UTF-8",null);
                }
                catch (Exception e){
                    Toast.makeText(getActivity(), "Something went wrong preparing map", Toast.LENGTH_LONG).show();
                }


                break;
            case 11:
                try {
                    text_forecast_heading.setText("PET: "+text_forecast_heading.getText().toString());
                    for (GeoJsonFeature gfeature : geojsonfeatures) {
                        id = gfeature.getProperty("ID_1");
                        gfeature.setPolygonStyle(MapHelper.getPETPolygonStyle(forecast_data.getDouble(id)));
                    }
                    webview_index.loadDataWithBaseURL(null,MapHelper.getPet_index(),"text/html; charset=utf-8","UTF-8",null);
                }
                catch (Exception e){
                    Toast.makeText(getActivity(), "Something went wrong preparing map", Toast.LENGTH_LONG).show();
                }
                break;
        }
        // Runs whether or not styling succeeded, so the dialog closes and the buttons reflect the
        // new selection.
        progress_dialog.dismiss();
        intialForecastButtonSetup(forecast_id);
        finalForecastButtonSetup(forecast_id);
        finalParameterButtonSetup(parameter_id, 999);
    }


    /**
     * Builds the layer from the raw GeoJSON resource in the background and attaches it on the main
     * thread. It writes the fragment's layer and geojsonfeatures fields, which showData needs
     * before it can style anything.
     */
    public class MyAsyncTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // An exception here is swallowed. layer then keeps its previous value, which on
                // the first load is null and leads to the error toast.
                layer = new GeoJsonLayer(mMap, R.raw.png_shapefile, getActivity().getApplicationContext());
            } catch (Exception e) {}

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);


            if (layer != null) {
                layer.addLayerToMap();
                geojsonfeatures = layer.getFeatures();
                progress_dialog.dismiss();
                // The first fetch waits for the layer, since styling needs its features.
                setURLtoFetch(forecast_id * parameter_id);
                intialForecastButtonSetup(forecast_id);
                finalForecastButtonSetup(forecast_id);
                finalParameterButtonSetup(parameter_id, 999);
            } else {
                // Without a layer no fetch is made.
                Toast.makeText(getActivity(), "Error Loading Map.", Toast.LENGTH_LONG).show();
            }
        }
    }


}
