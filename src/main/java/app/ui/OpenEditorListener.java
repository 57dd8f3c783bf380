/*
 * Callback that runs once an ad closes after the gallery's edit menu item. It hides the menu and
 * overlay, then opens HDCamera_ImageEditorActivity for the media item on screen.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_ImageEditorActivity;
import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_ProGalleryActivity;

import app.core.AdManager;

public final class OpenEditorListener implements AdManager.AdCallback {
    public final HDCamera_ProGalleryActivity.MenuEditClickListener holder;

    public OpenEditorListener(HDCamera_ProGalleryActivity.MenuEditClickListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onAdClosed(String adTag) {
        this.holder.activity.menuLayout.setVisibility(View.GONE);
        this.holder.activity.menuOverlay.setVisibility(View.GONE);
        Intent intent = new Intent(this.holder.activity, HDCamera_ImageEditorActivity.class);
        // The current ViewPager page is used as the index into mediaList. Its path goes out as the
        // "FilePath" extra; an index outside the list makes get throw.
        intent.putExtra("FilePath", this.holder.activity.mediaList.get(this.holder.activity.viewPager.getCurrentItem()).path);
        this.holder.activity.startActivity(intent);
    }
}
