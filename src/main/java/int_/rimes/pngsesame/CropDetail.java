/*
 * Shows the growth stages of one crop. It reads the crop id and name from the launching intent,
 * fetches a JSON array for that id with a Volley GET, and flattens each stage into nine parallel
 * string lists that feed a RecyclerCropDetailAdapter. Both Volley callbacks run on the main thread
 * and dismiss MyProgressDialog. A parse failure and a network error end in the same toast. The
 * request queue made in onCreate is kept in a field so onDestroy can stop it.
 */
package int_.rimes.pngsesame;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CropDetail extends AppCompatActivity {

    /**
     * The crop id is appended straight to the end of this base, so id "7" gives the base followed
     * by "7".
     */
    private static String CROP_DETAILS_BASEURL = "http://crop-api.example/index.php/rest_server/cropdetails/id/";
    private RecyclerView recycleView_crop_detail;
    // Stopped when the activity is destroyed.
    private RequestQueue queue;
    /**
     * These nine lists are read by the adapter at the same position, so index i in each must
     * describe the i-th growth stage; every stage entry has to supply all three parts to keep them
     * aligned.
     */
    ArrayList<String> growth_stage_names;
    ArrayList<String> growth_stage_st_dates;
    ArrayList<String> growth_stage_end_dates;
    ArrayList<String> ideal_params;
    ArrayList<String> param_max;
    ArrayList<String> param_min;
    ArrayList<String> activities;
    ArrayList<String> activity_start_dates;
    ArrayList<String> activity_end_dates;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null crop id skips everything below: no layout is set and no request is sent, so the
        // activity stays blank.
        final String crop_id = getIntent().getExtras().getString("int_.rimes.pngsesame.cropid", null);
        String crop_name = getIntent().getExtras().getString("int_.rimes.pngsesame.cropname", null);
        if (crop_id != null) {
            setContentView(R.layout.crop_details);
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_crop_detail);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(crop_name);
            // The up arrow finishes this activity, returning to whichever screen started it rather
            // than to a fixed parent.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CropDetail.this.finish();
                }
            });

            recycleView_crop_detail = (RecyclerView) findViewById(R.id.recyclerView_crop_details);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            recycleView_crop_detail.setLayoutManager(linearLayoutManager);

            String url = CROP_DETAILS_BASEURL + crop_id;
            // Held in a field because onDestroy stops this same queue; it stays null when no crop
            // id was given.
            queue = Volley.newRequestQueue(this);
            JsonArrayRequest cropDetailArrayRequest = new JsonArrayRequest
                    (Request.Method.GET, url, null, new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            try {
                                // The dialog is dismissed first on the success path as well as in
                                // the catch and error paths, so every outcome closes it.
                                MyProgressDialog.dismissProgressDialog();
                                // The lists are rebuilt on each response, so data from one
                                // response is never appended to another's.
                                growth_stage_names = new ArrayList<>();
                                growth_stage_st_dates = new ArrayList<>();
                                growth_stage_end_dates = new ArrayList<>();
                                ideal_params = new ArrayList<>();
                                param_max = new ArrayList<>();
                                param_min = new ArrayList<>();
                                activities = new ArrayList<>();
                                activity_start_dates = new ArrayList<>();
                                activity_end_dates = new ArrayList<>();
                                // each growth stage entry: [stage info, ideal conditions, activities]
                                for (int i = 0; i < response.length(); i++) {
                                    // Each element must itself be an array; getJSONArray throws
                                    // JSONException otherwise, which lands in the catch below.
                                    JSONArray growthStageArray = response.getJSONArray(i);
                                    for (int k = 0; k < growthStageArray.length(); k++) {
                                        // The index picks the part: 0 is the stage object, 1 the
                                        // ideal-condition array, 2 the activity array; any element
                                        // past index 2 is ignored.
                                        if (k == 0) {
                                            JSONObject growthStageObject = growthStageArray.getJSONObject(k);
                                            growth_stage_names.add(growthStageObject.getString("name"));
                                            growth_stage_st_dates.add(growthStageObject.getString("start_time"));
                                            growth_stage_end_dates.add(growthStageObject.getString("end_time"));
                                        }
                                        else if (k == 1) {
                                            JSONArray reqdForArr = growthStageArray.getJSONArray(k);
                                            // Each condition adds one newline-terminated line to
                                            // each string, so two conditions "Rain" (max 30) and
                                            // "Temp" (max 35) give "Rain\nTemp\n" and "30\n35\n",
                                            // and line j of each string belongs to the same
                                            // condition; an empty array gives empty strings.
                                            String param = "";
                                            String max_val = "";
                                            String min_val = "";
                                            for (int m = 0; m < reqdForArr.length(); m++) {
                                                JSONObject idealConditionObj = reqdForArr.getJSONObject(m);
                                                param = param + idealConditionObj.getString("forecast_prod_name") + "\n";
                                                max_val = max_val + idealConditionObj.getString("max") + "\n";
                                                min_val = min_val + idealConditionObj.getString("min") + "\n";
                                            }
                                            ideal_params.add(param);
                                            param_max.add(max_val);
                                            param_min.add(min_val);
                                        }
                                        else if (k == 2) {
                                            JSONArray activityArr = growthStageArray.getJSONArray(k);
                                            // Activities are joined the same way, one line per
                                            // activity across the name, start and end strings.
                                            String activity = "";
                                            String activity_start = "";
                                            String activity_end = "";
                                            for (int n = 0; n < activityArr.length(); n++) {
                                                JSONObject activityDetailsObj = activityArr.getJSONObject(n);
                                                activity = activity + activityDetailsObj.getString("activity_name") + "\n";
                                                activity_start = activity_start + activityDetailsObj.getString("start_time") + "\n";
                                                activity_end = activity_end + activityDetailsObj.getString("end_time") + "\n";
                                            }
                                            activities.add(activity);
                                            activity_start_dates.add(activity_start);
                                            activity_end_dates.add(activity_end);
                                        }
                                    }
                                }

                                // The adapter is built only after the whole response parses, so a
                                // failure partway shows the toast and sets no adapter.
                                RecyclerCropDetailAdapter adapter = new RecyclerCropDetailAdapter(growth_stage_names, growth_stage_st_dates, growth_stage_end_dates, ideal_params, param_max, param_min, activities, activity_start_dates, activity_end_dates);
                                recycleView_crop_detail.setAdapter(adapter);
                            }
                            catch (Exception e) {
                                MyProgressDialog.dismissProgressDialog();
                                Toast.makeText(CropDetail.this, "Error Fetching Data.", Toast.LENGTH_LONG).show();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            MyProgressDialog.dismissProgressDialog();
                            Toast.makeText(CropDetail.this, "Error Fetching Data.", Toast.LENGTH_LONG).show();
                        }
                    });
            queue.add(cropDetailArrayRequest);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because the queue is only created when a crop id was present.
        if (queue != null)
            queue.stop();
    }


}
