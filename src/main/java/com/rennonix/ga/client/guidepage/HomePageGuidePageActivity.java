package com.rennonix.ga.client.guidepage;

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

/**
 * Welcome pager with one indicator dot per guide image.
 */
public class HomePageGuidePageActivity extends BaseActivity {
    public ImageView[] indicatorDots;
    public Button startButton;
    public LinearLayout guideLayout;
    ViewPager viewPager;
    public ImageView guideImage;
    public int[] guideImageIds;
    private ViewGroup indicatorContainer;
    ImageView dotImage;

    /**
     * Filled in the constructor so that indicatorDots can be sized from guideImageIds before
     * onCreate. Both arrays must keep the same length, or the dot loop goes out of bounds.
     */
    public HomePageGuidePageActivity() {
        int[] imageIds = new int[5];
        imageIds[0] = 2130837610;
        imageIds[1] = 2130837611;
        imageIds[2] = 2130837609;
        imageIds[3] = 2130837613;
        imageIds[4] = 2130837612;
        this.guideImageIds = imageIds;
        this.indicatorDots = new ImageView[this.guideImageIds.length];
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ActivityBackHelper.applyDarkStatusBar(this)) {
            compatStatusColor(2131558797);
        } else {
            compatStatusColor(2131558766);
        }
        setContentView(2130903128);
        this.startButton = (Button) findViewById(2131624381);
        this.startButton.setOnClickListener(new GuidePageSkipClickListener(this));
        this.viewPager = (ViewPager) findViewById(2131624378);
        this.viewPager.setAdapter(new GuidePagerAdapter(this));
        this.viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
        this.indicatorContainer = (ViewGroup) findViewById(2131624382);
        int i = 0;
        while (i < this.guideImageIds.length) {
            this.dotImage = new ImageView(this);
            // LayoutParams takes raw pixels, so the 20x20 dot with 16 on each side looks smaller
            // on denser screens.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(20, 20);
            lp.leftMargin = 16;
            lp.rightMargin = 16;
            this.indicatorDots[i] = this.dotImage;
            // Only the first dot starts in the second background, matching the pager's initial
            // page 0.
            if (i == 0) {
                this.indicatorDots[i].setBackgroundResource(2130838213);
            } else {
                this.indicatorDots[i].setBackgroundResource(2130838212);
            }
            this.indicatorContainer.addView(this.indicatorDots[i], lp);
            i++;
        }
    }

    /**
     * Back sends the whole task to the background instead of finishing, so going back never leaves
     * the guide for an earlier screen.
     */
    public void onBackPressed() {
        moveTaskToBack(true);
    }
}
