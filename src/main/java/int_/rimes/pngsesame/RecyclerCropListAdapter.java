/*
 * Lists crops by name and variety from three parallel lists and opens CropDetail for a crop when
 * its detail image is tapped. Each holder keeps the id and name of the crop it was last bound to,
 * so the single click listener set at creation sends the current row's values in the intent extras
 * that CropDetail reads.
 */
package int_.rimes.pngsesame;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * All three lists must be the same length; the id list sets the count and all three are read at
 * each position.
 */
public class RecyclerCropListAdapter extends RecyclerView.Adapter<RecyclerCropListAdapter.CropHolder> {

    private ArrayList<String> crop_ids;
    private ArrayList<String> crop_names;
    private ArrayList<String> crop_varieties;

    public RecyclerCropListAdapter(ArrayList<String> crop_ids, ArrayList<String> crop_names, ArrayList<String> crop_varieties) {
        this.crop_ids = crop_ids;
        this.crop_names = crop_names;
        this.crop_varieties = crop_varieties;
    }

    @Override
    public CropHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_crop_item_row, parent, false);
        return new CropHolder(inflatedView);
    }

    @Override
    public void onBindViewHolder(CropHolder holder, int position) {
        holder.bindCrop(this.crop_ids.get(position), this.crop_names.get(position), this.crop_varieties.get(position));
    }

    @Override
    public int getItemCount() {
        // The id list alone decides how many rows exist.
        return crop_ids.size();
    }

    public static class CropHolder extends RecyclerView.ViewHolder {

        private TextView cropName;
        private TextView cropVariety;
        private ImageView iv_crop_details;
        /**
         * Overwritten on every bind so a recycled holder sends the crop it now shows, not the one
         * it was created for.
         */
        private String id;
        private String name;

        public CropHolder(View v) {
            super(v);
            cropName = (TextView) v.findViewById(R.id.textView_crop_name);
            cropVariety = (TextView) v.findViewById(R.id.textView_crop_variety);
            iv_crop_details = (ImageView) v.findViewById(R.id.imageView_crop_detail);
            // One listener per holder, set once; it reads the id and name fields at click time
            // rather than capturing them.
            iv_crop_details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Context context = view.getContext();
                    Intent cropDetailIntent = new Intent(context, CropDetail.class);
                    // These extra keys must match the ones CropDetail reads; a mismatch gives
                    // CropDetail a null id and a blank screen.
                    cropDetailIntent.putExtra("int_.rimes.pngsesame.cropid", id);
                    cropDetailIntent.putExtra("int_.rimes.pngsesame.cropname", name);
                    context.startActivity(cropDetailIntent);
                }
            });
        }

        /**
         * Stores the id and name for the click listener before setting the visible text.
         */
        public void bindCrop(String cropid, String cropname, String cropvariety) {
            this.id = cropid;
            this.name = cropname;
            this.cropName.setText(cropname);
            this.cropVariety.setText(cropvariety);
        }
    }
}
