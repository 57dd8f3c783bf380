/*
 * Sets up app-wide state when the process starts: the ad SDKs, Firebase, shared preference files,
 * and the static context and instance that other classes read. It stores the ads data and the
 * wallpaper list as Gson JSON in the "AdsDataPrefs" preferences. It also checks storage permission
 * for the running Android version and probes reachability with a timed lookup. Its download task
 * reads the stored wallpaper list, saves each image into app-specific external storage, fills in
 * each entry's localPath and writes the list back. saveWallpaperData must have run first, or the
 * task has nothing to do.
 */
package app.core;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDex;

import com.camera.cameraforiphone15promax.hdcameraforandroid.ComboAdsUtils.datamodel.AppAdAllData_Pojo;
import com.camera.cameraforiphone15promax.hdcameraforandroid.Iphone_wallpaper.Wallpaper_dataonline.Constant;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.ringtone.RingtoneItem;
import app.wallpaper.ServerConfig;
import app.wallpaper.WallpaperData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class WallpaperApp extends Application {

    /**
     * Set in onCreate, which runs before any activity, service or receiver is created, so those
     * components can read it.
     */
    public static Context appContext;
    /**
     * The running Application. DownloadWallpapersTask and the UI classes reach preferences and the
     * ringtone list through it.
     */
    public static WallpaperApp instance;
    /**
     * The "AdsDataPrefs" file: the ads JSON sits under "allads_details" and the wallpaper list
     * under "wall_data".
     */
    public SharedPreferences prefs;
    /**
     * RingtonePlayClickListener reads titles from this list by adapter position, next to
     * ringtoneFiles at the same index, so the two must keep the same order.
     */
    public ArrayList<RingtoneItem> ringtoneList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();

        AudienceNetworkAds.initialize(this);
        appContext = getApplicationContext();
        instance = this;
        MultiDex.install(this);

        prefs = getApplicationContext().getSharedPreferences("AdsDataPrefs", MODE_PRIVATE);
        // Written as true on every launch, not only the first one.
        instance.prefs.edit().putBoolean("isdatawritefirst",true).apply();

        // Points the static Constant.preferences at the "walldata" file, so any code using it
        // depends on onCreate having run.
        Constant.preferences = getSharedPreferences("walldata", MODE_PRIVATE);


        FirebaseAnalytics.getInstance(this);
        FirebaseApp.initializeApp(this);
        // The completion callback is empty, so nothing here waits for ad initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {


            }
        });
        // Opens the same "IphoneWallpaper" file that the download task reads "gallery_name" from.
        // The returned object is not kept.
        getSharedPreferences("IphoneWallpaper", MODE_PRIVATE);


    }

    /**
     * An empty string, the default when nothing has been saved, gives null. Otherwise Gson parses
     * whatever JSON saveAdsData last stored.
     */
    public AppAdAllData_Pojo getAdsData() {
        String adsJson = prefs.getString("allads_details", "");
        if (!adsJson.isEmpty()) {
            return new Gson().fromJson(adsJson, AppAdAllData_Pojo.class);
        } else {
            return null;
        }
    }

    /**
     * apply() writes to disk asynchronously, but SharedPreferences updates its in-memory copy at
     * once, so getAdsData sees the new value right away.
     */
    public void saveAdsData(AppAdAllData_Pojo adsData) {
        String wallpaperJson = new Gson().toJson(adsData);
        prefs.edit().putString("allads_details", wallpaperJson).apply();
    }

    public void saveWallpaperData(ArrayList<WallpaperData> wallDataList) {
        String wallpaperJson = new Gson().toJson(wallDataList);
        prefs.edit().putString("wall_data", wallpaperJson).apply();
    }

    /**
     * When nothing is stored, the empty default goes to Gson, which returns null for empty input.
     * Callers must check for null, as DownloadWallpapersTask does.
     */
    public ArrayList<WallpaperData> getWallpaperData() {
        String wallpaperJson = prefs.getString("wall_data", "");
        return new Gson().fromJson(wallpaperJson, new TypeToken<ArrayList<WallpaperData>>() {
        }.getType());
    }

    /**
     * On Android 13 (API 33) and later it checks READ_MEDIA_IMAGES, and on older versions
     * READ_EXTERNAL_STORAGE. It returns true only if that permission is already granted. Otherwise
     * it starts the system request with code 124 and returns false, and the answer reaches the
     * activity's onRequestPermissionsResult.
     */
    public static boolean requestStoragePermission(Activity activity) {
        String permissionToCheck;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionToCheck = Manifest.permission.READ_MEDIA_IMAGES;
        } else {
            permissionToCheck = Manifest.permission.READ_EXTERNAL_STORAGE;
        }

        int permissionStatus = ContextCompat.checkSelfPermission(activity, permissionToCheck);

        if (permissionStatus == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{permissionToCheck}, 124);
            return false;
        }
    }

    /**
     * Same check, reported as 0 for granted and 1 for not granted. It asks for nothing: the
     * screens that call it have a request of their own open, and a second one would cancel it.
     */
    public static int checkStoragePermission(Activity activity) {
        String permissionToCheck;

        int sdkVersion = Build.VERSION.SDK_INT;

        if (sdkVersion >= Build.VERSION_CODES.TIRAMISU) {
            permissionToCheck = Manifest.permission.READ_MEDIA_IMAGES;
        } else {
            permissionToCheck = Manifest.permission.READ_EXTERNAL_STORAGE;
        }

        int permissionStatus = ContextCompat.checkSelfPermission(activity, permissionToCheck);

        if (permissionStatus == PackageManager.PERMISSION_GRANTED) {
            return 0;
        } else {
            return 1;
        }
    }


    // Resolves an address on a background thread; reachable only if it answers within the timeout.
    public boolean checkInternetSpeed(int timeout) {
        boolean reachable = false;
        InetAddress inetAddress = null;
        try {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            Future<InetAddress> future = executor.submit(DnsLookupTask.INSTANCE);
            // Its thread ends once the lookup does.
            executor.shutdown();
            // Waits at most timeout milliseconds. For example, 1500 gives up after 1.5 s with a
            // TimeoutException, which is logged, leaves inetAddress null, and so returns false.
            inetAddress = future.get(timeout, TimeUnit.MILLISECONDS);
            // Reached only after a successful get. On a timeout this line is skipped, and the
            // lookup runs on in its thread until it ends.
            future.cancel(true);
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            Log.e("TAGcheckspeed", "checkinternetspeed: " + e);
        }
        // Any returned address counts as reachable.
        if (inetAddress != null) {
            reachable = true;
        }
        return reachable;
    }


    /**
     * An inner AsyncTask, so it holds the WallpaperApp that created it and uses that object's
     * getApplicationContext. All the work happens in doInBackground; the pre- and post-execute
     * hooks do nothing.
     */
    public class DownloadWallpapersTask extends AsyncTask<Void, Void, Void> {
        public void onPreExecute() {
        }

        public Void doInBackground(Void... voids) {
            try {
                ArrayList<WallpaperData> wallpapers = WallpaperApp.instance.getWallpaperData();
                // A null list (nothing stored) or an empty list does no work and saves nothing.
                if (wallpapers != null && wallpapers.size() > 0) {
                    for (int i = 0; i < wallpapers.size(); i++) {
                        Bitmap bitmap = null;
                        StringBuilder urlBuilder = new StringBuilder();
                        // Example: with fileName "a.jpg" the URL is baseUrl + "/wallpapers/a.jpg".
                        // The name is not trimmed here, although the local file name below is.
                        urlBuilder.append(ServerConfig.baseUrl);
                        urlBuilder.append("/wallpapers/");
                        urlBuilder.append(wallpapers.get(i).fileName);
                        String url = urlBuilder.toString();
                        try {
                            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                            connection.setDoInput(true);
                            connection.connect();
                            // try-with-resources closes the stream, and finally disconnects even
                            // if decoding throws. decodeStream returns null for data it cannot
                            // decode as an image.
                            try (InputStream in = connection.getInputStream()) {
                                bitmap = BitmapFactory.decodeStream(in);
                            } finally {
                                connection.disconnect();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // A failed download or undecodable data leaves bitmap null. The entry is
                        // then skipped and its localPath stays as it was.
                        if (bitmap != null) {
                            WallpaperData wallpaperData = wallpapers.get(i);
                            SharedPreferences pref = getApplicationContext().getSharedPreferences("IphoneWallpaper", MODE_PRIVATE);
                            String name = wallpapers.get(i).fileName.trim();
                            // The folder sits under the app-specific external files directory. It
                            // is named by the "gallery_name" preference, defaulting to
                            // "IphoneWallpaper", and the mkdirs result is not checked.
                            File folder = new File(instance.getExternalFilesDir(""), pref.getString("gallery_name", "IphoneWallpaper"));
                            String savedPath = "";
                            folder.mkdirs();
                            // Example: fileName " abc.png " gives the file Wallpaper_abc.png.jpg.
                            File imageFile = new File(folder, "Wallpaper_" + name + ".jpg");
                            // An existing file is kept as is and only its path is recorded; the
                            // bitmap just fetched then goes unused.
                            if (!imageFile.exists()) {
                                try {
                                    FileOutputStream outputStream = new FileOutputStream(imageFile);
                                    // JPEG quality 99 out of 100.
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 99, outputStream);
                                    outputStream.flush();
                                    outputStream.close();
                                    savedPath = imageFile.getAbsolutePath();
                                } catch (Exception e) {
                                    // After a write failure savedPath is still empty, and that
                                    // empty path is stored as localPath.
                                    e.printStackTrace();
                                }
                            } else {
                                savedPath = imageFile.getAbsolutePath();
                            }
                            wallpaperData.localPath = savedPath;
                        }
                    }
                    // The paths live in this deserialised copy, so it is stored back.
                    WallpaperApp.instance.saveWallpaperData(wallpapers);
                }
                return null;
            } catch (Exception e) {
                // Any other exception, such as one while saving the list, is printed and the task
                // ends with null.
                e.printStackTrace();
            }
            return null;
        }

        @SuppressLint("WrongConstant")
        public void onPostExecute(Void result) {
        }

    }
}
