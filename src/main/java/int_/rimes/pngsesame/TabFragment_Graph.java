package int_.rimes.pngsesame;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class TabFragment_Graph extends Fragment implements View.OnClickListener{

    TextView graph_descp;
    SharedPreferences prefs;
    int zone_id;
    LineChart graph_chart;
    Button button;
    Button button_graph_rain;
    Button button_graph_temp;
    Button button_graph_humidity;
    Button button_graph_pet;
    int param_id = 0;
    int axis_count;
    int primary_color;
    List<Double> forecast_data = new ArrayList<>();
    private static String GRAPH_BASE_URL = "http://forecast-api.example/index.php/rest_server/graph/";
    String parameter_name = "Rainfall (mm)";
    // One request queue serves every fetch of this tab; it is stopped when the tab is destroyed.
    private RequestQueue queue;

    public TabFragment_Graph() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tab_fragment_graph, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A detached placeholder, so button is never null before a parameter button is chosen.
        button = new Button(getActivity());
        primary_color = ContextCompat.getColor(getActivity(), R.color.colorPrimary);
        graph_descp = (TextView) view.findViewById(R.id.textView_graph_desc);

        // Shared Prefs
        prefs = getActivity().getSharedPreferences("int_.rimes.pngsesame.shprefs",
                Context.MODE_PRIVATE);

        graph_chart = (LineChart) view.findViewById(R.id.linechart);

        graph_chart.setNoDataText("Select a township in Advisory section");
        graph_chart.getPaint(Chart.PAINT_INFO).setColor(Color.WHITE);

        // Setting up Parameter buttons
        button_graph_rain = (Button) view.findViewById(R.id.button_graph_rain);
        button_graph_temp = (Button) view.findViewById(R.id.button_graph_temp);
        button_graph_humidity = (Button) view.findViewById(R.id.button_graph_humidity);
        button_graph_pet = (Button) view.findViewById(R.id.button_graph_pet);

        button_graph_rain.setOnClickListener(this);
        button_graph_temp.setOnClickListener(this);
        button_graph_humidity.setOnClickListener(this);
        button_graph_pet.setOnClickListener(this);

        // setOnClickListener makes a view clickable, so this must come after it. The buttons stay
        // disabled until a graph is drawn successfully.
        button_graph_rain.setClickable(false);
        button_graph_temp.setClickable(false);
        button_graph_humidity.setClickable(false);
        button_graph_pet.setClickable(false);
    }


    /*
        Method: Function for setting up a graph
            from a given data for forecasted values
    */
    public boolean setupGraph(List<Double> forecast_data){
        // Create configurations of data sets for the graph
        try {
            // Keep this before building LineData; getXAxisValues depends on axis_count from
            // getLineDataSet.
            LineDataSet linedataset = getLineDataSet(forecast_data);
            LineData linedata = new LineData(getXAxisValues(), linedataset);
            graph_chart.setData(linedata);
            graph_chart.setDescription(null);
            graph_chart.invalidate();
            return true;
        }catch (Exception e){
            // Any failure while building or drawing returns false, and the caller shows a toast
            // instead of the graph.
            return false;
        }
    }

    // Helper method for generating the dataset using a given set of forecasted data's Y values
    private LineDataSet getLineDataSet(List<Double> data) {
        List<Entry> entries = new ArrayList<Entry>();
        // axis_count is set here and read by getXAxisValues, so the data set must be built before
        // the labels are.
        axis_count = data.size();

        for (int i=0; i<axis_count; i++){
            Entry entry;
            float val = data.get(i).floatValue();
            // Rounds to two decimals before plotting, e.g. 12.345 → 1234.5 → 1235 → 12.35.
            val = (float) (Math.round(val*100.0)/100.0);
            // The list index is the x position, so point i lines up with label "Day i+1".
            entry = new Entry(val, i);
            entries.add(entry);
        }
        LineDataSet linedataset = new LineDataSet(entries, parameter_name);
        linedataset.setColor(Color.BLUE);
        linedataset.setCircleColor(Color.BLACK);
        return linedataset;
    }

    /*
        Helper Method: method for setting X Axis values
    */
    private ArrayList<String> getXAxisValues() {
        ArrayList<String> xAxis = new ArrayList<>();
        xAxis.clear();
        for (int i=0; i<axis_count; i++){
            // Labels are 1-based: three values give "Day 1", "Day 2", "Day 3".
            xAxis.add("Day " + String.valueOf(i+1));
        }
        return xAxis;
    }


    /*
        onClick Listener for Parameter button
            - sets param value using switch according to the clicked button and fetches the data
     */
    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.button_graph_rain:
                button = button_graph_rain;
                parameter_name = "Rainfall (mm)";
                param_id = 3;
                break;
            case R.id.button_graph_temp:
                button = button_graph_temp;
                parameter_name = "Temperature (\u00B0C)";
                param_id = 5;
                break;
            case R.id.button_graph_humidity:
                button = button_graph_humidity;
                parameter_name = "% Humidity";
                param_id = 7;
                break;
            case R.id.button_graph_pet:
                button = button_graph_pet;
                parameter_name = "PET (mm/day)";
                param_id = 11;
                break;
            // Unknown ids keep the previous parameter, which is 0 before any selection.
            default: break;
        }
        MyProgressDialog.setProgressDialog(getActivity(), "Fetching Data..");
        MyProgressDialog.showProgressDialog();
        fetchData();
    }

    /*
        Method: Function for fetching forecast data from API
            based on selected parameter
        Callback:
            - Success: Generates the graph with the data
            - failure: shows a toast of failure

    * */
    private void fetchData() {
        if (queue == null)
            queue = Volley.newRequestQueue(getActivity());

        // Read on every fetch, so the zone chosen last in Advisory is used; 0 when none is stored.
        zone_id = prefs.getInt(SharedPrefHelper.ZONE_ID, 0);
        // Define URL by appending parameter
        String temp_url= getURLforGraph();
        JsonArrayRequest graphArrayRequest = new JsonArrayRequest(
                Request.Method.GET,
                temp_url, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            // reset
                            if (response != null) {
                                // Cleared before refilling so a new response replaces the old
                                // values instead of appending to them. A null response skips this
                                // and redraws the previous data.
                                forecast_data.clear();
                                // The response is expected to be a nested array whose first
                                // element holds the daily values. An empty response throws here
                                // and ends in the error toast.
                                JSONArray jArray = response.getJSONArray(0);

                                for (int i = 0; i < jArray.length(); i++) {
                                    forecast_data.add(jArray.getDouble(i));
                                }
                            }

                            // Dismissed before drawing so the dialog closes whether the graph
                            // succeeds or fails.
                            MyProgressDialog.dismissProgressDialog();

                            // Generate graph with forecast data
                            if (setupGraph(forecast_data)){
                                // Reset all buttons first, then highlight the selected one. The
                                // reverse order would undo the highlight.
                                intialParameterButtonSetup();
                                finalParameterButtonSetup(button);
                            }else{
                                Toast.makeText(getActivity(), "Something went wrong. Please try again!", Toast.LENGTH_LONG).show();
                            }
                        }catch (Exception e){
                            MyProgressDialog.dismissProgressDialog();
                            Toast.makeText(getActivity(), R.string.error, Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                MyProgressDialog.dismissProgressDialog();
                Toast.makeText(getActivity(), R.string.error, Toast.LENGTH_LONG).show();
            }
        });
        queue.add(graphArrayRequest);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (queue != null)
            queue.stop();
    }

    // To generate url for graph json
    private String getURLforGraph() {
        // For example, zone 6 and parameter 3 give "…/graph/zone/6/param/3".
        return GRAPH_BASE_URL + "zone/" + zone_id + "/param/" + param_id;
    }

    /*
        Method for initial parameter buttons
            - Reverse the colors, set default
            - set all buttons selectable
     */
    public void intialParameterButtonSetup(){
        button_graph_rain.setTextColor(Color.WHITE);
                button_graph_temp.setTextColor(Color.WHITE);
                button_graph_humidity.setTextColor(Color.WHITE);
                button_graph_pet.setTextColor(Color.WHITE);

                button_graph_rain.setBackgroundColor(primary_color);
                button_graph_temp.setBackgroundColor(primary_color);
                button_graph_humidity.setBackgroundColor(primary_color);
                button_graph_pet.setBackgroundColor(primary_color);

                button_graph_rain.setClickable(true);
                button_graph_temp.setClickable(true);
                button_graph_humidity.setClickable(true);
                button_graph_pet.setClickable(true);
    }

    /*
        Method for the selected parameter button
            - Set the clicked button inactive and colored until another button is clicked again
     */
    public void finalParameterButtonSetup(Button button){
        // Disabled so tapping the current parameter again does not refetch it.
        button.setClickable(false);
        button.setBackgroundColor(Color.WHITE);
        button.setTextColor(primary_color);
    }

    /*
        Method - Set default parameter and return Default Button
     */
    public Button getDefaultButton(){
        // Only the label changes here. param_id is left as it was.
        parameter_name = "Rainfall (mm)";
        return button_graph_rain;
    }

    /*
        Method - Setting the descp of the graph to indicate the current zone and dates
     */
    public void setGraphDesc(){
        // A missing zone name is concatenated as the text "null". Missing dates show as "NA".
        graph_descp.setText(  prefs.getString(SharedPrefHelper.ZONE_NAME, null) + ": "
                            + prefs.getString(SharedPrefHelper.START_DATE, "NA") + " - "
                            + prefs.getString(SharedPrefHelper.END_DATE, "NA"));
    }

}
