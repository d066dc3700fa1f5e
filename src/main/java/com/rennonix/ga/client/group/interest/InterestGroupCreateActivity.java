/*
 * Shows the first screen for creating an interest group. It reads the game id, sets up the title
 * bar and highlights part of the max-member hint. It also scales a banner to the screen width,
 * then picks one of three button states from the "capacity" extra. Tapping the capacity text opens
 * the naming screen with the game id. The action text opens contact search at page 1.
 */
package com.rennonix.ga.client.group.interest;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.base.util.BitmapUtils;
import com.rennonix.ga.base.util.ScreenUtils;
import com.rennonix.ga.client.common.app.BaseActivity;

import unnamed.ConfirmDialog2;
import unnamed.NavigationUtil;

public class InterestGroupCreateActivity extends BaseActivity implements View.OnClickListener {

    private ConfirmDialog2 titleBar;

    private TextView capacityText;
    private TextView actionButton;
    private TextView maxMemberText;
    private TextView fullTipText;

    private RelativeLayout tipLayout;
    private ImageView bannerImage;

    private SpannableString hintText;
    private int highlightColor;
    private int gameId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interest_group_creation);
        // The order matters: gameId is read before any click can use it, and initView must run
        // before updateView, which writes into the views it finds.
        bundleIntent();
        initTitlebar();
        initView();
        updateView();
    }

    private void bundleIntent() {
        // Defaults to 0 when the extra is absent, and that 0 is passed on to the naming screen.
        gameId = getIntent().getIntExtra("game_id", 0);
    }

    public void initTitlebar() {
        titleBar = new ConfirmDialog2(this, true);
        titleBar.setTitleRes(R.string.interest_group_create_title);
    }

    public void initView() {
        tipLayout = (RelativeLayout) findViewById(R.id.rl_tip_layout);
        capacityText = (TextView) findViewById(R.id.tv_capacity_text);
        capacityText.setOnClickListener(this);
        actionButton = (TextView) findViewById(R.id.tv_action_btn);
        actionButton.setOnClickListener(this);
        maxMemberText = (TextView) findViewById(R.id.tv_max_member);
        hintText = new SpannableString(getString(R.string.interest_group_max_member_hint));
        highlightColor = getResources().getColor(R.color.main_text_99);
        // Colours the two characters just before the last one. For a 10-character string that is
        // indices 7 and 8. The string must be at least 3 characters long, or the start index goes
        // negative. When capacity is positive, updateView replaces this text with a plain
        // formatted string, so the span does not survive there.
        hintText.setSpan(new ForegroundColorSpan(highlightColor), hintText.length() - 3, hintText.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        maxMemberText.setText(hintText);
        fullTipText = (TextView) findViewById(R.id.tv_full_tip_text);
        bannerImage = (ImageView) findViewById(R.id.iv_bar_banner);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.interest_group_xp);
        // The scale is the display width over the bitmap width. Example: a 1080 px screen and a
        // 540 px image give 2.0, so the banner fills the width.
        float scale = (float) ScreenUtils.getDisplayWidth(this) / bitmap.getWidth();
        bitmap = BitmapUtils.resizeBitmapByScale(bitmap, scale, true);
        bannerImage.setImageBitmap(bitmap);
    }

    public void updateView() {
        Bundle bundle = getIntent().getExtras();
        // getInt gives 0 for a missing key, so an intent without "capacity" lands in the zero
        // branch.
        int capacity = bundle.getInt("capacity");
        int max = bundle.getInt("max_member");
        // A positive capacity allows creation. Zero shows the full tip, and any negative value
        // shows the tip layout.
        if (capacity > 0) {
            capacityText.setText(getString(R.string.interest_group_create_btn_hint, capacity));
            capacityText.setBackgroundResource(R.drawable.interest_group_create_btn);
            maxMemberText.setText(getString(R.string.interest_group_max_member_hint, max));
            maxMemberText.setVisibility(View.VISIBLE);
        } else if (capacity == 0) {
            capacityText.setText("无法创建更多群组");
            // Disabling the text blocks its click, so the naming screen opens only when capacity
            // is positive.
            capacityText.setEnabled(false);
            capacityText.setBackgroundResource(R.drawable.interest_group_can_not_create_btn);
            fullTipText.setVisibility(View.VISIBLE);
        } else {
            capacityText.setText(R.string.interest_group_create_failed_hint);
            capacityText.setEnabled(false);
            capacityText.setBackgroundResource(R.drawable.interest_group_can_not_create_btn);
            tipLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_action_btn:
                NavigationUtil.startSearchContactActivityWithPage(this, 1);
                break;
            case R.id.tv_capacity_text:
                // Forwards the game id from the intent, which is 0 if none came in.
                NavigationUtil.startInterestGroupNameActivity(this, gameId);
                break;
        }
    }

}
