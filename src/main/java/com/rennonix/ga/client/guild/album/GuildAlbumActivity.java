/*
 * Hosts two album pages in a ViewPager under a tab row and an indicator bar. The intent's
 * showRefresh extra is read once and passed to the pager adapter, which then creates the pages.
 * The adapter is built before initView because the indicator's setViewPager throws if the pager
 * has no adapter. The indicator forwards page changes to pageChangeListener and binds the two tab
 * views. Pressing back also starts the home activity.
 */
package com.rennonix.ga.client.guild.album;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.rennonix.ga.client.common.app.ImageButtonTitledActivity;

import unnamed.GuildAlbumPageChangeListener;
import unnamed.AlbumPageTransformer;
import unnamed.AlbumPagerAdapter;
import unnamed.GuildService;
import unnamed.IconDialog;
import unnamed.NavigationUtil;
import unnamed.ManagerProxy;

public class GuildAlbumActivity extends ImageButtonTitledActivity {

	private View firstTabView;
	private View secondTabView;
	private ViewPager viewPager;
	private AlbumPagerAdapter pagerAdapter;
	private GuildAlbumPageIndicator pageIndicator;
	private IconDialog titleBar2;

	/**
	 * Used as the offscreen limit, so with two pages both stay alive while the user swipes between
	 * them.
	 */
	private final int pageCount = 2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guild_album);
		boolean showRefresh = false;
		if (getIntent() != null) {
			// Defaults to false when the extra is absent.
			showRefresh = getIntent().getBooleanExtra("showRefresh", false);
		}

		pagerAdapter = new AlbumPagerAdapter(getSupportFragmentManager(), showRefresh);
		initView();
		// Marks updates as read on the guild service at each creation; the argument's meaning
		// isn't explained here.
		ManagerProxy.getManager(GuildService.class).setUpdateRead(2);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null) {
			// Replacing the stored intent lets later getIntent calls, such as the fragment's
			// onResume check of showRefresh, see the new extras.
			setIntent(intent);
		}
	}

	private void initView() {
		firstTabView = findViewById(R.id.first_menu);
		secondTabView = findViewById(R.id.second_menu);

		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setOffscreenPageLimit(pageCount);

		viewPager.setPageTransformer(true, new AlbumPageTransformer(this));
		// The adapter must be set before the indicator is bound on the next lines, or setViewPager
		// throws.
		viewPager.setAdapter(pagerAdapter);

		pageIndicator = (GuildAlbumPageIndicator) findViewById(R.id.tab_indicator);
		pageIndicator.setViewPager(viewPager);
		pageIndicator.setSelectedColor(getResources().getColor(R.color.ga_guild_color));
		pageIndicator.setTabView(firstTabView, secondTabView);
		// Field initialisers run before onCreate, so pageChangeListener is already non-null here.
		pageIndicator.setOnPageChangeListener(pageChangeListener);

		titleBar2 = getTitleBar();
		// Hides the view returned by initLayout and keeps only the title message.
		titleBar2.initLayout().setVisibility(View.GONE);
		titleBar2.setMessage(getString(R.string.guild_album_title));
	}

	private ViewPager.OnPageChangeListener pageChangeListener  = new GuildAlbumPageChangeListener(this);

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Runs after the default back handling, so the home activity starts as this one closes.
		NavigationUtil.startHomeActivityWithStatus(this, 1);
	}

}
