/*
 * Volley success handler for the wallpaper list request. It closes the progress dialog and
 * requires the reply's "message" to be Success. It then builds a WallpaperData entry from each
 * "files" element's "thumb" and "wallpaper" strings. The entries are sorted, saved to preferences,
 * and bound to the grid through a new adapter. A rejected reply shows "Server Error", and any
 * exception while parsing or binding shows as a toast instead.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_AWallPaperActivity;
import com.google.gson.Gson;

import app.core.WallpaperApp;

import app.wallpaper.WallpaperAdapter;
import app.wallpaper.WallpaperData;
import app.wallpaper.WallpaperResponse;
import ui.progress.ProgressDialogController;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public final class WallpaperListResponseListener implements Response.Listener<JSONObject> {
    public final HDCamera_AWallPaperActivity activity;
    public final ProgressDialogController dialogController;

    @Override
    public final void onResponse(JSONObject jsonObject) {
        // Dismissed first, so the dialog closes whatever the outcome.
        dialogController.dismiss();
        try {
            // The list is replaced before any check. A rejected or failing reply therefore leaves
            // wallpaperList empty, while the grid keeps its previous adapter.
            activity.wallpaperList = new ArrayList<>();
            // The parsed WallpaperResponse is only tested for null; the entries below are read
            // from the raw JSONObject.
            WallpaperResponse response = new Gson().fromJson(jsonObject.toString(), WallpaperResponse.class);
            // A missing "message" key throws JSONException, which is caught below and shown as a
            // toast.
            if (response == null || !jsonObject.getString("message").equalsIgnoreCase("Success")) {
                // Also reached for "success" or "SUCCESS", since the comparison ignores case; only
                // other text leads here.
                Toast.makeText(activity.context, "Server Error", Toast.LENGTH_LONG).show();
                return;
            }
            activity.wallpaperList.clear();
            activity.gridView.setVisibility(View.VISIBLE);

            JSONArray files = jsonObject.getJSONArray("files");

            for (int i = 0; i < files.length(); i++) {
                // Each element needs string "thumb" and "wallpaper" keys. A missing key throws and
                // jumps to the outer catch, so no adapter is set, even for the elements already
                // read.
                WallpaperData wallpaperData = new WallpaperData(files.getJSONObject(i).getString("thumb"), files.getJSONObject(i).getString("wallpaper"));
                activity.wallpaperList.add(wallpaperData);
            }
            // Sorting happens before saving and binding, so the stored order, the grid order and
            // the position-based lookups in WallpaperItemClickListener all match.
            Collections.sort(activity.wallpaperList, new ItemNameComparator(activity));
            try {
                // A save failure is ignored so the grid is still shown.
                WallpaperApp.instance.saveWallpaperData(activity.wallpaperList);
            } catch (Exception ignored) {
            }
            // A fresh adapter over the same list object, with itemListener handling taps.
            activity.adapter = new WallpaperAdapter(activity.context, activity.wallpaperList, activity.itemListener);
            activity.gridView.setAdapter(activity.adapter);
            activity.adapter.notifyDataSetChanged();


        } catch (Exception e) {
            Toast.makeText(activity.context, e + ".", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    public WallpaperListResponseListener(HDCamera_AWallPaperActivity activity, ProgressDialogController dialogController) {
        this.activity = activity;
        this.dialogController = dialogController;
    }
}
