/*
 * Lets the user name a new album. The completion action starts disabled, and a text watcher on the
 * name field and a click listener on the title bar take this activity, so its public fields are
 * exposed for them.
 */
package com.rennonix.ga.client.guild.album;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rennonix.ga.client.common.app.SimpleTitledActivity;

import unnamed.AlbumCreateClickListener;
import unnamed.AlbumNameTextWatcher;
import unnamed.TextActionDialog;

public class GuildAlbumCreateActivity extends SimpleTitledActivity {

	public TextActionDialog titleBar;
	private EditText nameEditText;
	public TextView hintView;
	public int actionTarget;
	public String albumName;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guild_album_create);
		init();
	}

	private void init() {
		// Defaults to 1 when the intent lacks the extra.
		actionTarget = getIntent().getIntExtra("EXTRA_ACTION_TO", 1);
		titleBar = getSimpleTextTitleBar();
		titleBar.setTitle(getString(R.string.guild_album_add));
		titleBar.showText(getString(R.string.complete));
		titleBar.initLayout().setOnClickListener(saveClickListener);
		// Completion starts disabled while the name field is still empty.
		titleBar.setActionEnabled(false);
		hintView = (TextView) findViewById(R.id.album_create_hint);
		nameEditText = (EditText) findViewById(R.id.album_name_edittext);
		nameEditText.addTextChangedListener(new AlbumNameTextWatcher(this));
	}

	/**
	 * Initialised with the field, before onCreate, so it is ready when init attaches it.
	 */
	private View.OnClickListener saveClickListener  = new AlbumCreateClickListener(this);

}
