/*
 * Gson fills each list from the JSON key of the same name; a key missing from the answer leaves
 * that list null.
 */
package com.camera.cameraforiphone15promax.hdcameraforandroid.Iphone_wallpaper.Wallpaper_modal;

import java.util.ArrayList;

/**
 * Category data of the wallpaper tabs: the image addresses of each category.
 */
public class CategoryModal {
    public ArrayList<String> home;
    public ArrayList<String> trending;
    public ArrayList<String> popular;
    public ArrayList<String> iphone;
}
