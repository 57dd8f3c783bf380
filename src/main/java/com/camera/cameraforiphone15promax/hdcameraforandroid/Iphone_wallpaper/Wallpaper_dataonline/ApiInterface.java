/*
 * Retrofit implements this interface; getData returns a Call that has not run yet, and a "/"
 * inside either argument is URL-encoded, so it never adds a path segment.
 */
package com.camera.cameraforiphone15promax.hdcameraforandroid.Iphone_wallpaper.Wallpaper_dataonline;

import com.camera.cameraforiphone15promax.hdcameraforandroid.Iphone_wallpaper.Wallpaper_modal.CategoryModal;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Category server API: the category data is a plain GET of Constant.url + basicoth + "/" + key_id
 * (both as path segments), answering CategoryModal's JSON.
 */
public interface ApiInterface {
    @GET("{basicoth}/{key_id}")
    Call<CategoryModal> getData(@Path("basicoth") String basicoth, @Path("key_id") String key_id);
}
