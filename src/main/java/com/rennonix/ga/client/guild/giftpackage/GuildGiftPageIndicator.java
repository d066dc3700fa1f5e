/*
 * Keeps two tabs in step with a ViewPager. Tab clicks go through GiftPageTabListener, and as the
 * pager's page listener the strip recolours the tabs whenever a page is selected. onFinishInflate
 * finds the tab views, so setViewPager must come after inflation. setViewPager then registers the
 * listener and colours the tabs for the current page.
 */
package com.rennonix.ga.client.guild.giftpackage;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.ga.R;

import unnamed.GiftPageTabListener;

/**
 * The two tabs of the guild gift centre (new gifts, find gifts) over a ViewPager. A tab click turns
 * the page; a page change marks its tab.
 */
public class GuildGiftPageIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    private TextView newGiftText;
    private TextView findGiftText;

    /**
     * The two-argument constructor is the one layout inflation uses.
     */
    public GuildGiftPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        GiftPageTabListener listener = new GiftPageTabListener(this);
        // Both tab rows share one listener, which is given this indicator.
        findViewById(R.id.gift_new_rel).setOnClickListener(listener);
        findViewById(R.id.find_gift_rel).setOnClickListener(listener);
        newGiftText = (TextView) findViewById(R.id.gift_new_tv);
        findGiftText = (TextView) findViewById(R.id.find_gift_tv);
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        viewPager.addOnPageChangeListener(this);
        // Colours the tabs once now, because onPageSelected fires only on a later change.
        updateTabs(viewPager.getCurrentItem());
    }

    /**
     * Needs setViewPager first; before that viewPager is null.
     */
    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
    }

    /**
     * Position 0 makes the new-gift tab orange and 1 the find-gift tab; any other position leaves
     * both tabs normal.
     */
    private void updateTabs(int position) {
        int selected = getResources().getColor(R.color.btn_title_orange);
        int normal = getResources().getColor(R.color.gift_category_tab_text_normal);
        newGiftText.setTextColor(position == 0 ? selected : normal);
        findGiftText.setTextColor(position == 1 ? selected : normal);
    }

    /**
     * Only page selection matters here, so the scroll callbacks are left empty.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        updateTabs(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
