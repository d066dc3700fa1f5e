/*
 * A titled screen that shows the red gift packet history layout and looks up its list view.
 */
package com.rennonix.ga.client.guild.giftpackage;

import android.os.Bundle;
import android.widget.ListView;

import com.rennonix.ga.client.common.app.SimpleTitledActivity;

/**
 * 红包领取使用的历史记录
 */
public class DrawRedGiftDetailActivity extends SimpleTitledActivity {

    private ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redgift_detail);

        // Runs after setContentView, because findViewById needs the inflated layout.
        initViews();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // The title is set after the base title bar setup.
        getSimpleTextTitleBar().setTitle(getString(R.string.setting_red_gift_packet));
    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.gift_detail_list);
    }
}
