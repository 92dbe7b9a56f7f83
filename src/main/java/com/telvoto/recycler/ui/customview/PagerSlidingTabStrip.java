/*
 * A horizontal tab bar for a ViewPager. setViewPager builds one equal-width tab for each adapter
 * page, makes a tab click select its page, and recolors the titles whenever the selected page
 * changes. The pager's adapter must be set before setViewPager is called. getTab gives callers the
 * tab view, which contains the badge.
 */
package com.telvoto.recycler.ui.customview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvoto.recycler.R;

/**
 * ViewPager的标签栏：每页一个标签（标题 + 角标R.id.img_statue，默认隐藏），
 * 点击标签切换页面，当前页标题高亮。
 */
public class PagerSlidingTabStrip extends LinearLayout {

    private ViewPager viewPager;

    public PagerSlidingTabStrip(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(ViewPager pager) {
        this.viewPager = pager;
        // Clearing the old tabs first means a later call rebuilds the tabs instead of adding to
        // them.
        removeAllViews();
        int count = pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            View tab = LayoutInflater.from(getContext()).inflate(R.layout.item_pager_tab, this, false);
            ((TextView) tab.findViewById(R.id.txt_tab_title)).setText(pager.getAdapter().getPageTitle(i));
            // A final copy of the loop index is needed so that each click lambda captures its own
            // position.
            final int position = i;
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            // A width of 0 with weight 1 gives every tab an equal share of the width: with three
            // tabs, each takes a third.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabStyles(position);
            }
        });
        // onPageSelected fires only when the page changes, so the page that is current at setup is
        // colored here.
        updateTabStyles(pager.getCurrentItem());
    }

    /**
     * 第position个标签的View
     */
    public View getTab(int position) {
        // getChildAt returns null for a position with no tab.
        return getChildAt(position);
    }

    private void updateTabStyles(int selected) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView title = (TextView) getChildAt(i).findViewById(R.id.txt_tab_title);
            // The selected tab's title is green and every other title is gray.
            title.setTextColor(ContextCompat.getColor(getContext(), i == selected ? R.color.green : R.color.gray));
        }
    }
}
