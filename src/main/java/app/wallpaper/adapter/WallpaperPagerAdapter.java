/*
 * Creates a new fragment for each tab position on request: position 1 is TrendingWallFragment,
 * every other one a WallpaperListFragment with a category string in its arguments.
 */
package app.wallpaper.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.wallpaper.fragment.WallpaperListFragment;
import d.d.a.a.j.m.TrendingWallFragment;

/**
 * The pages behind the category tabs, in tab order: home, trending, popular, iphone. Trending is
 * the trending screen's fragment; the others are wallpaper lists on their category.
 */
public class WallpaperPagerAdapter extends FragmentStatePagerAdapter {
    public final int numOfTabs;

    public WallpaperPagerAdapter(Context context, FragmentManager fm, int numOfTabs) {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page resumed; the pages
        // beside it stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.numOfTabs = numOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 1) {
            return new TrendingWallFragment();
        }
        Bundle args = new Bundle();
        // 0 maps to home, 2 to popular and any other index, such as 3, to the last category, so
        // tabs beyond four would repeat it.
        args.putString("category", position == 0 ? "home" : position == 2 ? "popular" : "iphone");
        WallpaperListFragment fragment = new WallpaperListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return numOfTabs;
    }
}
