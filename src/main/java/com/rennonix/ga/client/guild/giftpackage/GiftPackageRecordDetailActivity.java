/*
 * Shows one application of my guild for a gift package, with its status. onCreate reads
 * "gift_package_id", renders the cached GuildGiftPackageApplyDetail if there is one, then requests
 * fresh detail with a GiftRecordDetailCallback. updateViews fills the texts from record and from
 * the public fields applyId and applyName, which this class never sets. NoDataVisible shows the
 * empty view without hiding the content.
 */
package com.rennonix.ga.client.guild.giftpackage;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.common.app.SimpleTitledActivity;
import com.rennonix.ga.client.widget.base.RoundedImageView;
import com.rennonix.ga.model.giftpkg.GuildGiftPackageApplyDetail;

import unnamed.GiftPackageService;
import unnamed.GiftRecordDetailCallback;
import unnamed.ImageLoader2;
import unnamed.ManagerProxy;
import unnamed.TimeUtils;

/**
 * One application of my guild for a gift package.
 */
public class GiftPackageRecordDetailActivity extends SimpleTitledActivity {
    /**
     * Null until a cache hit or a loaded answer; updateViews dereferences it without a check.
     */
    public GuildGiftPackageApplyDetail record;
    public View contentView;
    /**
     * The game name and the snapshot url that come with the detail answer.
     */
    public String applyId;
    /**
     * Passed to loadGameIcon as the icon source; while it is null the icon load is skipped.
     */
    public String applyName;
    private View noDataView;
    private RoundedImageView iconView;
    private TextView gameNameText;
    private TextView nameText;
    private TextView introText;
    private TextView statusText;
    private TextView applyTimeText;
    private TextView timeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_package_record_detail);
        contentView = findViewById(R.id.gift_content);
        noDataView = findViewById(R.id.ll_no_gift);
        iconView = (RoundedImageView) findViewById(R.id.gift_icon);
        gameNameText = (TextView) findViewById(R.id.tv_game_title);
        nameText = (TextView) findViewById(R.id.tv_gift_name);
        introText = (TextView) findViewById(R.id.gift_intro);
        statusText = (TextView) findViewById(R.id.apply_status);
        applyTimeText = (TextView) findViewById(R.id.apply_text);
        timeText = (TextView) findViewById(R.id.tv_gift_date);
        // 0 when the extra is absent; it keys both the cache read and the request.
        int id = getIntent().getIntExtra("gift_package_id", 0);
        GiftPackageService giftService = ManagerProxy.getManager(GiftPackageService.class);
        record = giftService.getGuildGiftPackageApplyDetail(id);
        if (record != null) {
            updateViews();
        }
        giftService.requestGuildGiftPackageApplyDetail(id, new GiftRecordDetailCallback(this, this));
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        getSimpleTextTitleBar().setTitle(getString(R.string.gift_package_record_detail_title));
    }

    public void updateViews() {
        noDataView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        // A null value skips the load, so the icon keeps whatever the layout gives it.
        if (applyName != null) {
            ManagerProxy.getManager(ImageLoader2.class).loadGameIcon(this, applyName, iconView);
        }
        // applyId, not a name field of record, fills the game title.
        gameNameText.setText(applyId);
        nameText.setText(record.name);
        introText.setText(record.intro);
        // These times go through TimeUtils.formatTimestamp, not the seconds formatter the other
        // detail pages use.
        applyTimeText.setText(TimeUtils.formatTimestamp(record.applyTime));
        timeText.setText(getString(R.string.gift_time, TimeUtils.formatTimestamp(record.exchangeBegin),
                TimeUtils.formatTimestamp(record.exchangeEnd)));
        // Checked in order: 5 is recycled, 4 is code copied, 3 is not received. Any other value,
        // for example 0, shows "applying".
        if (record.status == 5) {
            statusText.setText(R.string.guild_state_recycle);
        } else if (record.status == 4) {
            statusText.setText(R.string.gift_state_code_copied);
        } else if (record.status == 3) {
            statusText.setText(R.string.guild_package_not_receive);
        } else {
            statusText.setText(R.string.guild_applying);
        }
    }

    /**
     * Leaves the content's visibility as it is; only the empty view is turned on.
     */
    public void NoDataVisible() {
        noDataView.setVisibility(View.VISIBLE);
    }
}
