/*
 * Hosts the guild gift centre: a ViewPager whose pages come from GuildGiftPagerAdapter, the
 * GuildGiftPageIndicator tabs bound to it, and a row that opens my gift packages through
 * GuildGiftClickListener. The adapter is set before indicator.setViewPager, which reads the
 * pager's current item at once.
 */
package com.rennonix.ga.client.guild.giftpackage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.rennonix.ga.R;
import com.rennonix.ga.client.common.app.SimpleTitledActivity;

import unnamed.GuildGiftClickListener;
import unnamed.GuildGiftPagerAdapter;

/**
 * Guild gift centre: new gifts and find gifts on two pages, and the way to my gift packages.
 */
public class GuildGiftActivity extends SimpleTitledActivity {
    private ViewPager viewPager;
    private GuildGiftPageIndicator indicator;

    /**
     * A plain explicit intent with no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, GuildGiftActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guild_gift);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The pager's pages come from the support fragment manager.
        viewPager.setAdapter(new GuildGiftPagerAdapter(this, getSupportFragmentManager()));
        indicator = (GuildGiftPageIndicator) findViewById(R.id.gift_page_indicator);
        // Called after setAdapter so the indicator binds to a pager that already has its pages.
        indicator.setViewPager(viewPager);
        findViewById(R.id.ll_my_gift_bag).setOnClickListener(new GuildGiftClickListener(this));
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        getSimpleTextTitleBar().setTitle(getString(R.string.guild_gift_title));
    }
}
