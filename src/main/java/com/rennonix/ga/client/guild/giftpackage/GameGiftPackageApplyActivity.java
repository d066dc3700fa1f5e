/*
 * Lists the appliable packages of the game named in the intent extras, shown first from the
 * service cache and then refreshed through GiftPackageListCallback. Apply clicks from the adapter
 * go to GiftApplyListener, and row clicks go to GiftPackageItemClickListener; both are built with
 * this activity. requestApply and viewNoDataVisible are the entry points those helpers can call
 * back into.
 */
package com.rennonix.ga.client.guild.giftpackage;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.common.app.SimpleTitledActivity;
import com.rennonix.ga.model.giftpkg.GuildGiftPackage;

import java.util.ArrayList;
import java.util.List;

import unnamed.GiftApplyListener;
import unnamed.GiftApplyResultCallback;
import unnamed.GiftPackageItemClickListener;
import unnamed.GiftPackageListCallback;
import unnamed.GiftPackageService;
import unnamed.GuildGiftPackageAdapter;
import unnamed.ManagerProxy;

/**
 * The gift packages of one game that my guild can apply for.
 */
public class GameGiftPackageApplyActivity extends SimpleTitledActivity {
    public GuildGiftPackageAdapter adapter;
    public List<GuildGiftPackage> giftPackages;
    private ListView listView;
    private View noDataView;
    private GiftPackageService giftService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_gift_package_apply);
        getSimpleTextTitleBar().setTitle(getIntent().getStringExtra("game_name"));
        listView = (ListView) findViewById(R.id.gift_package_list_view);
        noDataView = findViewById(R.id.ll_no_gift);
        adapter = new GuildGiftPackageAdapter(this);
        adapter.setOnGiftPackageClickListener(new GiftApplyListener(this));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new GiftPackageItemClickListener(this));
        giftService = ManagerProxy.getManager(GiftPackageService.class);
        // The service takes a list of game ids; here the list holds only the id from the intent,
        // or 0 when the extra is absent.
        List<Integer> gameIds = new ArrayList<>();
        gameIds.add(getIntent().getIntExtra("game_id", 0));
        giftPackages = giftService.getMyGuildAppliableGiftPackages(gameIds);
        // The cached list is shown at once, before the request below returns.
        adapter.setPackages(giftPackages);
        giftService.requestMyGuildAppliableGiftPackages(gameIds, new GiftPackageListCallback(this, this));
    }

    /**
     * Applies for the package; the result dialog marks it applied.
     */
    public void requestApply(int giftPackageId) {
        // giftService is set in onCreate, so this must run after it.
        giftService.sendGuildGiftPackageApply(giftPackageId, new GiftApplyResultCallback(this, this, giftPackageId));
    }

    public void viewNoDataVisible() {
        listView.setVisibility(View.GONE);
        noDataView.setVisibility(View.VISIBLE);
    }
}
