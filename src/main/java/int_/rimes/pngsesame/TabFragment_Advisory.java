/*
 * Lets the user pick a zone from an autocomplete list and shows that zone's two-pentad forecast. A
 * pick hides the keyboard, stores the zone id and name in shared preferences and sends a GET for
 * the zone's pentad outlook. A successful response fills the two value columns and the advisory
 * text through showAdvisory, then starts the graph and crop requests. Those two results are not
 * shown here; they go to the host activity through OnAutoCompleteTextViewSelectedListener. The
 * fields zone_id, zone, st_date, end_date and queue carry state from the pick to the chained
 * requests, so graph and crop requests run only after a pentad response, when the queue exists and
 * zone_id is set.
 */
package int_.rimes.pngsesame;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TabFragment_Advisory extends Fragment {

    //interfaces
    OnAutoCompleteTextViewSelectedListener mCallback;
    //views
    private TextView textView_pentad1, textView_pentad2, textView_rain_icon, textView_rain_value_p1, textView_rain_value_p2,
            textView_temp_icon, textView_temp_value_p1, textView_temp_value_p2, textView_forecastdate, textView_advisory,
            textView_humidity_icon, textView_humidity_value_p1, textView_humidity_value_p2, textView_pet_icon, textView_pet_value_p1,
            textView_pet_value_p2, textView_spell_icon, textView_spell_value_p1, textView_spell_value_p2, textView_month_season_value_p1, textView_month_season_value_p2;
    /**
     * Made visible after a pentad response succeeds; a tap opens a dialog with the model
     * description taken from string resources.
     */
    private ImageButton img_button_ecmwf_info;
    //SharedPreferences
    private SharedPreferences prefs;
    //chosen variables
    private int zone_id = 0;
    /**
     * zone and zone_id are set by each pick, and st_date and end_date by showAdvisory; all are
     * read to build the header text and request addresses. Until a first pentad object is parsed,
     * both dates are null, and string concatenation renders them as "null".
     */
    private String zone = null, st_date = null, end_date = null;
    // One request queue serves the pentad, graph and crop requests of every pick; it is stopped
    // when the tab is destroyed.
    private RequestQueue queue;

    /**
     * Implemented by the host activity, which receives the results of the two chained requests.
     * onGraph gets the numbers from the graph response's first inner array; onCrop gets the whole
     * crop array with a flag telling whether its first element has an "id" key.
     */
    public interface OnAutoCompleteTextViewSelectedListener {
        void onGraph(List<Double> graph_data);

        void onCrop(JSONArray object, Boolean crop_defined);
    }

    /**
     * Runs before onCreate and the view callbacks, so the host reference is settled before any
     * pick can trigger a request.
     */
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mCallback = (OnAutoCompleteTextViewSelectedListener) context;
        } catch (ClassCastException e) {
            // The hosting activity doesn't implement the interface; the callback stays unset
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onViewCreated, so ZoneHelper is constructed before ZoneHelper.ZONES
        // and ZoneHelper.ZONES_SP_ARRAY are read below.
        new ZoneHelper();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(
                R.layout.tab_fragment_advisory, container, false);
    }

    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Private preferences file that receives the picked zone id and name and the forecast
        // start and end dates.
        prefs = getActivity().getSharedPreferences("int_.rimes.pngsesame.shprefs", Context.MODE_PRIVATE);

        AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) view.findViewById(R.id.autoCompleteTextView);
        autoCompleteTextView.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        autoCompleteTextView.setHintTextColor(Color.WHITE);
        // Suggestions come from ZoneHelper.ZONES. The pick listener maps a chosen name back to its
        // index in this array, so ZONES and ZONES_SP_ARRAY must stay in the same order.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, ZoneHelper.ZONES);
        autoCompleteTextView.setAdapter(adapter);


        this.textView_forecastdate = (TextView) view.findViewById(R.id.textView_forecast_date);
        this.textView_pentad1 = (TextView) view.findViewById(R.id.textView_pentad1);
        this.textView_pentad2 = (TextView) view.findViewById(R.id.textView_pentad2);
        this.textView_rain_icon = (TextView) view.findViewById(R.id.textView_rain_icon);
        this.textView_rain_value_p1 = (TextView) view.findViewById(R.id.textView_rain_value_p1);
        this.textView_rain_value_p2 = (TextView) view.findViewById(R.id.textView_rain_value_p2);
        this.textView_temp_icon = (TextView) view.findViewById(R.id.textView_temp_icon);
        this.textView_temp_value_p1 = (TextView) view.findViewById(R.id.textView_temp_value_p1);
        this.textView_temp_value_p2 = (TextView) view.findViewById(R.id.textView_temp_value_p2);
        this.textView_humidity_icon = (TextView) view.findViewById(R.id.textView_humidity_icon);
        this.textView_humidity_value_p1 = (TextView) view.findViewById(R.id.textView_humidity_value_p1);
        this.textView_humidity_value_p2 = (TextView) view.findViewById(R.id.textView_humidity_value_p2);
        this.textView_pet_icon = (TextView) view.findViewById(R.id.textView_pet_icon);
        this.textView_pet_value_p1 = (TextView) view.findViewById(R.id.textView_pet_value_p1);
        this.textView_pet_value_p2 = (TextView) view.findViewById(R.id.textView_pet_value_p2);
        this.textView_spell_icon = (TextView) view.findViewById(R.id.textView_spell_icon);
        this.textView_spell_value_p1 = (TextView) view.findViewById(R.id.textView_spell_value_p1);
        this.textView_spell_value_p2 = (TextView) view.findViewById(R.id.textView_spell_value_p2);
        this.textView_advisory = (TextView) view.findViewById(R.id.textView_advisory);
        this.textView_month_season_value_p1 = (TextView) view.findViewById(R.id.textView_month_season_value_p1);
        this.textView_month_season_value_p2 = (TextView) view.findViewById(R.id.textView_month_season_value_p2);

        img_button_ecmwf_info = (ImageButton) view.findViewById(R.id.img_ecmwf_info);
        img_button_ecmwf_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(getActivity())
                        .setTitle("About ECMWF Model")
                        .setMessage(R.string.ecmwf_model)
                        .setIcon(R.drawable.info_orange)
                        .show();
            }
        });

        // Each pick starts a new chain: the pentad request, then, on its success, the graph and
        // crop requests.
        autoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // getCurrentFocus returns null when no view has focus, so the keyboard is hidden
                // only through a focused view's window token.
                View focussed_view = getActivity().getCurrentFocus();
                if (focussed_view != null) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(focussed_view.getWindowToken(), 0);
                }

                // The five icon labels are shown at the first pick and stay visible; their glyphs
                // are set at the end of onViewCreated.
                textView_rain_icon.setVisibility(View.VISIBLE);
                textView_temp_icon.setVisibility(View.VISIBLE);
                textView_humidity_icon.setVisibility(View.VISIBLE);
                textView_pet_icon.setVisibility(View.VISIBLE);
                textView_spell_icon.setVisibility(View.VISIBLE);

                // The dialog is dismissed in both listeners of the pentad request, whether it
                // succeeds or fails.
                MyProgressDialog.setProgressDialog(getActivity(), "Fetching Town Data..");
                MyProgressDialog.showProgressDialog();

                //Get zoneid for parsing from the ZONES array and save it in preference.
                zone = (String) adapterView.getItemAtPosition(i);
                // The dropdown filters as the user types, so i is a position in the filtered list,
                // not in ZONES; looking the chosen string up in ZONES restores its full-list
                // index. If the chosen name sits at index 3 of ZONES, zone_id becomes
                // ZONES_SP_ARRAY.get(3) whatever i was. indexOf returns the first match, so a
                // repeated name maps to its first id.
                zone_id = ZoneHelper.ZONES_SP_ARRAY.get(Arrays.asList(ZoneHelper.ZONES).indexOf(adapterView.getItemAtPosition(i)));
                // Each apply commits its own edit asynchronously. The id and name are stored
                // before the request is sent, so they persist even if the request fails.
                prefs.edit().putInt(SharedPrefHelper.ZONE_ID, zone_id).apply();
                prefs.edit().putString(SharedPrefHelper.ZONE_NAME, zone).apply();

                // Instantiate the RequestQueue on the first pick.
                if (queue == null)
                    queue = Volley.newRequestQueue(getActivity());

                // Request a JSON array response from the provided URL.
                JsonArrayRequest townArrayRequest = new JsonArrayRequest(Request.Method.GET,
                        PENTAD_OUTLOOK_ZONE_BASEURL + zone_id,
                        null,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                try {
                                    MyProgressDialog.dismissProgressDialog();
                                    // Only indices 0 and 1 are read, taking "pentad1" from the
                                    // first element and "pentad2" from the second; further
                                    // elements are ignored. A one-element array fills only the
                                    // first column, and end_date then stays at that pentad's end.
                                    for (int i = 0; i < response.length(); i++) {
                                        if (i == 0)
                                            showAdvisory(i, response.getJSONObject(i).getJSONObject("pentad1"));
                                        else if (i == 1)
                                            showAdvisory(i, response.getJSONObject(i).getJSONObject("pentad2"));
                                    }
                                    // With two elements, end_date is the second pentad's end, so
                                    // the header spans both pentads. With zone Z, start A and end
                                    // B it reads "Z: A to B".
                                    textView_forecastdate.setText(zone + ": " + st_date + " to " + end_date);
                                    textView_forecastdate.setVisibility(View.VISIBLE);
                                    textView_advisory.setVisibility(View.VISIBLE);
                                    img_button_ecmwf_info.setVisibility(View.VISIBLE);
                                    // The graph and crop requests are chained here, after the
                                    // pentad response, and run on the queue this pick created.
                                    // Both use this pick's zone_id.
                                    prepareFirstGraph();
                                    showCropInfo();
                                } catch (Exception e) {
                                    // Reached when an element is not an object or lacks its pentad
                                    // key, or when a chained call throws. showAdvisory catches its
                                    // own errors, so a missing field inside a pentad never gets
                                    // here.
                                    MyProgressDialog.dismissProgressDialog();
                                    Toast.makeText(getActivity(), "Error Fetching Forecast Data.", Toast.LENGTH_LONG).show();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Handle error
                                MyProgressDialog.dismissProgressDialog();
                                // On a network or HTTP failure both columns are still shown, with
                                // whatever text they held from an earlier pick or from the layout.
                                textView_pentad1.setVisibility(View.VISIBLE);
                                textView_rain_value_p1.setVisibility(View.VISIBLE);
                                textView_temp_value_p1.setVisibility(View.VISIBLE);
                                textView_humidity_value_p1.setVisibility(View.VISIBLE);
                                textView_pet_value_p1.setVisibility(View.VISIBLE);
                                textView_spell_value_p1.setVisibility(View.VISIBLE);
                                textView_pentad2.setVisibility(View.VISIBLE);
                                textView_rain_value_p2.setVisibility(View.VISIBLE);
                                textView_temp_value_p2.setVisibility(View.VISIBLE);
                                textView_humidity_value_p2.setVisibility(View.VISIBLE);
                                textView_pet_value_p2.setVisibility(View.VISIBLE);
                                textView_spell_value_p2.setVisibility(View.VISIBLE);
                                Toast.makeText(getActivity(), "Error Fetching Forecast Data.", Toast.LENGTH_LONG).show();
                            }
                        }
                );

                // Add the request to the RequestQueue.
                queue.add(townArrayRequest);
            }
        });

        // Each line loads the weather font anew from the app's assets; the glyph strings set below
        // render as icons only in this font.
        textView_rain_icon.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/weather.ttf"));
        textView_temp_icon.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/weather.ttf"));
        textView_humidity_icon.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/weather.ttf"));
        textView_pet_icon.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/weather.ttf"));
        textView_spell_icon.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/weather.ttf"));

        textView_rain_icon.setText(getString(R.string.icon_wet));
        textView_temp_icon.setText(getString(R.string.icon_temp_thermo));
        textView_humidity_icon.setText(getString(R.string.icon_humidity));
        textView_pet_icon.setText(getString(R.string.icon_pet));
        // The spell label is built from two wind glyphs placed between literal "I" characters.
        textView_spell_icon.setText("I" + getString(R.string.icon_wind_left) + getString(R.string.icon_wind_right) + "I");
    }


    /**
     * Fills one forecast column from one pentad object. Index 0 fills column one, sets both dates
     * and replaces the advisory text. Index 1 fills column two, overwrites end_date and appends to
     * that text, so it must follow index 0 within the same response. A missing key throws and the
     * exception is caught here, so texts set before that key stay and later ones are skipped.
     */
    private void showAdvisory(int pentad_count, JSONObject pentad) {
        try {
            if (pentad_count == 0) {
                textView_pentad1.setVisibility(View.VISIBLE);
                textView_rain_value_p1.setVisibility(View.VISIBLE);
                textView_temp_value_p1.setVisibility(View.VISIBLE);
                textView_humidity_value_p1.setVisibility(View.VISIBLE);
                textView_pet_value_p1.setVisibility(View.VISIBLE);
                textView_spell_value_p1.setVisibility(View.VISIBLE);

                // Values are shown as the server sends them, with no number parsing; getString
                // turns numeric JSON values into text.
                textView_rain_value_p1.setText("Rain\n" + pentad.getString("rainfall") + " mm");
                // With temp_min 20 and temp_max 31 the label reads Tmin, 20 °C, Tmax, 31 °C on
                // four lines.
                textView_temp_value_p1.setText("Tmin\n" + pentad.getString("temp_min") + " " + "\u00B0C" + "\nTmax\n" + pentad.getString("temp_max") + " " + "\u00B0C");
                textView_humidity_value_p1.setText("Humidity\n" + pentad.getString("humidity") + " %");
                textView_pet_value_p1.setText("PET\n" + pentad.getString("pet") + " mm/day");

                // These are the start and end of the first pentad; end_date is replaced by the
                // second pentad's end when one follows.
                st_date = pentad.getString("start_fcst_dt");
                end_date = pentad.getString("end_fcst_dt");

                prefs.edit().putString(SharedPrefHelper.START_DATE, st_date).apply();
                prefs.edit().putString(SharedPrefHelper.END_DATE, end_date).apply();

                // Replaces any advisory left by an earlier pick; the second pentad appends to this
                // text.
                textView_advisory.setText(
                        "Expected accumluated rainfall for the first pentad is " + pentad.getString("rainfall") + " mm."
                                + "The spell is expected to be " + pentad.getString("spell") + ".\n"
                                + "Expected variation in this pentad is likely to range from maximum temperature of "
                                + pentad.getString("temp_max") + " " + "\u00B0C" + " to minimum temperature of "
                                + pentad.getString("temp_min") + " " + "\u00B0C" + ".");
            } else if (pentad_count == 1) {
                textView_pentad2.setVisibility(View.VISIBLE);
                textView_rain_value_p2.setVisibility(View.VISIBLE);
                textView_temp_value_p2.setVisibility(View.VISIBLE);
                textView_humidity_value_p2.setVisibility(View.VISIBLE);
                textView_pet_value_p2.setVisibility(View.VISIBLE);
                textView_spell_value_p2.setVisibility(View.VISIBLE);

                textView_rain_value_p2.setText("Rain\n" + pentad.getString("rainfall") + " mm");
                textView_temp_value_p2.setText("Tmin\n" + pentad.getString("temp_min") + " " + "\u00B0C" + "\nTmax\n" + pentad.getString("temp_max") + " " + "\u00B0C");
                textView_humidity_value_p2.setText("Humidity\n" + pentad.getString("humidity") + " %");
                textView_pet_value_p2.setText("PET\n" + pentad.getString("pet") + " mm/day");

                // Only the end date changes for the second pentad, so st_date to end_date runs
                // from the start of pentad one to the end of pentad two.
                end_date = pentad.getString("end_fcst_dt");
                prefs.edit().putString(SharedPrefHelper.END_DATE, end_date).apply();

                // Appended after a blank line to the first pentad's text, which was set earlier in
                // the same response loop.
                textView_advisory.setText(textView_advisory.getText() +
                        "\n\nExpected accumulated rainfall for the other pentad is " + pentad.getString("rainfall") + " mm."
                                + "The spell is expected to be " + pentad.getString("spell") + ".\n"
                                + "Expected variation in this pentad is likely to range from maximum temperature of "
                                + pentad.getString("temp_max") + " " + "\u00B0C" + " to minimum temperature of "
                                + pentad.getString("temp_min") + " " + "\u00B0C" + ".");

            }
        } catch (Exception e) {
        }
    }

    /* PART OF CREATING THE FIRST STATIC LINE GRAPH - START */
    private static String PENTAD_OUTLOOK_ZONE_BASEURL = "http://forecast-api.example/index.php/rest_server/pentad_outlook/zone_id/";
    /**
     * Base addresses for the three requests. Each gets the picked zone_id appended, and the graph
     * address also gets a zone segment and a fixed param segment (see getURLforGraph).
     */
    private static String GRAPH_BASEURL = "http://forecast-api.example/index.php/rest_server/graph/";
    private static String CROP_BASEURL = "http://forecast-api.example/index.php/rest_server/crop/location/";

    /**
     * Fetches the rain series for the picked zone and hands it to the host through onGraph. A new
     * list is created on each call and filled inside the listener, so each response gets its own
     * list.
     */
    private void prepareFirstGraph() {
        final List<Double> rain_graph = new ArrayList<>();

        // The pentad request has created the RequestQueue.

        JsonArrayRequest graphArrayRequest = new JsonArrayRequest(Request.Method.GET,
                getURLforGraph(),
                null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // A null body is ignored; the progress dialog was already dismissed by the
                        // pentad listener.
                        if (response != null) {
                            try {
                                // Only the first inner array is read, so [[1.5, 0, 12.25], ...]
                                // yields [1.5, 0.0, 12.25]. An empty outer array throws and shows
                                // the error toast.
                                JSONArray jArray = response.getJSONArray(0);
                                for (int i = 0; i < jArray.length(); i++)
                                    rain_graph.add(jArray.getDouble(i));
                                mCallback.onGraph(rain_graph);
                            } catch (Exception e) {
                                MyProgressDialog.dismissProgressDialog();
                                Toast.makeText(getActivity(), getString(R.string.forecast_error) + e.toString(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Handle error
                        MyProgressDialog.dismissProgressDialog();
                        // The toast appends the error's text to the forecast_error string
                        // resource.
                        Toast.makeText(getActivity(), getString(R.string.forecast_error) + error.toString(), Toast.LENGTH_LONG).show();
                    }
                }
        );

        // Add the request to the RequestQueue.
        queue.add(graphArrayRequest);
    }
    /* PART OF CREATING THE FIRST STATIC LINE GRAPH - END */


    private void showCropInfo() {
        // The pentad request has created the RequestQueue.

        JsonArrayRequest cropArrayRequest = new JsonArrayRequest(Request.Method.GET,
                getURLforCrop(),
                null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        if (response != null) {
                            try {
                                // The flag is true only when the first element has an "id" key:
                                // [{"id":"4",...}] gives true and [{"msg":"none"}] gives false. An
                                // empty array throws on getJSONObject(0) and shows the error toast
                                // instead of calling onCrop.
                                boolean crop_defined = false;
                                if (response.getJSONObject(0).has("id"))
                                    crop_defined = true;
                                if (!crop_defined)
                                    mCallback.onCrop(response, false);
                                else
                                    mCallback.onCrop(response, true);
                            } catch (Exception e) {
                                MyProgressDialog.dismissProgressDialog();
                                Toast.makeText(getActivity(), getString(R.string.forecast_error) + e.toString(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Handle error
                        MyProgressDialog.dismissProgressDialog();
                        Toast.makeText(getActivity(), getString(R.string.forecast_error) + error.toString(), Toast.LENGTH_LONG).show();
                    }
                }
        );

        // Add the request to the RequestQueue.
        queue.add(cropArrayRequest);
    }

    /**
     * Stops the shared queue's dispatchers so no further pentad, graph or crop requests are
     * processed once the tab is gone. queue is null if the user never picked a zone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (queue != null)
            queue.stop();
    }

    /**
     * With zone_id 7 this is GRAPH_BASEURL + "zone/7/param/3".
     */
    private String getURLforGraph() {
        return GRAPH_BASEURL + "zone/" + zone_id + "/param/3";
    }

    /**
     * With zone_id 7 this is CROP_BASEURL + "7".
     */
    private String getURLforCrop() {
        return CROP_BASEURL + zone_id;
    }
}
