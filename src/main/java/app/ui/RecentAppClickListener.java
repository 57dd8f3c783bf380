/*
 * Turns a tap on a recent-app row into a view intent for that app's store page, and shows a short
 * toast instead when starting it throws.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.camera.cameraforiphone15promax.hdcameraforandroid.ComboAdsUtils.datamodel.RecentAppsData;
import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_MoreAppActivity;

/**
 * A tap on a recent app opens that app's store page; a short toast when nothing can open it.
 */
public class RecentAppClickListener implements View.OnClickListener {
    public final RecentAppsData item;

    public RecentAppClickListener(HDCamera_MoreAppActivity.RecentAppsAdapter adapter, RecentAppsData item) {
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        try {
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context that is not an
            // activity; with no app able to handle market links it throws
            // ActivityNotFoundException, which is caught below.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + item.getPackage_name())).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            Toast.makeText(context, "error. not open!", Toast.LENGTH_SHORT).show();
        }
    }
}
