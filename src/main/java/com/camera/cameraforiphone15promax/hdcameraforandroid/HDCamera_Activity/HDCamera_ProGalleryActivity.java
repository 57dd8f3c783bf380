/*
 * Lists every entry of the camera's folder into mediaList, sorts it newest first and shows each
 * entry as a ViewPager page whose image Glide loads from the file. Back, share, page taps, edit
 * and delete are handled by listener classes that receive this activity and can reach its public
 * fields: the pager, mediaList and the bar and menu views. The adapter reads mediaList live, so a
 * listener that changes the list must notify the adapter for the pages to follow. The menu and its
 * overlay open together, and a tap on the overlay closes both.
 */
package com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.camera.cameraforiphone15promax.hdcameraforandroid.R;

import app.core.AdManager;
import app.gallery.GalleryItem;
import app.ui.BackClickListener;
import app.ui.GalleryAdClickListener;
import app.ui.OpenEditorListener;
import app.ui.ReverseDateComparator;
import app.ui.ShareClickListener;
import app.ui.ToggleVisibilityClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

/**
 * Pro gallery: pages through the photos and videos of the "icamera" folder, newest first. A tap
 * on a page shows or hides the top and bottom bars, a video page's Play opens the player, and the
 * menu offers edit (in the image editor) and delete, each after the ad step.
 */
public class HDCamera_ProGalleryActivity extends AppCompatActivity {
    public ViewPager viewPager;
    /**
     * The source of the pager's pages; after a change, notifyDataSetChanged on the adapter
     * rebuilds every page because getItemPosition answers POSITION_NONE.
     */
    public ArrayList<GalleryItem> mediaList = new ArrayList<>();
    public FrameLayout topLayout;
    public View bottomLayout;
    public View menuLayout;
    public View menuOverlay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hdcamera_pro_gallery);
        viewPager = findViewById(R.id.viewPager);
        topLayout = findViewById(R.id.topLayout);
        bottomLayout = findViewById(R.id.bottomLayout);
        menuLayout = findViewById(R.id.menuLayout);
        menuOverlay = findViewById(R.id.menuOverlay);

        // Same folder as the one the camera saves into.
        File dir = new File(Environment.getExternalStorageDirectory() + File.separator + "icamera");
        // From API 30 the camera saves into the app-specific external folder, so the gallery reads
        // from there too.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            dir = new File(getExternalFilesDir("") + File.separator + "icamera");
        }
        // Null when the folder does not exist or cannot be read, which leaves the list and the
        // pager empty. Every entry is taken, whatever its extension.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // lastModified is in milliseconds since the epoch; the sort orders by these dates.
                mediaList.add(new GalleryItem(file.getPath(), new Date(file.lastModified())));
            }
        }
        Collections.sort(mediaList, ReverseDateComparator.instance);
        viewPager.setAdapter(new MediaPagerAdapter());

        findViewById(R.id.galleryBack).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.galleryShare).setOnClickListener(new ShareClickListener(this));
        findViewById(R.id.galleryMenu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuLayout.setVisibility(View.VISIBLE);
                // The overlay opens with the menu, so a tap outside the menu closes both.
                menuOverlay.setVisibility(View.VISIBLE);
            }
        });
        menuOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuLayout.setVisibility(View.GONE);
                menuOverlay.setVisibility(View.GONE);
            }
        });
        findViewById(R.id.menuEdit).setOnClickListener(new MenuEditClickListener(this));
        findViewById(R.id.menuDelete).setOnClickListener(new GalleryAdClickListener(this));
    }

    /**
     * Click listener of the menu's edit item: OpenEditorListener opens the current page in the
     * editor after the ad step.
     */
    public static class MenuEditClickListener implements View.OnClickListener {
        public final HDCamera_ProGalleryActivity activity;

        public MenuEditClickListener(HDCamera_ProGalleryActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            AdManager.getInstance().showAd(activity, new OpenEditorListener(this));
        }
    }

    /**
     * One page per entry of mediaList; a video page (.mp4) shows a Play button that opens
     * HDCamera_PlayActivity.
     */
    public class MediaPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mediaList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated detached and added below, because PagerAdapter expects instantiateItem to
            // add the page itself.
            View page = LayoutInflater.from(HDCamera_ProGalleryActivity.this).inflate(R.layout.item_hdcamera_pro_gallery_page, container, false);
            // Final so that the Play listener can keep it.
            final String path = mediaList.get(position).path;
            Glide.with(HDCamera_ProGalleryActivity.this).load(new File(path)).into((ImageView) page.findViewById(R.id.pageImage));
            page.setOnClickListener(new ToggleVisibilityClickListener(HDCamera_ProGalleryActivity.this));
            // Lowercased so ".MP4" counts too; every other file gets an image page only.
            if (path.toLowerCase().endsWith(".mp4")) {
                View play = page.findViewById(R.id.pagePlay);
                play.setVisibility(View.VISIBLE);
                play.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(HDCamera_ProGalleryActivity.this, HDCamera_PlayActivity.class);
                        // The player gets the file path under the key "filePath".
                        intent.putExtra("filePath", path);
                        startActivity(intent);
                    }
                });
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page that instantiateItem added; the key is the view itself.
            container.removeView((View) object);
        }

        // Pages are rebuilt after a delete, so the pager never keeps a removed file's page.
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
