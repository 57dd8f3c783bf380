package app.ui;

import android.annotation.SuppressLint;

import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_HomeActivity;
import com.camera.cameraforiphone15promax.hdcameraforandroid.Iphone_wallpaper.Wallpaper_dataonline.Constant;
import com.camera.cameraforiphone15promax.hdcameraforandroid.Iphone_wallpaper.Wallpaper_modal.CategoryModal;
import com.google.gson.Gson;

import l.d_2;
import l.f_2;
import l.y;

public class CategoryResponseCallback implements f_2<CategoryModal> {

    public CategoryResponseCallback(HDCamera_HomeActivity.WallpaperFetchTask task) {
    }

    @Override
    @SuppressLint("WrongConstant")
    public void a(d_2<CategoryModal> call, Throwable t) {
    }

    @Override
    @SuppressLint("WrongConstant")
    public void b(d_2<CategoryModal> call, y<CategoryModal> response) {
        CategoryModal categoryData = response.b;

        // A null body serialises to the string "null", which then overwrites the cached value.
        String json = new Gson().toJson(categoryData);
        Constant.preferences.edit().putString("walldatas", json).apply();
    }
}
