/*
 * Binds each ImageItem's path to a grid cell. Glide loads the file as the thumbnail, and a click
 * listener, set anew on every bind, starts HDCamera_ImageEditorActivity for that path. The list is
 * the caller's own reference, so changes to it show only after the caller notifies the adapter.
 */
package d.d.a.a.c;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_ImageEditorActivity;
import com.camera.cameraforiphone15promax.hdcameraforandroid.R;

import d.d.a.a.g.ImageItem;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of the smart gallery: one thumbnail per file of the list it shares with the activity; a
 * tap opens that image in the editor under the "FilePath" extra.
 */
public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ViewHolder> {
    public final ArrayList<ImageItem> list;
    public final Activity activity;

    public ImageGridAdapter(ArrayList<ImageItem> list, Activity activity) {
        this.list = list;
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot false lets the RecyclerView attach the cell itself while the parent still
        // supplies the layout params.
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_image_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Captured on each bind so a recycled holder opens the file at its current position, not
        // one from an earlier bind.
        final String path = list.get(position).path;
        Glide.with(activity).load(new File(path)).into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, HDCamera_ImageEditorActivity.class);
                intent.putExtra("FilePath", path);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up gridImage once per holder, so binding needs no findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.gridImage);
        }
    }
}
