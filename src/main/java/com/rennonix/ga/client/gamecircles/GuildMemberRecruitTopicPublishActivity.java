/*
 * Publishes a new guild member recruitment post, or saves changes to an existing one, for the
 * user's own guild. Intent extras give the game id and post type; type 2 also supplies the recruit
 * id, platform, server text and content that prefill the form, and any other type starts with
 * platform 2. The title bar's right item validates that server and content are non-blank after
 * trimming, then postTopic sends a GuildRecruitDetailInfo to GuildRecruitApi behind a
 * non-cancellable progress dialog. The platform is held as a type code (2 or 3) mirrored by
 * platformIndex, the row of the platform string array that is displayed and preselected.
 */
package com.rennonix.ga.client.gamecircles;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.rennonix.ga.client.chatting.util.ChattingEditText;
import com.rennonix.ga.client.common.app.BaseTitleActivity;
import com.rennonix.ga.client.gamecircles.widget.RecruitPublishGuideDialogFragment;
import com.rennonix.ga.client.widget.base.RoundedImageView;
import com.rennonix.ga.client.widget.base.TitleBarView;
import com.rennonix.ga.client.widget.base.dialog.TTListDialog;
import com.rennonix.ga.model.gamecircle.GuildRecruitDetailInfo;
import com.rennonix.ga.model.guild.MyGuildDetailInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.GuideClickListener;
import unnamed.GuildRecruitApi;
import unnamed.GuildService;
import unnamed.ImageLoader2;
import unnamed.IconPosition;
import unnamed.ContentType;
import unnamed.ItemState;
import unnamed.LoadingDialog2;
import unnamed.ManagerProxy;
import unnamed.PlatformItemClickListener;
import unnamed.PlatformSelectClickListener;
import unnamed.RecruitTopicCallback;
import unnamed.RecruitTopicTextWatcher;
import unnamed.RuleClickListener;
import unnamed.ServerTextWatcher;
import unnamed.TitleConfigBuilder;
import unnamed.TitleMode;
import unnamed.UiHelper;

public class GuildMemberRecruitTopicPublishActivity extends BaseTitleActivity implements View.OnTouchListener {
    InputMethodManager inputMethodManager;

    RoundedImageView guildIcon;
    TextView guildNameText;
    TextView guildIdText;
    TextView platformText;
    public TextView footerText;
    EditText serverEdit;
    public ChattingEditText recruitContentEdit;
    View serverClearView;

    TextView platformRow;
    TextView recruitTypeRow;

    public LoadingDialog2 progressDialog;

    private int gameId;
    private int recruitId;
    /**
     * Platform code used unless a type-2 intent supplies another; 2 maps to index 0 and 3 to index
     * 1 in updatePlatform.
     */
    private int platformType = 2;
    private MyGuildDetailInfo guildInfo;
    public int postType;
    private String serverDesc;
    private String recruitContent;
    /**
     * Row of recruit_platform_string_array for the current platform, kept in step by
     * updatePlatform and showPlatformSelectDialog.
     */
    public int platformIndex = 0;
    public boolean platformDialogShown = false;
    public boolean guideShown = false;

    RecruitPublishGuideDialogFragment guideDialog;

    private String guildAccount;

    /**
     * Both watchers are attached in initViews before any prefill text is set.
     */
    TextWatcher serverWatcher = new ServerTextWatcher(this);
    TextWatcher recruitContentWatcher = new RecruitTopicTextWatcher(this);

    @Override
    public int getLayoutId() {
        return R.layout.activity_guild_recruit_publish;
    }

    @Override
    public void onActivityCreate(Bundle savedInstanceState) {
        inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Data is loaded first because initViews reads guildInfo, guildAccount, platformType and
        // the prefill strings.
        initData();
        initViews();
        showRecruitPublishGuideIfNeed();
    }

    private void initData() {
        Intent intent = getIntent();
        this.gameId = intent.getIntExtra("gameId", 0);
        this.postType = intent.getIntExtra("postType", 0);
        // post type 2 edits an existing recruit
        if (this.postType == 2) {
            this.recruitId = intent.getIntExtra("recruitId", 0);
            this.platformType = intent.getIntExtra("platformType", 2);
            this.serverDesc = intent.getStringExtra("serverDesc");
            this.recruitContent = intent.getStringExtra("recruitContent");
        }

        // initViews reads guildName and guildDisplayId from this object directly.
        this.guildInfo = ManagerProxy.getManager(GuildService.class).getMyGuildInfo();
        this.guildAccount = ManagerProxy.getManager(GuildService.class).getMyGuildAccount();
    }

    private void initViews() {
        guildIcon = (RoundedImageView) findViewById(R.id.recruit_publish_guild_icon);
        guildNameText = (TextView) findViewById(R.id.recruit_publish_guild_name);
        guildIdText = (TextView) findViewById(R.id.recruit_publish_guild_id);
        ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(getBaseContext(), this.guildAccount, guildIcon);
        guildNameText.setText(guildInfo.guildName);
        // Shows the display id with an "ID:" prefix, e.g. "ID:1024".
        guildIdText.setText("ID:" + guildInfo.guildDisplayId);

        platformRow = (TextView) findViewById(R.id.recruit_publish_guide_tv);
        platformRow.setOnClickListener(new GuideClickListener(this));
        recruitTypeRow = (TextView) findViewById(R.id.recruit_publish_rule_tv);
        recruitTypeRow.setOnClickListener(new RuleClickListener(this));


        footerText = (TextView) findViewById(R.id.recruit_content_length_tv);
        platformText = (TextView) findViewById(R.id.recruit_publish_platform_tv);
        // Must follow the platformText lookup, since updatePlatform writes the label into that
        // view.
        this.updatePlatform(platformType);


        serverEdit = (EditText) findViewById(R.id.recruit_publish_server_desc);
        serverEdit.addTextChangedListener(this.serverWatcher);
        recruitContentEdit = (ChattingEditText) findViewById(R.id.recruit_publish_content_et);
        recruitContentEdit.addTextChangedListener(recruitContentWatcher);
        // This activity's onTouch handles touches on the content field.
        recruitContentEdit.setOnTouchListener(this);

        serverClearView = findViewById(R.id.recruit_publish_platform_selector);
        serverClearView.setOnClickListener(new PlatformSelectClickListener(this));

        // Prefill runs after the watchers are attached, so setText passes the initial text through
        // them as well.
        if (this.postType == 2) {
            if (this.serverDesc != null) this.serverEdit.setText(this.serverDesc);
            if (this.recruitContent != null) this.recruitContentEdit.setText(this.recruitContent);
        }
    }

    /**
     * Rebuilds the right text item with the normal or the disabled action colour; without a title
     * bar it does nothing.
     */
    public final void setCommitEnable(boolean enable) {
        if (getTitleBar() != null) {
            if (enable)
                getTitleBar().createView(ContentType.TEXT, new TitleConfigBuilder().setLeftIcon(R.color.title_action_text).setShowBack(true).setClickListener(this).setTitle("RIGHT_FIRST_TEXT").build());
            else
                getTitleBar().createView(ContentType.TEXT, new TitleConfigBuilder().setLeftIcon(R.color.title_action_text_disabled).setShowBack(true).setClickListener(this).setTitle("RIGHT_FIRST_TEXT").build());
        }
    }


    /**
     * Left item is cancel; the right item reads publish only for post type 1, and save for every
     * other type, 0 included.
     */
    @Override
    public void initTitleBar(TitleBarView titleBarView) {
        titleBarView.setMode(TitleMode.MODE_CUSTOM);
        titleBarView.setTitleText(getString(R.string.recruit_publish_title), R.color.title_text_dark);
        titleBarView.addItem(ContentType.TEXT, new TitleConfigBuilder().setSubtitle(getString(R.string.guild_recruit_cancel)).setShowBack(true).setClickListener(this).setTitle("LEFT_FIRST_TEXT").setLeftIcon(R.color.title_action_text).build(), IconPosition.LEFT);
        if (this.postType == 1)
            titleBarView.addItem(ContentType.TEXT, new TitleConfigBuilder().setSubtitle(getString(R.string.guild_recruit_publish)).setLeftIcon(R.color.recruit_publish_action_text).setShowBack(true).setClickListener(this).setTitle("RIGHT_FIRST_TEXT").build(), IconPosition.RIGHT);
        else
            titleBarView.addItem(ContentType.TEXT, new TitleConfigBuilder().setSubtitle(getString(R.string.guild_recruit_save)).setLeftIcon(R.color.title_action_text).setShowBack(true).setClickListener(this).setTitle("RIGHT_FIRST_TEXT").build(), IconPosition.RIGHT);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onTitleViewClick(String content) {
        switch (content) {
            case "LEFT_FIRST_TEXT":
                this.onBackPressed();
                break;
            case "RIGHT_FIRST_TEXT":
                if (isProperForPostContent()) {
                    postTopic(this.postType);
                }
                break;
        }
    }

    /**
     * Checks the server first, so when both are blank only the server toast is shown.
     */
    private boolean isProperForPostContent() {
        if (TextUtils.isEmpty(this.serverEdit.getText().toString().trim())) {
            UiHelper.showToastResString(getBaseContext(), R.string.recruit_server_empty);
            return false;
        } else if (TextUtils.isEmpty(this.recruitContentEdit.getText().toString().trim())) {
            UiHelper.showToastResString(getBaseContext(), R.string.recruit_content_empty);
            return false;
        }
        return true;
    }

    /**
     * The recruit id is sent only for type 2; the guild id is narrowed from guildInfo.guildId to
     * int.
     */
    private void postTopic(int postType) {
        GuildRecruitDetailInfo guildRecruitDetailInfo = new GuildRecruitDetailInfo();
        guildRecruitDetailInfo.mGameId = gameId;
        guildRecruitDetailInfo.mGuildId = (int) guildInfo.guildId;
        guildRecruitDetailInfo.mGuildGameServer = this.serverEdit.getText().toString().trim();
        guildRecruitDetailInfo.mRecruitContent = this.recruitContentEdit.getText().toString().trim();
        guildRecruitDetailInfo.mPlatformType = this.platformType;
        if (postType == 2) {
            guildRecruitDetailInfo.mRecruitId = this.recruitId;
        }

        this.progressDialog = new LoadingDialog2(this);
        // Type 1 shows the publishing message and any other type the saving message.
        if (postType == 1)
            this.progressDialog.setMessage(getString(R.string.publish_in_progress));
        else
            this.progressDialog.setMessage(getString(R.string.saving_in_progress));
        this.progressDialog.setCanceledOnTouchOutside(false);
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();

        // The callback gets this activity both as context and as the screen it reports back to.
        ManagerProxy.getManager(GuildRecruitApi.class).postGameGuildMemberRecruit(guildRecruitDetailInfo, postType, new RecruitTopicCallback(this, this));
    }


    /**
     * Dismisses a guide dialog that is still held before showing a new one, so two never stack.
     */
    public final void showGuideDialog() {
        if (this.guideDialog != null)
            this.guideDialog.dismiss();
        this.guideDialog = new RecruitPublishGuideDialogFragment();
        this.guideDialog.show(getSupportFragmentManager(), "");
    }

    private void showRecruitPublishGuideIfNeed() {
        // The guide opens automatically only while GuildRecruitApi reports it as not yet known.
        if (!ManagerProxy.getManager(GuildRecruitApi.class).checkRecruitPublishGuildKnown()) {
            showGuideDialog();
        }
    }

    /**
     * Preselects the current platform: platformType 3 marks row 1, and 2 or any other code marks
     * row 0.
     */
    public final void showPlatformSelectDialog() {
        if (this.platformType == 3)
            platformIndex = 1;
        else
            platformIndex = 0;

        String[] items = getResources().getStringArray(R.array.recruit_platform_string_array);
        List<ItemState> itemStateList = new ArrayList<>();
        // One ItemState per array entry, with selected true only at platformIndex.
        for (int i = 0; i < items.length; i++) {
            ItemState itemState = new ItemState();
            itemState.name = items[i];
            if (platformIndex == i)
                itemState.selected = true;
            itemStateList.add(itemState);
        }


        TTListDialog dialog = TTListDialog.showItems(this, this.getString(R.string.recruit_select_platform), this.getSupportFragmentManager(), itemStateList);

        dialog.setSelectListener(new PlatformItemClickListener(this, dialog));
        dialog.show(this.getSupportFragmentManager(), null);
    }

    /**
     * Maps 2 to row 0 and 3 to row 1; any other code is stored but leaves platformIndex unchanged,
     * so with index 1 and code 5 the label shows row 1. The array needs at least two entries.
     */
    public final void updatePlatform(int platformType) {
        String[] items = getResources().getStringArray(R.array.recruit_platform_string_array);
        this.platformType = platformType;
        if (this.platformType == 2)
            this.platformIndex = 0;
        else if (this.platformType == 3)
            this.platformIndex = 1;
        platformText.setText(items[platformIndex]);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.recruit_publish_content_et:
                // let the content field scroll inside its scrolling parent
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                break;
        }
        return false;
    }
}
