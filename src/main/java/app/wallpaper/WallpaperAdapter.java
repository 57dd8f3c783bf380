/*
 * Binds a list of WallpaperData to grid cells, loading each thumbnail with Glide and reporting
 * taps by position to the owning screen's ItemListener. The list is held as passed, not copied, so
 * getCount and getView read its current contents.
 */
package app.wallpaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.camera.cameraforiphone15promax.hdcameraforandroid.R;

import java.util.ArrayList;

/**
 * Grid of wallpaper thumbnails. A wallpaper with a localPath (a copy on the device, or a category's
 * image address) shows that; otherwise the thumbnail comes from the server, at baseUrl + "/thumbs/"
 * + name (beside the full-size files under "/wallpapers/"). A tap hands the position to the item
 * listener.
 */
public class WallpaperAdapter extends BaseAdapter {

    /**
     * Lets each screen decide what a tap means: the online screen shows an ad and then the full
     * view, the downloads screen previews the file.
     */
    public interface ItemListener {
        void onItemClick(int position);
    }

    public final Context context;
    public final ArrayList<WallpaperData> list;
    public final ItemListener itemListener;

    public WallpaperAdapter(Context context, ArrayList<WallpaperData> list, ItemListener itemListener) {
        this.context = context;
        this.list = list;
        this.itemListener = itemListener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflates only when the grid has no recycled cell to hand over.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.hdcamera_wallpaper_item, parent, false);
        }
        ImageView thumb = convertView.findViewById(R.id.ivThumb);
        WallpaperData item = list.get(position);
        // Null and empty paths both fall back to the server; e.g. name a.jpg gives baseUrl +
        // "/thumbs/a.jpg".
        if (item.localPath != null && item.localPath.length() > 0) {
            Glide.with(context).load(item.localPath).into(thumb);
        } else {
            Glide.with(context).load(ServerConfig.baseUrl + "/thumbs/" + item.name).into(thumb);
        }
        // Set again on every bind because a recycled cell still carries the listener for its
        // previous position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemListener.onItemClick(position);
            }
        });
        return convertView;
    }
}
