/*
 * Lists the gift packages in my guild's depot through a GiftDepotAdapter. onCreate shows the
 * service's cached list first, then requests a fresh list with a DepotDataCallback. One
 * DepotClickListener serves both the apply row and the adapter's rows.
 */
package com.rennonix.ga.client.guild.giftpackage;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.common.app.SimpleTitledActivity;

import unnamed.DepotClickListener;
import unnamed.DepotDataCallback;
import unnamed.GiftDepotAdapter;
import unnamed.GiftPackageService;
import unnamed.ManagerProxy;

/**
 * The gift packages in my guild's depot; each can be sent to members as red gift packages.
 */
public class GuildGiftPackageDepotActivity extends SimpleTitledActivity {
    public GiftDepotAdapter adapter;
    /**
     * Set to this activity in onCreate and kept in a public field.
     */
    public Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_guild_gift_package_depot);
        ListView listView = (ListView) findViewById(R.id.gift_pkg_depot_list);
        // The ListView shows ll_no_gift by itself whenever the adapter is empty, so this page
        // toggles no views by hand.
        listView.setEmptyView(findViewById(R.id.ll_no_gift));
        // One listener instance, shared by the apply row and every list row.
        DepotClickListener applyListener = new DepotClickListener(this);
        findViewById(R.id.rl_apply).setOnClickListener(applyListener);
        adapter = new GiftDepotAdapter(this, applyListener);
        listView.setAdapter(adapter);
        GiftPackageService giftService = ManagerProxy.getManager(GiftPackageService.class);
        // The cached list is shown before the request below answers.
        adapter.setPackages(giftService.getGuildDepotGiftPackageList());
        giftService.requestGuildDepotGiftPackageList(new DepotDataCallback(this, this));
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        getSimpleTextTitleBar().setTitle(getString(R.string.guild_gift_package_depot_title));
    }
}
