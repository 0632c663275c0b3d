/*
 * Lists one row per growth stage, taking nine parallel string lists and binding the values at each
 * position into the nine text views of a row layout. The row count follows the stage-name list
 * alone, so every other list must be at least as long, or onBindViewHolder throws
 * IndexOutOfBoundsException. The lists are held by reference, not copied.
 */
package int_.rimes.pngsesame;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

public class RecyclerCropDetailAdapter extends RecyclerView.Adapter<RecyclerCropDetailAdapter.CropDetailHolder> {

    /**
     * Each of these lists is indexed by stage position, matching the order CropDetail filled them
     * in.
     */
    private ArrayList<String> growth_stage_names;
    private ArrayList<String> growth_stage_st_dates;
    private ArrayList<String> growth_stage_end_dates;
    private ArrayList<String> ideal_params;
    private ArrayList<String> param_max_values;
    private ArrayList<String> param_min_values;
    private ArrayList<String> activities;
    private ArrayList<String> activity_start_dates;
    private ArrayList<String> activity_end_dates;

    /**
     * All nine parameters are string lists, so arguments passed in the wrong order still compile
     * and simply show data under the wrong labels.
     */
    public RecyclerCropDetailAdapter(ArrayList<String> growth_stage_names, ArrayList<String> growth_stage_st_dates,
                                     ArrayList<String> growth_stage_end_dates, ArrayList<String> ideal_params,
                                     ArrayList<String> param_max_values, ArrayList<String> param_min_values,
                                     ArrayList<String> activities, ArrayList<String> activity_start_dates,
                                     ArrayList<String> activity_end_dates) {
        this.growth_stage_names = growth_stage_names;
        this.growth_stage_st_dates = growth_stage_st_dates;
        this.growth_stage_end_dates = growth_stage_end_dates;
        this.ideal_params = ideal_params;
        this.param_max_values = param_max_values;
        this.param_min_values = param_min_values;
        this.activities = activities;
        this.activity_start_dates = activity_start_dates;
        this.activity_end_dates = activity_end_dates;
    }

    @Override
    public CropDetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself; the
        // parent is passed only so layout params resolve.
        View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_crop_detail_row, parent, false);
        return new CropDetailHolder(inflatedView);
    }

    @Override
    public void onBindViewHolder(CropDetailHolder holder, int position) {
        // The same position indexes all nine lists, which is why they must stay aligned.
        holder.bindCrop(this.growth_stage_names.get(position), this.growth_stage_st_dates.get(position), this.growth_stage_end_dates.get(position), this.ideal_params.get(position),
                this.param_max_values.get(position), this.param_min_values.get(position), this.activities.get(position), this.activity_start_dates.get(position), this.activity_end_dates.get(position));
    }

    @Override
    public int getItemCount() {
        // Only the stage-name list sets the count; the other eight are not checked.
        return growth_stage_names.size();
    }

    /**
     * Looks up its nine text views once when created, so each rebind only sets text.
     */
    public static class CropDetailHolder extends RecyclerView.ViewHolder {

        private TextView growthStageName;
        private TextView growthStageStDate;
        private TextView growthStageEndDate;
        private TextView idealParam;
        private TextView paramMax;
        private TextView paramMin;
        private TextView activityName;
        private TextView activityStDate;
        private TextView activityEndDate;

        public CropDetailHolder(View v) {
            super(v);
            growthStageName = (TextView) v.findViewById(R.id.textView_stage);
            growthStageStDate = (TextView) v.findViewById(R.id.textView_stage_start);
            growthStageEndDate = (TextView) v.findViewById(R.id.textView_stage_end);
            idealParam = (TextView) v.findViewById(R.id.textView_ideal_param);
            paramMax = (TextView) v.findViewById(R.id.textView_param_max);
            paramMin = (TextView) v.findViewById(R.id.textView_param_min);
            activityName = (TextView) v.findViewById(R.id.textView_activity);
            activityStDate = (TextView) v.findViewById(R.id.textView_activity_start);
            activityEndDate = (TextView) v.findViewById(R.id.textView_activity_end);
        }

        /**
         * The condition and activity strings hold newline-separated lines, so the ideal-param, max
         * and min views show matching lines side by side, as do the activity name, start and end
         * views.
         */
        public void bindCrop(String growth_stage_name, String growth_stage_st_date, String growth_stage_end_date, String ideal_param,
                             String param_max_val, String param_min_val, String activity,
                             String activity_st_date, String activity_end_date) {
            growthStageName.setText(growth_stage_name);
            growthStageStDate.setText(growth_stage_st_date);
            growthStageEndDate.setText(growth_stage_end_date);
            idealParam.setText(ideal_param);
            paramMax.setText(param_max_val);
            paramMin.setText(param_min_val);
            activityName.setText(activity);
            activityStDate.setText(activity_st_date);
            activityEndDate.setText(activity_end_date);
        }

    }
}
