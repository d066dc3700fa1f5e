/*
 * Lists my guild's gift package applications through a PackageApplyAdapter. onCreate shows the
 * service's cached history first, then requests fresh history with an ApplyRecordLoadCallback. An
 * item click goes to ApplyRecordItemClickListener, and noDataVisible swaps the list for the empty
 * view.
 */
package com.rennonix.ga.client.guild.giftpackage;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.common.app.SimpleTitledActivity;

import unnamed.ApplyRecordItemClickListener;
import unnamed.ApplyRecordLoadCallback;
import unnamed.GiftPackageService;
import unnamed.ManagerProxy;
import unnamed.PackageApplyAdapter;

/**
 * My guild's gift package applications; one opens its detail.
 */
public class GiftPackageApplyRecordActivity extends SimpleTitledActivity {
    public PackageApplyAdapter adapter;
    private ListView listView;
    private View noDataView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_package_apply_record);
        listView = (ListView) findViewById(R.id.apply_record_list);
        noDataView = findViewById(R.id.ll_no_gift);
        adapter = new PackageApplyAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ApplyRecordItemClickListener(this));
        GiftPackageService giftService = ManagerProxy.getManager(GiftPackageService.class);
        // The cached history appears before the request below answers.
        adapter.setApplies(giftService.getGuildGiftPackageApplyHistory());
        giftService.requestGuildGiftPackageApplyHistory(new ApplyRecordLoadCallback(this, this));
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        getSimpleTextTitleBar().setTitle(getString(R.string.gift_package_apply_record_title));
    }

    /**
     * Only hides the list; nothing in this class shows it again.
     */
    public void noDataVisible() {
        listView.setVisibility(View.GONE);
        noDataView.setVisibility(View.VISIBLE);
    }
}
