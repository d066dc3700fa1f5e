/*
 * Shows one guild notice passed in as a serializable extra and lets members holding the
 * notice-management permission delete it after a confirmation dialog. onCreate reads the notice,
 * sets up the title bar with a delete action, looks up the views and fills them. The delete action
 * opens a dialog whose listeners are built with this activity. deleteNotice then sends the request
 * with a callback, and Back finishes with a canceled result.
 */
package com.rennonix.ga.client.guild.notice;

import com.rennonix.ga.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.client.common.app.SimpleTitledActivity;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;
import com.rennonix.ga.model.guild.GuildNoticeInfo;
import com.rennonix.ga.model.guild.GuildPermission;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.AlertDeleteClickListener;
import unnamed.CancelDeleteNoticeListener;
import unnamed.ConfirmDeleteNoticeListener;
import unnamed.DeleteNoticeCallback;
import unnamed.GuildService;
import unnamed.ManagerProxy;
import unnamed.NoticeContentLongClickListener;

public class GuildNoticeDetailActivity extends SimpleTitledActivity {
    /**
     * Extra key shared by start() and onCreate.
     */
    private static String EXTRA_NOTICE_INFO = "noticeinfo";
    private TextView titleText;
    public GuildNoticeInfo notice;
    private TextView creatorText;
    private TextView timeText;
    private ImageView typeIcon;
    private TextView contentText;
    View.OnClickListener rightClickListener = new AlertDeleteClickListener(this);

    public static void start(Activity activity, GuildNoticeInfo notice, int requestCode) {
        Intent intent = new Intent(activity, GuildNoticeDetailActivity.class);
        // The notice is read back with getSerializable, so it travels as a Serializable extra.
        intent.putExtra(EXTRA_NOTICE_INFO, notice);
        // Launched for a result, so the caller receives whatever result this screen sets,
        // including the canceled one from back().
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_detail);
        // Read before the views are filled, since setData takes every value from it.
        notice = ((GuildNoticeInfo) getIntent().getExtras().getSerializable(EXTRA_NOTICE_INFO));
        initBar();
        // initView must come before setData, which writes into the views that initView looks up.
        initView();
        setData();
    }

    private void initBar() {
        getSimpleTextTitleBar().setTitle(getString(R.string.guild_notice_detail_title));
        // The delete action is attached for everyone and then hidden through the layout visibility
        // below when the permission is missing.
        getSimpleTextTitleBar().setRightAction(getString(R.string.guild_notice_delete), rightClickListener);
        boolean haveAdd = GuildPermission.havePermission(
                ManagerProxy.getManager(GuildService.class).getMyPermissions(),
                GuildPermission.PERMISSION_MANAGE_GUILD_NOTICE);
        // The title bar action layout is VISIBLE only with the permission and GONE otherwise,
        // which hides the delete action.
        getSimpleTextTitleBar().initLayout().setVisibility(haveAdd ? View.VISIBLE : View.GONE);
    }

    public final void alertDeleteDialog() {
        // The dialog's listeners receive both this activity and the dialog itself, and the dialog
        // is shown with an empty tag.
        AlertDialogFgm fgm = AlertDialogFgm.create(getString(R.string.guild_notice_delete_title), getString(R.string.guild_notice_delete_confirm), true, true);
        fgm.setPositiveListener(new ConfirmDeleteNoticeListener(this, fgm));
        fgm.setNegativeListener(new CancelDeleteNoticeListener(this, fgm));
        fgm.show(getSupportFragmentManager(), "");
    }

    public final void deleteNotice() {
        // Only the notice id is sent, and the callback built with this activity handles the
        // outcome.
        ManagerProxy.getManager(GuildService.class).deleteNotice(notice.noticeId, new DeleteNoticeCallback(this, this));
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so the screen finishes only through back().
        back();
    }

    private void back() {
        // Back always reports RESULT_CANCELED with the launching intent, so the list removes
        // nothing on this path.
        setResult(RESULT_CANCELED, getIntent());
        finish();
    }

    private void initView() {
        titleText = ((TextView) findViewById(R.id.notice_detail_title));
        creatorText = ((TextView) findViewById(R.id.notice_detail_author));
        timeText = ((TextView) findViewById(R.id.notice_detail_time));
        typeIcon = ((ImageView) findViewById(R.id.notice_detail_type_icon));
        contentText = ((TextView) findViewById(R.id.notice_detail_content));
        contentText.setOnLongClickListener(new NoticeContentLongClickListener(this));
    }

    private void setData() {
        // The pattern comes from resources, and SimpleDateFormat formats it in the device's
        // default locale.
        SimpleDateFormat sdf = new SimpleDateFormat(getString(R.string.guild_notice_date_pattern));
        titleText.setText(notice.title);
        // Seconds are converted to milliseconds in long arithmetic, so 90 seconds becomes 90,000
        // ms. The 1000L literal keeps large values from overflowing int math.
        Date date = new Date(notice.createTimeInSecs * 1000L);
        timeText.setText(sdf.format(date));
        String nick = getString(R.string.guild_notice_unknown_creator);
        // TextUtils.isEmpty covers both null and empty nicknames, and either one keeps the
        // unknown-creator text.
        if (!TextUtils.isEmpty(notice.creatorNick)) {
            nick = notice.creatorNick;
        }
        creatorText.setText(getString(R.string.guild_notice_creator_prefix) + nick);
        contentText.setText(notice.content);
        // Types 1 to 3 each pick an icon. Any other value leaves the icon's background as the
        // layout set it.
        if (notice.noticeType == 1) {
            typeIcon.setBackgroundResource(R.drawable.ic_guild_notice_type_war);
        } else if (notice.noticeType == 2) {
            typeIcon.setBackgroundResource(R.drawable.ic_guild_notice_type_activity);
        } else if(notice.noticeType == 3) {
            typeIcon.setBackgroundResource(R.drawable.ic_guild_notice_type_game);
        }
    }
}
