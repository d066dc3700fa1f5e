/*
 * Shows a guild depot gift package chosen for sending as a red gift package, with the package,
 * count and icon taken from the launching intent. onCreate sets the layout, looks up the views,
 * then setupData tiles the background and fills the views; the views must be found first because
 * setupData writes into them. The exchange button gets the send listener only when the intent
 * carries a package. The public fields let that listener read the views and giftNum.
 */
package com.rennonix.ga.client.guild.giftpackage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.common.app.SimpleTitledActivity;
import com.rennonix.ga.client.widget.base.RoundedImageView;
import com.rennonix.ga.model.giftpkg.GuildDepotGiftPackage;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.ImageLoader2;
import unnamed.ManagerProxy;
import unnamed.SendRedGiftClickListener3;

public class SendGuildRedGiftPackageActivity extends SimpleTitledActivity {

	public int giftNum = 0;

	public RoundedImageView gameIconView;
	public TextView nameView;
	public TextView introView;
	public TextView timeView;
	public View exchangeButton;
	public TextView countView;

	private LinearLayout contentLayout;

	/**
	 * Gives a two-digit year, month, day, 24-hour hour and minute, followed by a trailing space.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yy-MM-dd HH:mm ");

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store_gift_detail);
		setupView();
		setupData();
	}

	private void setupData() {
		setLlbg();
		Intent intent = getIntent();
		if (intent != null) {
			GuildDepotGiftPackage giftPackage = intent
					.getParcelableExtra("com.rennonix.ga.extra.giftPackage");
			String giftnum = intent.getStringExtra("gift_num");
			String giftIcon = intent.getStringExtra("gift_icon");
			// Integer.valueOf throws NumberFormatException when the extra is missing or not a
			// number, and this happens before the package null check.
			giftNum = Integer.valueOf(giftnum);
			if (giftPackage != null) {
			    ManagerProxy.getManager(ImageLoader2.class)
                        .loadGameIcon(this, giftIcon, gameIconView);
				countView.setText(giftNum + getString(R.string.unit_gift));
				nameView.setText(giftPackage.name);
				// Only the visibility depends on blankness; the text is set either way.
				if(StringUtils.isBlank(giftPackage.intro)){
					introView.setVisibility(View.GONE);
				}
				else {
					introView.setVisibility(View.VISIBLE);
				}
				introView.setText(giftPackage.intro);
				// The exchange times are in seconds; multiplying by 1000L gives milliseconds for
				// Date and keeps the product in long, e.g. 1,700,000,000 seconds times 1000 is
				// beyond int range.
				String timeStr = getString(R.string.gift_time,dateFormat.format(new Date(giftPackage.exchangeBegin * 1000L)),dateFormat.format(new Date(giftPackage.exchangeEnd  * 1000L)));
				timeView.setText(timeStr);
				exchangeButton.setOnClickListener(new SendRedGiftClickListener3(this, giftPackage));
			}
		}
	}

	private void setupView() {
		gameIconView = (RoundedImageView) findViewById(R.id.game_icon);
		nameView = (TextView) findViewById(R.id.gift_name);
		introView = (TextView) findViewById(R.id.gift_intro);
		timeView = (TextView) findViewById(R.id.time_text);
		exchangeButton = findViewById(R.id.exchange_button);
		countView = (TextView) findViewById(R.id.gift_count);
		contentLayout = (LinearLayout) findViewById(R.id.content_layout);
	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		getSimpleTextTitleBar().setTitle(getString(R.string.add_store_gift));
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void setLlbg() {
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_title_background);
		BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
		// Repeating in both directions lets a small bitmap fill the whole layout.
		bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		bitmapDrawable.setDither(true);
		contentLayout.setBackgroundDrawable(bitmapDrawable);
	}

}
