/*
 * Full-screen home-page guide: a ViewPager shows the five guide images through GuidePagerAdapter,
 * with one indicator dot per image in the viewGroup container. The image ids, dot array and views
 * are public fields, and the adapter, page-change listener and skip listener are all constructed
 * with this activity.
 */
package com.rennonix.ga.client.guidepage;

import com.rennonix.ga.R;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rennonix.ga.client.common.app.BaseActivity;

import unnamed.ActivityBackHelper;
import unnamed.GuidePageChangeListener;
import unnamed.GuidePagerAdapter;
import unnamed.GuidePageSkipClickListener;

public class HomePageGuidePageActivity extends BaseActivity {
    public ImageView[] indicatorDots;
    public Button startButton;
    public LinearLayout guideLayout;
    ViewPager viewPager;
    public ImageView guideImage;
    public int[] guideImageIds;
    private ViewGroup indicatorContainer;
    ImageView dotImage;

    public HomePageGuidePageActivity() {
        // The dot array is sized from this list, so each image added here also gets a dot in
        // onCreate.
        int[] imageIds = new int[5];
        imageIds[0] = R.drawable.guide_home_page_1;
        imageIds[1] = R.drawable.guide_home_page_2;
        imageIds[2] = R.drawable.guide_home_page_3;
        imageIds[3] = R.drawable.guide_home_page_4;
        imageIds[4] = R.drawable.guide_home_page_5;
        this.guideImageIds = imageIds;
        this.indicatorDots = new ImageView[this.guideImageIds.length];
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ActivityBackHelper.applyDarkStatusBar(this)) {
            compatStatusColor(R.color.title_bar_background);
        } else {
            compatStatusColor(R.color.status_bar_fallback_dark);
        }
        setContentView(R.layout.activity_home_page_guide_page);
        this.startButton = (Button) findViewById(R.id.start_now_button);
        this.startButton.setOnClickListener(new GuidePageSkipClickListener(this));
        this.viewPager = (ViewPager) findViewById(R.id.guidePages);
        this.viewPager.setAdapter(new GuidePagerAdapter(this));
        this.viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
        this.indicatorContainer = (ViewGroup) findViewById(R.id.viewGroup);
        int i = 0;
        // Builds one 20 by 20 pixel dot per image with 16 pixels of margin on each side. Only
        // index 0 starts with the selected drawable, matching the pager's first page. dotImage is
        // left holding the last dot.
        while (i < this.guideImageIds.length) {
            this.dotImage = new ImageView(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(20, 20);
            lp.leftMargin = 16;
            lp.rightMargin = 16;
            this.indicatorDots[i] = this.dotImage;
            if (i == 0) {
                this.indicatorDots[i].setBackgroundResource(R.drawable.guide_indicator_dot_selected);
            } else {
                this.indicatorDots[i].setBackgroundResource(R.drawable.guide_indicator_dot_normal);
            }
            this.indicatorContainer.addView(this.indicatorDots[i], lp);
            i++;
        }
    }

    public void onBackPressed() {
        // Back sends the whole task to the background instead of finishing, so pressing back does
        // not leave the guide.
        moveTaskToBack(true);
    }
}
