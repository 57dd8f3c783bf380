/*
 * Lists other apps taken from the remote ads data in a vertical RecyclerView, or shows a no_apps
 * view when there is nothing to show. onCreate replaces the empty recentApps list with the list
 * from WallpaperApp and hands it to RecentAppsAdapter. The adapter binds each item's logo, loaded
 * through Glide, and its name, and gives each row a RecentAppClickListener built from the adapter
 * and that item. The back key, from the system or from ivBack, waits for AdManager's back ad
 * before closing.
 */
package com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.camera.cameraforiphone15promax.hdcameraforandroid.ComboAdsUtils.datamodel.RecentAppsData;
import com.camera.cameraforiphone15promax.hdcameraforandroid.R;

import app.core.AdManager;
import app.core.WallpaperApp;
import app.ui.RecentAppClickListener;

import java.util.ArrayList;
import java.util.List;

public class HDCamera_MoreAppActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public ArrayList<RecentAppsData> recentApps = new ArrayList<>();

    public RecentAppsAdapter adapter;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_hdcamera_more_app);

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This goes through the overridden onBackPressed, so the back ad is shown here as
                // well.
                onBackPressed();
            }
        });
        recyclerView =findViewById(R.id.recent_apps);
        try {
            // The field's initial empty list is replaced by the remote list, which may be null;
            // the check below handles that.
            recentApps = WallpaperApp.instance.getAdsData().getRecentAppsDatalist();
            String recentappstatus = WallpaperApp.instance.getAdsData().getRecentappstatus();

            // The list is shown only when it is non-null and non-empty and the status string is
            // not "2"; for example, a status of "2" hides a full list and shows no_apps.
            if (recentApps != null && recentApps.size() != 0 && !recentappstatus.equals("2")){
                recyclerView.setVisibility(View.VISIBLE);
                findViewById(R.id.no_apps).setVisibility(View.GONE);
                adapter = new RecentAppsAdapter(recentApps);


                // False keeps the normal item order.
                recyclerView.setLayoutManager(new LinearLayoutManager(HDCamera_MoreAppActivity.this, LinearLayoutManager.VERTICAL, false));
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(adapter);
            }else{
                recyclerView.setVisibility(View.GONE);
                findViewById(R.id.no_apps).setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Log.e("TAGtailin", "onCreate: "+e );
            recyclerView.setVisibility(View.GONE);
        }


    }

    @Override
    public void onBackPressed() {
        AdManager.getInstance().showBackAd(HDCamera_MoreAppActivity.this, result -> super.onBackPressed());
    }

    /**
     * Holds the same list object it was given rather than a copy, so the item count and bound rows
     * follow that list.
     */
    public class RecentAppsAdapter extends RecyclerView.Adapter<RecentAppsAdapter.AppViewHolder> {

        public List<RecentAppsData> items;

        public class AppViewHolder extends RecyclerView.ViewHolder {
            public ImageView logoView;
            public TextView nameView;

            public AppViewHolder(View view) {
                super(view);
                logoView = view.findViewById(R.id.ivAppLogo);
                nameView = view.findViewById(R.id.tvAppName);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public RecentAppsAdapter(List<RecentAppsData> items) {
            this.items = items;
        }

        @Override
        public RecentAppsAdapter.AppViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.hdcamera_recent_app_list_row_horizontal, parent, false);
            return new AppViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecentAppsAdapter.AppViewHolder holder, int position) {
            final RecentAppsData appItem = items.get(position);
            // The logo is loaded by Glide from whatever getApp_logo returns, scoped to this
            // activity's lifecycle.
            Glide.with(HDCamera_MoreAppActivity.this)
                    .load(appItem.getApp_logo())
                    .into(holder.logoView);
            holder.nameView.setText(appItem.getName());

            // A new listener is created on each bind, so a recycled row always gets the item for
            // its current position.
            holder.itemView.setOnClickListener(new RecentAppClickListener(this, appItem));
        }
    }
}
