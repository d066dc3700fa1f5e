/*
 * Shows the current guild's invitation text in an editable field and shares it through ShareSDK
 * platforms. onCreate inflates the layout, binds the views through initView, then fills the field
 * and caches the invite URL from GuildService. sendInvite later reads that cached URL to build
 * per-platform share data. A guild-info change listener is registered in addEvents, and pressing
 * back also starts the home activity.
 */
package com.rennonix.ga.client.guild.invite;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.rennonix.ga.R;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.common.app.SimpleTitledActivity;
import com.rennonix.ga.model.guild.GuildDetailInfo;
import com.rennonix.ga.service.guild.IGuildEvent;

import java.util.HashMap;
import java.util.Map;

import unnamed.InviteGuildInfoChangeListener;
import unnamed.InviteSendClickListener2;
import unnamed.NavigationUtil;
import unnamed.ManagerProxy;
import unnamed.GuildService;
import unnamed.ShareParams2;
import unnamed.ShareUtil;

public class ActivityInviteJoinGuild extends SimpleTitledActivity {
    /**
     * Public and null until initView runs; updateInputField writes the service's invite text into
     * it.
     */
    public EditText inviteEdit;
    private View inviteButton;
    /**
     * Written only by updateInputField and read by sendInvite as the share link. It stays null if
     * the service or the guild info was missing, and shares then carry a null URL.
     */
    private String inviteUrl;
    private IGuildEvent.MyGuildGeneralInfoChangeEvent guildInfoListener;

    public ActivityInviteJoinGuild() {
        // Built in the constructor with a reference to this activity, so it exists before
        // addEvents registers it.
        guildInfoListener = new InviteGuildInfoChangeListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_join_guild);
        // initView has to run first, because updateInputField writes into inviteEdit, which is
        // null until findViewById binds it.
        initView();
        updateInputField();
        // Logs the field's text after the fill, or the layout's initial text if no guild info was
        // found.
        Log.i(this.tag, "org invite info:" + this.inviteEdit.getText());
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        getSimpleTextTitleBar().setText(R.string.event_invite_join_guild);
    }

    @Override
    protected void addEvents() {
        super.addEvents();
        EventCenter.addHandlerWithSource(this, this.guildInfoListener);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The default back handling runs first, then the home activity is started with status 1,
        // the same call GuildMemberActivity makes on back.
        NavigationUtil.startHomeActivityWithStatus(this, 1);
    }

    /**
     * Needs both the GuildService manager and the user's guild info to be non-null. Otherwise the
     * field and inviteUrl keep their previous values.
     */
    public final void updateInputField() {
        GuildService guildService = ManagerProxy.getManager(GuildService.class);
        if (guildService != null) {
            GuildDetailInfo info = guildService.getMyGuildInfo();
            if (info != null) {
                long guildId = info.guildDisplayId;
                String inviteInfo = guildService.getGuildInviteInfo();
                this.inviteUrl = guildService.getGuildInviteUrl();
                this.inviteEdit.setText(inviteInfo);
            }
        }
    }

    /**
     * Maps each ShareSDK platform to its own ShareParams2. QZone gets the full data: the app name
     * as title, the invite URL as both site and title link, and the default icon. QQ, Wechat and
     * WechatMoments get only the text, with empty title and links.
     */
    public final void sendInvite(String title, String content) {
        Map<Platform, ShareParams2> customizeShareData = new HashMap();
        ShareParams2 shareData = new ShareParams2();
        shareData.title = getString(R.string.app_name);
        shareData.text = content;
        shareData.siteUrl = this.inviteUrl;
        shareData.titleUrl = this.inviteUrl;
        shareData.imageUrl = ShareUtil.DEFAULT_ICON_URL;
        // One instance is shared by three platforms, so changing a field here changes what all
        // three send.
        ShareParams2 subTitleShareData = new ShareParams2();
        subTitleShareData.text = content;
        subTitleShareData.title = "";
        subTitleShareData.siteUrl = "";
        subTitleShareData.titleUrl = "";
        customizeShareData.put(ShareSDK.getPlatform(QQ.NAME), subTitleShareData);
        customizeShareData.put(ShareSDK.getPlatform(QZone.NAME), shareData);
        customizeShareData.put(ShareSDK.getPlatform(Wechat.NAME), subTitleShareData);
        customizeShareData.put(ShareSDK.getPlatform(WechatMoments.NAME), subTitleShareData);
        // ShareUtil receives the per-platform map together with the dialog title string.
        ShareUtil.showShare(this, getString(R.string.share_guild_invite), customizeShareData);
    }

    @Override
    protected boolean willRemoveEventSourceOnPause() {
        return true;
    }

    private void initView() {
        this.inviteEdit = (EditText) findViewById(R.id.et_invite_input);
        this.inviteButton = findViewById(R.id.tv_invite_button);
        this.inviteButton.setOnClickListener(new InviteSendClickListener2(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
