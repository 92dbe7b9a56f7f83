/*
 * Full-screen image pager. onCreate turns each intent entry into a PhotoViewerItemFrgm holding a
 * full URL and a thumbnail URL, and collects these in fragments. It then gives the pager a
 * PhotoPagerAdapter and jumps to the selected index. updateIndicator rebuilds a row of dots at
 * start and on every page selection, one dot per fragment with the current one solid, and the
 * cancel click closes the activity.
 */
package com.telvoto.recycler.module.pub;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telvoto.recycler.R;
import com.telvoto.recycler.util.Util;

import java.util.ArrayList;
import java.util.List;

public class PhotoViewerActivity extends AppCompatActivity {
    ViewPager viewPager;
    LinearLayout indicatorLayout;
    /**
     * Filled once in onCreate before the adapter is set; its size sets how many dots
     * updateIndicator draws.
     */
    List<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.act_layout_photo_viewer);

        viewPager = (ViewPager)findViewById(R.id.viewpager);
        indicatorLayout = (LinearLayout) findViewById(R.id.indicator_layout);

        // The extra must be present. Each entry must hold an image URL and its thumbnail URL joined by
        // "@@@@@", or the [1] lookup throws.
        List<String> images = getIntent().getStringArrayListExtra("ACT_PARMS_KEY_IMGURL");
        for (String image : images){
            PhotoViewerItemFrgm item = new PhotoViewerItemFrgm();
            // The entry is split once for each part: "a.jpg@@@@@t.jpg" gives full URL a.jpg and
            // thumbnail t.jpg.
            item.setImgUrl(image.split("@@@@@")[0]);
            item.setImgThumbUrl(image.split("@@@@@")[1]);
            fragments.add(item);
        }
        viewPager.setAdapter(new PhotoPagerAdapter(this, getSupportFragmentManager()));
        // The selection defaults to 0 when the extra is absent.
        viewPager.setCurrentItem(getIntent().getIntExtra("ACT_PARMS_KEY_IMG_SELECTION", 0));
        // The dots must be set by hand here because the page listener is added after
        // setCurrentItem, so it never sees this first selection.
        updateIndicator(getIntent().getIntExtra("ACT_PARMS_KEY_IMG_SELECTION", 0));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void updateIndicator(int current) {
        // 12dp square dots with a quarter-size margin on each side, so 12dp gives 3dp margins; all
        // dots share this one params object.
        int dimen = Util.UIUtil.dip2px(getHostActivity(), 12.0F);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dimen,dimen);
        layoutParams.setMargins(dimen/4, dimen/4, dimen/4, dimen/4);
        // All dots are removed and created again on each call, so the row matches fragments.size()
        // and only index current is solid; a current outside 0..size-1 leaves every dot empty.
        indicatorLayout.removeAllViews();
        for (int i=0; i<fragments.size(); i++){
            ImageView indicator = new ImageView(getHostActivity());
            if (current == i){
                indicator.setImageResource(R.drawable.xml_bootpage_dot_solid);
            }else {
                indicator.setImageResource(R.drawable.xml_bootpage_dot_empty);
            }
            indicatorLayout.addView(indicator, layoutParams);
        }
    }

    /**
     * Returns this activity as the Context used for dip conversion and for new dot views.
     */
    public Activity getHostActivity() {
        return this;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel: {
                finish();
            }break;
        }
    }

}
