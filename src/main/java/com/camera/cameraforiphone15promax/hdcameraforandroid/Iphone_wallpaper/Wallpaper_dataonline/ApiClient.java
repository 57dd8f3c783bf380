/*
 * Creates a fresh Retrofit with a Gson converter on every call instead of caching one, so a later
 * change to Constant.url takes effect; an unset or malformed url makes baseUrl throw.
 */
package com.camera.cameraforiphone15promax.hdcameraforandroid.Iphone_wallpaper.Wallpaper_dataonline;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of the category server at Constant.url (set by the splash from the remote
 * config; it must end with "/"). Built on each call, so it always follows the current setting.
 */
public class ApiClient {
    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(Constant.url)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
