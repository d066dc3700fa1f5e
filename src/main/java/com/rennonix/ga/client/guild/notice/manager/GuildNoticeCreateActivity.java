/*
 * Screen for writing and publishing a guild notice as a draft that survives leaving the screen. On
 * each resume it loads the saved draft for the user's guild from GuildService and fills the title,
 * content and type views. On each pause it writes the trimmed fields back as the new draft. The
 * listener and watcher objects are built with this activity and share its public flags and views.
 * conditionPublish turns those flags into the enabled state of the title bar's publish action, and
 * publishNotice sends the trimmed fields with the chosen type code.
 */
package com.rennonix.ga.client.guild.notice.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.rennonix.ga.client.common.app.SimpleTitledActivity;
import com.rennonix.ga.model.guild.GuildNoticeInfo;

import unnamed.ManagerProxy;
import unnamed.GuildService;
import unnamed.NoticeTypeCheckedListener;
import unnamed.NoticeTitleWatcher;
import unnamed.NoticeContentWatcher;
import unnamed.PublishClickListener;
import unnamed.PublishNoticeCallback;

public class GuildNoticeCreateActivity extends SimpleTitledActivity {
    /**
     * Started for a result so the caller gets a code back; a back press always returns
     * RESULT_CANCELED.
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, GuildNoticeCreateActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Set by initData on each resume; when the service returns null, initView leaves the fields as
     * they are.
     */
    GuildNoticeInfo draft;
    public TextView titleHintView;
    public TextView contentCountView;
    public TextView titleCountView;
    public EditText titleEdit;
    public EditText contentEdit;
    private RadioGroup noticeTypeGroup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guild_notice_create);
        initBar();
    }

    @Override
    protected void onResume() {
        // initData must run before initView, because initView reads draft to fill the fields.
        initData();
        initView();
        super.onResume();
    }

    private void initBar() {
        getSimpleTextTitleBar().setTitle(getString(R.string.guild_notice_create_page_title));
        getSimpleTextTitleBar().setRightAction(getString(R.string.common_text_publish),
                publishClickListener);
        // The publish action starts disabled and only conditionPublish turns it back on.
        getSimpleTextTitleBar().initLayout().setEnabled(false);
    }

    private void initView() {
        titleHintView = (TextView) findViewById(R.id.create_notice_title_hint);
        contentCountView = (TextView) findViewById(R.id.create_notice_content_count);
        titleCountView = (TextView) findViewById(R.id.create_notice_title_count);
        contentEdit = (EditText) findViewById(R.id.create_notice_content);
        contentEdit.addTextChangedListener(contentWatcher);
        titleEdit = (EditText) findViewById(R.id.create_notice_title_edit);
        titleEdit.addTextChangedListener(titleWatcher);
        noticeTypeGroup = (RadioGroup) findViewById(R.id.create_notice_title_radio);
        noticeTypeGroup.setOnCheckedChangeListener(noticeTypeListener);
        // 加载公告草稿
        if (draft != null) {
            titleEdit.setText(draft.title);
            titleEdit.setSelection(draft.title.length()); //将光标定位到最后
            contentEdit.setText(draft.content);
            initRadioChecked(draft.noticeType);
        }
    }

    /**
     * Maps the stored type code to a radio button: 2 to activity, 3 to game, 1 to war. Any
     * other code, such as the initial -1, leaves the group unchecked.
     */
    private void initRadioChecked(int offline) {
        if (offline == 2) {
            noticeTypeGroup.check(R.id.notice_create_activity_radio);
        } else if (offline == 3) {
            noticeTypeGroup.check(R.id.notice_create_game_radio);
        } else if (offline == 1) {
            noticeTypeGroup.check(R.id.notice_create_war_radio);
        }
    }

    private void initData() {
        guildId = ManagerProxy.getManager(GuildService.class).getMyGuildId();
        draft = ManagerProxy.getManager(GuildService.class).getNoticeDraft(guildId);
    }

    @Override
    protected void addEvents() {
        super.addEvents();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saving on every pause means an unfinished notice is restored by initData and initView
        // when the screen resumes.
        saveNoticeDraft();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        contentEdit.removeTextChangedListener(contentWatcher);
        titleEdit.removeTextChangedListener(titleWatcher);

    }

    //发布公告，业务代码
    private final int titleMaxLength = 15;
    private final int contentMaxLength = 300;
    /**
     * -1 means no type chosen yet, and initRadioChecked leaves the group unchecked for it.
     */
    public int noticeType = -1;//公告分类
    public boolean titleValid = false;//标题可用
    public boolean contentValid = false;//正文可用
    public boolean typeChosen = false;//公告分类已选
    public boolean publishing = false;//发布中
    private long guildId;
    RadioGroup.OnCheckedChangeListener noticeTypeListener = new NoticeTypeCheckedListener(this);
    TextWatcher titleWatcher = new NoticeTitleWatcher(this);
    TextWatcher contentWatcher = new NoticeContentWatcher(this);

    private View.OnClickListener publishClickListener = new PublishClickListener(this);

    /**
     * Example: titleValid, contentValid and typeChosen true with publishing false enables the
     * action; setting publishing to true with the same flags disables it again.
     */
    public final boolean conditionPublish() {
        boolean canPublish = titleValid && contentValid && typeChosen && !publishing;
        getSimpleTextTitleBar().initLayout().setEnabled(canPublish);
        return canPublish;
    }

    public final void publishNotice() {
        // Disables the action before the request is sent, so it is off while the request is
        // pending.
        getSimpleTextTitleBar().initLayout().setEnabled(false);
        String content = contentEdit.getText().toString().trim();
        ManagerProxy.getManager(GuildService.class).publishNotice(noticeType, titleEdit.getText().toString().trim(), content, new PublishNoticeCallback(this, this));
    }

    @Override
    public void onBackPressed() {
        Intent intent = getIntent();
        // Hands back the intent that started this screen along with the cancel code.
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    private void saveNoticeDraft() {
        // A new object is saved, so the draft field loaded on resume is not changed by the save.
        GuildNoticeInfo draft = new GuildNoticeInfo();
        draft.noticeType = noticeType;
        draft.title = titleEdit.getText().toString().trim();
        draft.content = contentEdit.getText().toString().trim();
        ManagerProxy.getManager(GuildService.class).saveNoticeDraft(guildId, draft);
    }
}
