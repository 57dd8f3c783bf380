/*
 * Retrofit callback that caches the wallpaper category response as JSON in Constant.preferences
 * under "walldatas". Other code can read the categories back from this cache without another
 * request.
 */
package app.ui;

import android.annotation.SuppressLint;

import com.camera.cameraforiphone15promax.hdcameraforandroid.HDCamera_Activity.HDCamera_HomeActivity;
import com.camera.cameraforiphone15promax.hdcameraforandroid.Iphone_wallpaper.Wallpaper_dataonline.Constant;
import com.camera.cameraforiphone15promax.hdcameraforandroid.Iphone_wallpaper.Wallpaper_modal.CategoryModal;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryResponseCallback implements Callback<CategoryModal> {

    /**
     * The task argument is not stored.
     */
    public CategoryResponseCallback(HDCamera_HomeActivity.WallpaperFetchTask task) {
    }

    /**
     * A network failure writes nothing, so any JSON cached by an earlier success stays in place.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void onFailure(Call<CategoryModal> call, Throwable t) {
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onResponse(Call<CategoryModal> call, Response<CategoryModal> response) {
        CategoryModal categoryData = response.body();

        // An error answer has no body; nothing is kept then, so the next start asks again.
        if (categoryData == null) {
            return;
        }
        // The parsed model is serialised again with Gson, so a reader can rebuild it from the same
        // CategoryModal class.
        String json = new Gson().toJson(categoryData);
        Constant.preferences.edit().putString("walldatas", json).apply();
    }
}
