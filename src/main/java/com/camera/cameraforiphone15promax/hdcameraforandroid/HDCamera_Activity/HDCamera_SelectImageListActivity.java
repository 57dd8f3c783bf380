/*
 * Lists every entry of the app's icamera folder in a three-column grid, newest first. loadImages
 * rebuilds imageFiles, the list handed to the adapter, from the folder and sorts it with
 * FileDateComparator. onCreate and onResume each call it, then switch between the grid and the
 * empty-state view. Both show the native banner only when more than six items are listed.
 */
package com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.camera.cameraforiphone15promax.hdcameraforandroid.R;

import app.core.AdManager;
import d.d.a.a.c.ImageGridAdapter;
import d.d.a.a.g.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Grid of files from the icamera folder, sorted newest first.
 */
public class HDCamera_SelectImageListActivity extends AppCompatActivity {

    /**
     * Passed to the adapter at creation; loadImages only clears and refills it and never reassigns
     * it, and onResume follows with notifyDataSetChanged.
     */
    public ArrayList<ImageItem> imageFiles = new ArrayList<>();
    public ImageGridAdapter adapter;
    public RecyclerView recyclerView;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_hdcamera_select_image_list);
        this.recyclerView = this.findViewById(R.id.rv_listimage);
        this.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                HDCamera_SelectImageListActivity.this.onBackPressed();
            }
        });
        this.adapter = new ImageGridAdapter(this.imageFiles, this);
        RecyclerView.LayoutManager mLayoutMgr = new GridLayoutManager(this, 3);
        this.recyclerView.setLayoutManager(mLayoutMgr);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.setAdapter(this.adapter);
        this.loadImages();
        // The empty and non-empty views, and the banner, are decided here and again in onResume,
        // which reloads the list.
        if (this.imageFiles.size() == 0) {
            this.findViewById(R.id.nodata).setVisibility(View.VISIBLE);
            this.recyclerView.setVisibility(View.GONE);
        } else {

            FrameLayout nativ = this.findViewById(R.id.admobNative_banner);

            // The native banner is requested only here: 7 files show and load it, while 6 or fewer
            // keep it hidden. onResume toggles only its visibility on the same threshold and
            // requests no new ad.
            if (imageFiles.size() > 6) {
                findViewById(R.id.admobNative_banner).setVisibility(View.VISIBLE);
                AdManager.getInstance().showNativeBanner(this, nativ);

            } else {
                findViewById(R.id.admobNative_banner).setVisibility(View.GONE);
            }

            this.findViewById(R.id.nodata).setVisibility(View.GONE);
            this.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    public void onResume() {
        super.onResume();
        // Also runs right after onCreate on first launch, so the folder is read twice then. On
        // later returns it picks up files added or deleted in the meantime.
        this.imageFiles.clear();
        this.loadImages();
        this.adapter.notifyDataSetChanged();
        this.findViewById(R.id.nodata).setVisibility(this.imageFiles.isEmpty() ? View.VISIBLE : View.GONE);
        this.recyclerView.setVisibility(this.imageFiles.isEmpty() ? View.GONE : View.VISIBLE);
        findViewById(R.id.admobNative_banner).setVisibility(imageFiles.size() > 6 ? View.VISIBLE : View.GONE);
    }

    /**
     * lastModified is read from disk on every comparison, and a file that has vanished reads as 0
     * and sorts last. For example, f1 at 100 and f2 at 200 give Long.compare(200, 100) = 1,
     * placing f1 after f2.
     */
    public class FileDateComparator implements Comparator<ImageItem> {
        public FileDateComparator() {
        }

        public int compare(ImageItem f1, ImageItem f2) {
            // Puts newer files first: positive when f1 is older, 0 for the same time.
            return Long.compare(new File(f2.path).lastModified(), new File(f1.path).lastModified());
        }
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Reads the same location HDCamera_SecondActivity creates: the app's external files directory
     * from Android 11, the shared storage root before. listFiles returns null when the folder is
     * missing or unreadable, which leaves the list empty. Otherwise every entry, subfolders
     * included, becomes an ImageItem with false as its second argument.
     */
    public void loadImages() {
        this.imageFiles.clear();
        ArrayList<String> imgs = new ArrayList<>();
        String sdDir = Environment.getExternalStorageDirectory() + File.separator + "icamera";
        File file;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            file = new File(getExternalFilesDir("") + File.separator + "icamera");
        } else {
            file = new File(sdDir);
        }
        File[] images = file.listFiles();
        ArrayList<String> listFile = new ArrayList<>();
        if (images != null) {
            for (File image : images) {
                listFile.add(image.getPath());
            }
        }
        imgs.addAll(listFile);
        for (int index = 0; index < imgs.size(); ++index) {
            this.imageFiles.add(new ImageItem(imgs.get(index), false));
        }
        Collections.sort(this.imageFiles, new FileDateComparator());
    }
}
