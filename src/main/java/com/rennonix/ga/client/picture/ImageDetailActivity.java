/*
 * Full-screen image viewer that pages through URL lists passed in the launching intent, with a row
 * of dot indicators beneath. onCreate builds the ViewPager and OriginalUrlPagerAdapter, then
 * handIntentData feeds the adapter the "original_url_list" and "thumb_url_list" extras and jumps
 * to "image_index". updateCursorLayout rebuilds the dots from the adapter's count, marking
 * currentIndex as selected. The page-change listener receives this activity, which is why
 * currentIndex and cursorViews are not private.
 */
package com.rennonix.ga.client.picture;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rennonix.ga.client.common.app.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageDetailPageChangeListener;
import unnamed.OriginalUrlPagerAdapter;

public class ImageDetailActivity extends BaseActivity {

    private ViewPager viewPager;
    private OriginalUrlPagerAdapter pagerAdapter;
    protected List<ImageView> cursorViews = new ArrayList<ImageView>();
    /**
     * Page whose dot is drawn as selected. Its initial value comes from "image_index", which
     * defaults to 0.
     */
    public int currentIndex;
    LinearLayout cursorLayout;
    private List<String> originalUrls;
    private List<String> thumbUrls;


    ViewPager.OnPageChangeListener pageChangeListener = new ImageDetailPageChangeListener(this);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_image_detail_pager);

        cursorLayout = (LinearLayout) findViewById(R.id.cursorLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // Leaves a 24 px gap between pages, filled with the viewer_black resource set below.
        viewPager.setPageMargin(24);
        pagerAdapter = new OriginalUrlPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setPageMarginDrawable(R.color.viewer_black);
        viewPager.setOnPageChangeListener(pageChangeListener);

        // Must run after the adapter is created and attached, because handIntentData writes the
        // URL lists into pagerAdapter.
        handIntentData();
    }

    public void handIntentData() {
    	currentIndex = getIntent().getIntExtra("image_index", 0);
    	originalUrls = getIntent().getStringArrayListExtra("original_url_list");
    	thumbUrls = getIntent().getStringArrayListExtra("thumb_url_list") ;
		pagerAdapter.setOriginalUrls(originalUrls);
		pagerAdapter.setThumbUrls(thumbUrls);
		setCurrentItem(currentIndex);
    }

    private void setCurrentItem(int index) {
        viewPager.setCurrentItem(index);
        // Refreshes the pager for the URL lists just set, then redraws the indicators to match.
        pagerAdapter.notifyDataSetChanged();
        updateCursorLayout();
    }

    /**
     * With a count of 0 or 1 nothing is done, so any dots already in the layout stay. With a count
     * of 3 and currentIndex 1, for example, dot 1 gets the selected drawable and dots 0 and 2 get
     * the unselected one.
     */
    public final void updateCursorLayout() {
        int cursorCount = this.pagerAdapter.getCount();
        if (cursorCount > 1) {
            // The layout and the list are cleared together, so entry i of cursorViews stays the
            // dot for page i.
            this.cursorLayout.removeAllViews();
            cursorViews.clear();
            for (int i = 0; i < cursorCount; i++) {
                // 新建一个ImageView
                ImageView iv = new ImageView(this);
                // 当前页的指示器显示"已选中"的图片，其余显示未选中的图片。
                if (i == this.currentIndex) {
                    iv.setImageResource(R.drawable.image_select_red_radius);
                } else {
                    iv.setImageResource(R.drawable.image_unselect_white_radius);
                }

                // 创建LayoutParams，注意这里的宽和高是前面的ImageView的宽和高
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));

                // The same count_margin_width value is applied on both sides, which spaces
                // neighbouring dots by twice that width.
                params.leftMargin = getResources().getDimensionPixelOffset(R.dimen.count_margin_width);
                params.rightMargin = getResources().getDimensionPixelOffset(R.dimen.count_margin_width);
                params.gravity = Gravity.CENTER_VERTICAL;

                // 将ImageView加入到ViewGroup
                this.cursorLayout.addView(iv, params);

                // 再将ImageView保存到ArrayList中。
                this.cursorViews.add(iv);
            }
        }
    }

}
