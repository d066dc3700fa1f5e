/*
 * Lists the games of my guild that have gift packages to apply for, through an
 * AppliablePackageAdapter filled from GiftPackageService. onCreate fills the list from the
 * service's cached overview and shows the head title when that cache has rows. It then requests a
 * fresh overview with an ApplyHallLoadCallback. updateHeadTitle and notGiftApply switch the page
 * between the counted list and the empty view.
 */
package com.rennonix.ga.client.guild.giftpackage;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.common.app.SimpleTitledActivity;

import unnamed.AppliablePackageAdapter;
import unnamed.ApplyHallGameClickListener;
import unnamed.ApplyHallHelpClickListener;
import unnamed.ApplyHallItemClickListener;
import unnamed.ApplyHallLoadCallback;
import unnamed.GiftPackageService;
import unnamed.ManagerProxy;

/**
 * The games of my guild with gift packages the guild can apply for; a game opens its packages.
 */
public class GiftPackageApplyHallActivity extends SimpleTitledActivity {
    /**
     * Public, and filled first from the cache in onCreate.
     */
    public AppliablePackageAdapter adapter;
    private ListView listView;
    private TextView headTitleText;
    private View noDataView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_package_apply_hall);
        listView = (ListView) findViewById(R.id.gift_package_list_view);
        headTitleText = (TextView) findViewById(R.id.title_desc);
        noDataView = findViewById(R.id.ll_no_gift);
        // The help text and the empty-state button each get their own listener, and both listeners
        // are given this activity.
        findViewById(R.id.apply_text).setOnClickListener(new ApplyHallHelpClickListener(this));
        findViewById(R.id.btn_empty_add_manage).setOnClickListener(new ApplyHallGameClickListener(this));
        adapter = new AppliablePackageAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ApplyHallItemClickListener(this));
        GiftPackageService giftService = ManagerProxy.getManager(GiftPackageService.class);
        // The cached overview is shown at once, before the request below answers.
        adapter.setPackages(giftService.getMyGuildAppliableGiftPackagesOverView());
        // With an empty cache, the head title and empty view stay as the layout defines them until
        // the request answers.
        if (adapter.getCount() > 0) {
            updateHeadTitle(adapter.getCount());
        }
        giftService.requestMyGuildAppliableGiftPackagesOverView(new ApplyHallLoadCallback(this, this));
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        getSimpleTextTitleBar().setTitle(getString(R.string.gift_package_apply_hall_title));
    }

    /**
     * Fills the count into the head title; for example, 3 fills gift_package_apply_hall_count with
     * 3. It also brings the list back and hides the empty view, undoing notGiftApply.
     */
    public void updateHeadTitle(int count) {
        headTitleText.setText(getString(R.string.gift_package_apply_hall_count, count));
        headTitleText.setVisibility(View.VISIBLE);
        listView.setVisibility(View.VISIBLE);
        noDataView.setVisibility(View.GONE);
    }

    /**
     * No game of my guild has packages to apply for.
     */
    public void notGiftApply() {
        headTitleText.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        noDataView.setVisibility(View.VISIBLE);
    }
}
