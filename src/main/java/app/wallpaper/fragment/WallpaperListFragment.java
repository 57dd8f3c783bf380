/*
 * Reads the category JSON kept in Constant.preferences, picks the argument's list of image
 * addresses and shows it in a grid where each address is name, file name and localPath at once. A
 * tap goes through AdManager's interstitial, and only its callback opens the set screen with the
 * tapped address as image_url.
 */
package app.wallpaper.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_WallpaperSetActivity;
import com.camera.cameraforiphone15promax.hdcameraforandroid.Iphone_wallpaper.Wallpaper_dataonline.Constant;
import com.camera.cameraforiphone15promax.hdcameraforandroid.Iphone_wallpaper.Wallpaper_modal.CategoryModal;
import com.camera.cameraforiphone15promax.hdcameraforandroid.R;
import com.google.gson.Gson;

import java.util.ArrayList;

import app.core.AdManager;
import app.wallpaper.WallpaperAdapter;
import app.wallpaper.WallpaperData;

/**
 * Grid of one category's wallpapers from the category data the home screen kept under
 * "walldatas". The category is the "category" argument (home, popular or iphone), popular when
 * there is none. A tap opens the wallpaper on the set screen after the ad step.
 */
public class WallpaperListFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hdcamera_wallpaper_list, container, false);
        // Gson can return null here; the next lines turn that into an empty grid rather than a
        // crash.
        CategoryModal data = new Gson().fromJson(Constant.preferences.getString("walldatas", ""), CategoryModal.class);
        ArrayList<String> images = data == null ? null : getImages(data);
        // Declared final so the tap lambda can capture it; grid positions index this list
        // directly, so position 0 opens the first address.
        final ArrayList<String> urls = images == null ? new ArrayList<String>() : images;
        ArrayList<WallpaperData> items = new ArrayList<>();
        for (String url : urls) {
            WallpaperData item = new WallpaperData(url, url);
            // A non-empty localPath makes WallpaperAdapter load the address as given instead of
            // building a server thumbnail path.
            item.localPath = url;
            items.add(item);
        }
        GridView gridView = view.findViewById(R.id.gridView);
        gridView.setAdapter(new WallpaperAdapter(getActivity(), items, position -> AdManager.getInstance().showInterstitial(getActivity(),
                adTag -> startActivity(new Intent(getActivity(), HDCamera_WallpaperSetActivity.class).putExtra("image_url", urls.get(position))))));
        return view;
    }

    public ArrayList<String> getImages(CategoryModal data) {
        // A missing bundle or key, or any unknown value, falls to popular; e.g. "home" returns
        // data.home, and a null list there becomes an empty grid in the caller.
        String category = getArguments() == null ? "popular" : getArguments().getString("category", "popular");
        if (category.equals("home")) {
            return data.home;
        } else if (category.equals("iphone")) {
            return data.iphone;
        }
        return data.popular;
    }
}
