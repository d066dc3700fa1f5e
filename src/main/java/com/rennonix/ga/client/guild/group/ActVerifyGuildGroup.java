/*
 * Lets the user type a verification message to join the guild group whose account is passed
 * through start. onCreate reads the account extra, creates the confirm dialog and attaches the
 * text watcher to the input. onResume sets the dialog title and adds a commit button wired to the
 * join listener, and onPause calls initDefaultButtons before the next resume adds it again. The
 * public fields are read by the watcher, the listener and the callback.
 */
package com.rennonix.ga.client.guild.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.common.app.BaseActivity;

import unnamed.ConfirmDialog;
import unnamed.GroupNameWatcher;
import unnamed.GuildGroupService;
import unnamed.JoinGroupClickListener2;
import unnamed.ManagerProxy;
import unnamed.ResultCallback;
import unnamed.VerifyGroupCallback;

public class ActVerifyGuildGroup extends BaseActivity {
	
	public GuildGroupService groupService;
	public EditText inputView;
	public TextView hintView;
	public String groupAccount;
	public ConfirmDialog confirmDialog;
	
	TextWatcher nameWatcher = new GroupNameWatcher(this);

	public ResultCallback callback = new VerifyGroupCallback(this, this);
	
	/**
	 * The "groupAccount" key must match the one read back in onCreate.
	 */
	public static void start(Context context, String groupAccount) {
		Intent intent = new Intent();
		intent.setClass(context, ActVerifyGuildGroup.class);
		intent.putExtra("groupAccount", groupAccount);
		context.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_verify_guild_group);
		groupService = ManagerProxy.getManager(GuildGroupService.class);
		groupAccount = this.getIntent().getStringExtra("groupAccount");
		confirmDialog = new ConfirmDialog(this);
		inputView = (EditText) findViewById(R.id.input_view);
		hintView = (TextView) findViewById(R.id.hint_view);
		inputView.addTextChangedListener(nameWatcher);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		confirmDialog.setTitleRes(R.string.message_verify);
		// Added on every resume, paired with the reset in onPause.
		confirmDialog.addTextButtonWithIconRes(R.string.commit, new JoinGroupClickListener2(this));
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		confirmDialog.initDefaultButtons();
	}
}
