/*
 * Shows a progress dialog, fetches the server's list with a single Volley request and hands a
 * success to WallpaperListResponseListener together with this activity and the dialog. Taps go
 * through WallpaperClickListener to an interstitial whose callback carries the tapped position.
 * Back presses also go through AdManager before the screen closes.
 */
package com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.camera.cameraforiphone15promax.hdcameraforandroid.R;

import java.util.ArrayList;

import app.core.AdManager;
import app.ui.WallpaperItemClickListener;
import app.ui.WallpaperListResponseListener;
import app.wallpaper.ServerConfig;
import app.wallpaper.WallpaperAdapter;
import app.wallpaper.WallpaperData;
import ui.progress.ProgressDialogController;

/**
 * Online wallpapers of the server in ServerConfig.baseUrl. The list comes from
 * baseUrl + "/list.json" ({"message": "Success", "files": [{"thumb", "wallpaper"}]}), thumbnails
 * from baseUrl + "/thumbs/" and full-size files from baseUrl + "/wallpapers/". A tap opens the
 * full-screen view after the ad step.
 */
public class HDCamera_AWallPaperActivity extends AppCompatActivity {
    /**
     * Same object as this; the error lambda uses it for its toast.
     */
    public Context context;
    public ArrayList<WallpaperData> wallpaperList = new ArrayList<>();
    public GridView gridView;
    public WallpaperAdapter adapter;
    public WallpaperClickListener itemListener;

    /**
     * Grid tap: hands the position on to the ad step, which opens the full-screen view.
     */
    public class WallpaperClickListener implements WallpaperAdapter.ItemListener {
        /**
         * Exposes the enclosing activity to whatever holds this listener.
         */
        public final HDCamera_AWallPaperActivity outer = HDCamera_AWallPaperActivity.this;

        @Override
        public void onItemClick(int position) {
            // The position travels inside WallpaperItemClickListener, so the view opened after the
            // ad matches the tapped cell.
            AdManager.getInstance().showInterstitial(outer, new WallpaperItemClickListener(this, position));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hdcamera_awallpaper);
        AdManager.getInstance().showBanner(this, findViewById(R.id.admobBanner));
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        context = this;
        gridView = findViewById(R.id.gridView);
        itemListener = new WallpaperClickListener();

        final ProgressDialogController progress = new ProgressDialogController(this);
        // Shown before the request is queued so it covers the whole wait; the success listener
        // receives it and the error lambda closes it.
        progress.show();
        // The answer fills the grid; an error answer only closes the dialog and tells the user.
        // Either way the queue's threads stop once it has arrived.
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.addRequestFinishedListener(request -> queue.stop());
        // A null body makes this a plain GET; an answer that is not a JSON object, or an HTTP
        // failure, goes to the error lambda.
        queue.add(new JsonObjectRequest(Request.Method.GET, ServerConfig.baseUrl + "/list.json", null,
                new WallpaperListResponseListener(this, progress), error -> {
            progress.dismiss();
            Toast.makeText(context, "Server Error", Toast.LENGTH_LONG).show();
        }));
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs inside the callback, so the screen closes only when AdManager
        // calls it back.
        AdManager.getInstance().showBackAd(this, result -> super.onBackPressed());
    }
}
