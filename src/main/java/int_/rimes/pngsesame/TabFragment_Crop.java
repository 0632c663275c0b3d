/*
 * Shows the crops of the picked zone as a list, or a no-crop view in the list's place.
 * onViewCreated finds the view group and its RecyclerView. setUpCropInfo and setUpNoCrop, called
 * from outside, swap what the group holds. Each setUpCropInfo call builds three parallel lists
 * from the JSON and installs a fresh adapter.
 */
package int_.rimes.pngsesame;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TabFragment_Crop extends Fragment{

    //cropList variables
    private RecyclerView mRecyclerView_crop_list;
    private RecyclerCropListAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private ViewGroup vg;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(
                R.layout.tab_fragment_crop, container, false);
    }

    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The container whose children are swapped between the crop list and the no-crop layout.
        vg = (ViewGroup) view.findViewById(R.id.viewgroup);
        mRecyclerView_crop_list = (RecyclerView) view.findViewById(R.id.recyclerView_crop_list);
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView_crop_list.setLayoutManager(mLinearLayoutManager);
    }

    public void setUpCropInfo(JSONArray jsonArray) {
        // A null array changes nothing and leaves whatever the group showed before.
        if (jsonArray != null) {
            ArrayList<String> crop_ids = new ArrayList<>();
            ArrayList<String> crop_names = new ArrayList<>();
            ArrayList<String> crop_varieties = new ArrayList<>();
            // The no-crop view may stand in the list's place; put the list back.
            vg.removeAllViews();
            vg.addView(mRecyclerView_crop_list);

            try {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject cropListObject = jsonArray.getJSONObject(i);
                    // All three are read before any is added, so the three lists keep one size.
                    String crop_id = cropListObject.getString("id");
                    String crop_name = cropListObject.getString("crop_name");
                    String crop_variety = cropListObject.getString("crop_variety");
                    crop_ids.add(crop_id);
                    crop_names.add(crop_name);
                    crop_varieties.add(crop_variety);
                }
            } catch (Exception e) {
            }

            // If an element fails to parse, the rows before it are kept, so a bad third element
            // gives an adapter with two rows. A new adapter on each call replaces the previous
            // zone's list.
            mAdapter = new RecyclerCropListAdapter(crop_ids, crop_names, crop_varieties);
            mRecyclerView_crop_list.setAdapter(mAdapter);
        }
    }

    /**
     * Clears everything in the view group, including the recycler view, which a later
     * setUpCropInfo puts back. Both methods need onViewCreated to have run first.
     */
    public void setUpNoCrop() {
        vg.removeAllViews();
        vg.addView(View.inflate(getActivity(),R.layout.no_crop, null), 0, vg.getLayoutParams());
    }
}
