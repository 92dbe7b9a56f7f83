/*
 * Reads activity.fragments on every call instead of keeping a copy, so the page count and pages
 * always follow that list's current contents.
 */
package com.telvoto.recycler.module.pub;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 图片浏览的分页适配器，页面即PhotoViewerActivity中的fragments
 */
public class PhotoPagerAdapter extends FragmentPagerAdapter {
    private PhotoViewerActivity activity;

    public PhotoPagerAdapter(PhotoViewerActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        return activity.fragments.get(position);
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }
}
