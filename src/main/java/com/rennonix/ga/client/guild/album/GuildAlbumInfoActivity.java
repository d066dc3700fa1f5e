/*
 * Edits an existing album, whose id and name arrive in the intent. The title bar action runs a
 * rename listener, and a text watcher tracks the name field. The delete control opens a
 * confirmation dialog whose positive button runs the delete listener. The public fields are
 * exposed for those helper classes.
 */
package com.rennonix.ga.client.guild.album;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rennonix.ga.client.common.app.SimpleTitledActivity;
import com.rennonix.ga.client.widget.base.dialog.TextDialogFragment;

import unnamed.AlbumDeleteClickListener;
import unnamed.AlbumNameTextWatcher2;
import unnamed.AlbumRenameClickListener;
import unnamed.TextActionDialog;

public class GuildAlbumInfoActivity extends SimpleTitledActivity implements View.OnClickListener {
	
    public TextActionDialog titleBar;
    private View confirmView;
    public TextView infoText;
    private EditText nameEditText;
    private TextDialogFragment confirmDialog;
    public String albumName;
    public String newAlbumName;
    public long albumId;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guild_album_info);
        initView();
	}
	
	private void initView() {
		titleBar = getSimpleTextTitleBar();
    	titleBar.setTitle(getString(R.string.guild_album_title_change));
    	titleBar.showText(getString(R.string.guild_album_edit));
    	// The rename listener takes the whole activity, so it works from the public fields.
    	titleBar.initLayout().setOnClickListener(new AlbumRenameClickListener(this));
    	confirmView = findViewById(R.id.album_delete_confirm);
    	confirmView.setOnClickListener(this);
    	infoText = (TextView) this.findViewById(R.id.album_info_text);
    	nameEditText = (EditText) findViewById(R.id.album_name_edittext);
    	nameEditText.addTextChangedListener(new AlbumNameTextWatcher2(this));
    	// Defaults to -1 when the intent lacks the id.
    	albumId = getIntent().getLongExtra("extra_album_id", -1);
    	albumName = getIntent().getStringExtra("extra_album_name");
    	// Set after the watcher is attached, so the watcher also sees the initial name.
    	nameEditText.setText(albumName);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.album_delete_confirm:
			showConfirmDialog();
			break;
		default:
			break;
		}
	}
	
	private void showConfirmDialog() {
		// Created on first use and reused, so the listener is attached only once.
		if (confirmDialog == null) {
			confirmDialog = TextDialogFragment.newInstance(getString(R.string.dialog_title), getString(R.string.guild_album_delete_dialog_text));
			confirmDialog.setPositiveListener(new AlbumDeleteClickListener(this));
		}
		// Shown with an empty fragment tag.
		confirmDialog.show(getSupportFragmentManager(), "");
	}
    

}
