/*
 * Shows one gift package the guild may apply for. onCreate reads "gift_package_id", renders the
 * service's cached detail if there is one, then requests fresh detail with a
 * GiftPackageDetailCallback. updateViews fills the icon, texts, exchange window and remainNumber,
 * then lets updateButton map guildStatus onto the apply button. viewNoDataVisible swaps to the
 * empty view, and the apply click goes to an ApplyClickListener given this activity.
 */
package com.rennonix.ga.client.guild.giftpackage;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.common.app.SimpleTitledActivity;
import com.rennonix.ga.client.widget.base.RoundedImageView;
import com.rennonix.ga.model.giftpkg.GiftPackageDetail;

import unnamed.ApplyClickListener;
import unnamed.GiftPackageDetailCallback;
import unnamed.GiftPackageService;
import unnamed.ImageLoader2;
import unnamed.ManagerProxy;

/**
 * One gift package my guild can apply for, with the apply button.
 */
public class GiftPackageDetailActivity extends SimpleTitledActivity {
    /**
     * The GiftPackageService; both the cache read and the detail request go through it.
     */
    public GiftPackageService presenter;
    /**
     * The id of the package to apply for.
     */
    public int applyId;
    /**
     * Null until a cache hit or a loaded answer; updateViews dereferences it without a check.
     */
    public GiftPackageDetail detail;
    private View contentView;
    private View noDataView;
    private RoundedImageView iconView;
    private TextView nameText;
    private TextView introText;
    private TextView timeText;
    private TextView countText;
    private Button applyButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_package_detail);
        // 0 when the extra is absent; the same id keys both the cache read and the request.
        applyId = getIntent().getIntExtra("gift_package_id", 0);
        presenter = ManagerProxy.getManager(GiftPackageService.class);
        contentView = findViewById(R.id.gift_content);
        noDataView = findViewById(R.id.ll_no_gift);
        iconView = (RoundedImageView) findViewById(R.id.gift_icon);
        nameText = (TextView) findViewById(R.id.tv_gift_name);
        introText = (TextView) findViewById(R.id.gift_intro);
        timeText = (TextView) findViewById(R.id.tv_gift_date);
        countText = (TextView) findViewById(R.id.gift_count);
        applyButton = (Button) findViewById(R.id.apply_btn);
        applyButton.setOnClickListener(new ApplyClickListener(this));
        detail = presenter.getGiftPackageDetail(applyId);
        // With no cache, the layout's own visibility stands until the request answers.
        if (detail != null) {
            updateViews();
        }
        presenter.requestGiftPackageDetail(applyId, new GiftPackageDetailCallback(this, this));
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        getSimpleTextTitleBar().setTitle(getString(R.string.gift_package_detail_title));
    }

    /**
     * Requires a non-null detail.
     */
    public void updateViews() {
        noDataView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        ManagerProxy.getManager(ImageLoader2.class).loadGameIcon(this, detail.iconUrl, iconView);
        nameText.setText(detail.name);
        introText.setText(detail.intro);
        // Reuses GiftDetailActivity's seconds formatter for both ends of the exchange window.
        timeText.setText(getString(R.string.gift_time, GiftDetailActivity.convertHMFromLong(Long.valueOf(detail.exchangeBegin)),
                GiftDetailActivity.convertHMFromLong(Long.valueOf(detail.exchangeEnd))));
        countText.setText(detail.remainNumber + "");
        updateButton(detail.guildStatus);
    }

    /**
     * guildStatus 8: the guild can apply; 3: applied. Any other status hides the button.
     */
    public void updateButton(int guildStatus) {
        // Example: 8 gives an enabled "apply" button, 3 a disabled "applied" one, and any other
        // value such as 5 removes the button from the layout.
        if (guildStatus == 8) {
            applyButton.setVisibility(View.VISIBLE);
            applyButton.setText(R.string.apply);
            applyButton.setEnabled(true);
        } else if (guildStatus == 3) {
            applyButton.setVisibility(View.VISIBLE);
            applyButton.setText(R.string.applied);
            applyButton.setEnabled(false);
        } else {
            applyButton.setVisibility(View.GONE);
        }
    }

    public void viewNoDataVisible() {
        contentView.setVisibility(View.GONE);
        noDataView.setVisibility(View.VISIBLE);
    }
}
