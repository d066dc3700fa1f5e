/*
 * Lets the user edit the guild's brief description and send it to the guild service. start passes
 * the original text as the "content" extra and launches this activity for a result with request
 * code 0. initView puts that text in the field with the cursor at its end and fills in the
 * character counter. A text watcher built with this activity reacts to edits, and
 * updateBriefModify sends the trimmed text along with a callback. Back either leaves at once or
 * shows a confirm dialog whose two buttons are handled by outside listeners.
 */
package com.rennonix.ga.client.guild.rights.manage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.common.app.SimpleTitledActivity;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

import unnamed.BriefModifyCallback;
import unnamed.BriefModifyClickListener;
import unnamed.BriefTextWatcher;
import unnamed.DialogDismissClickListener6;
import unnamed.DialogDismissFinishClickListener;
import unnamed.GuildService;
import unnamed.ManagerProxy;

public class GuildBriefModifyActivity extends SimpleTitledActivity {
    /**
     * 输入框
     */
    private EditText briefEditText;

    /**
     * 原始简介
     */
    public String originalBrief;
    /**
     * Public so the text watcher can update it; it keeps its layout text when the original brief
     * is blank.
     */
    public TextView countText;
    /**
     * Removed from the field and set to null in onDestroy; the null check there prevents a second
     * removal.
     */
    TextWatcher textWatcher = new BriefTextWatcher(this);


    /**
     * Request code 0 is what the caller sees in onActivityResult.
     */
    public static void start(Activity activity, String brief) {
        Intent intent = new Intent(activity, GuildBriefModifyActivity.class);
        intent.putExtra("content", brief);
        activity.startActivityForResult(intent, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guild_brief_modify_activity);
        initBar();
        initView();
    }

    /**
     * initView runs once in onCreate, so resuming keeps the field and count as edited.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * 初始化标题
     */
    private void initBar() {
        getSimpleTextTitleBar().setTitle(getString(R.string.guild_brief_title));
        getSimpleTextTitleBar().initLayout().setEnabled(false);
        getSimpleTextTitleBar().setLeftAction(getString(R.string.cancel), new BriefModifyClickListener(this));
    }

    private void initView() {
        briefEditText = (EditText) findViewById(R.id.brief_et);
        briefEditText.addTextChangedListener(textWatcher);
        countText = (TextView) findViewById(R.id.tv_count);
        originalBrief = getIntent().getStringExtra("content");
        // Only a non-blank original is shown. setSelection with its length puts the cursor at the
        // end, and a 12-character brief formats the counter string with 12.
        if (!StringUtils.isBlank(originalBrief)) {
            briefEditText.setText(originalBrief);
            briefEditText.setSelection(originalBrief.length());
            countText.setText(getString(R.string.personal_brief_max_size, originalBrief.length()));
        }
    }

    public final void updateBriefModify() {
        // Leading and trailing spaces are dropped before sending, so an entry of only spaces sends
        // an empty string.
        String brief = briefEditText.getText().toString().trim();
        GuildService guildService = ManagerProxy.getManager(GuildService.class);
        guildService.modifyGuildDesc(brief, new BriefModifyCallback(this, this));
    }

    @Override
    public void onBackPressed() {
        // Back leaves at once when the trimmed field is empty or the untrimmed text equals the
        // original; otherwise it asks before discarding. A null originalBrief never matches.
        if (TextUtils.isEmpty(briefEditText.getText().toString().trim()) ||
                TextUtils.equals(originalBrief, briefEditText.getText().toString())) {
            super.onBackPressed();
            return;
        }
        backConfirmDialog();
    }

    private void backConfirmDialog() {
        // Each button listener is given the dialog instance. The dialog is shown through the
        // support fragment manager with an empty tag.
        AlertDialogFgm dialog = AlertDialogFgm.createWithTitle(getString(R.string.personal_discard_modify_brief));
        dialog.setNegativeListener(new DialogDismissClickListener6(this, dialog));
        dialog.setPositiveListener(new DialogDismissFinishClickListener(this, dialog));
        dialog.show(getSupportFragmentManager(), "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (textWatcher != null) {
            // Detached before the activity goes away so the field no longer calls back into it.
            briefEditText.removeTextChangedListener(textWatcher);
            textWatcher = null;
        }
    }
}
