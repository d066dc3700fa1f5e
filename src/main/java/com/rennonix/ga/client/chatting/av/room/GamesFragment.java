/*
 * Shows the local games in a ViewPager with a row of dot indicators under it. onCreate loads the
 * entries into games before any view exists, and onViewCreated attaches the pager adapter and
 * draws the dots. The page change listener gets this fragment, and updateIndicators redraws the
 * dots from currentPage. The root and the header share one click listener, and the host supplies a
 * callback through setListener.
 */
package com.rennonix.ga.client.chatting.av.room;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rennonix.ga.R;
import com.rennonix.ga.base.util.ListUtils;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.model.game.AppEntry;
import com.rennonix.ga.model.game.LocalGame;

import java.util.ArrayList;
import java.util.List;

import unnamed.InstalledAppFilter;
import unnamed.GameService;
import unnamed.GamesClickListener;
import unnamed.GamesPageChangeListener;
import unnamed.GamesPagerAdapter;
import unnamed.ManagerProxy;
import unnamed.TeamVoiceRoomCallback;

public class GamesFragment extends BaseFragment {

  ViewPager viewPager;

  private LinearLayout indicatorLayout;

  GamesPagerAdapter pagerAdapter;

  /**
   * Index of the dot drawn as on; it is public so classes given this fragment can change it before
   * calling updateIndicators.
   */
  public int currentPage = 0;

  public View rootView;

  public TeamVoiceRoomCallback listener;

  /**
   * Public so the pager adapter, which receives this fragment, can read it; it stays empty when
   * there are no local games.
   */
  public List<AppEntry> games = new ArrayList<>();

  public static GamesFragment newInstance() {
    return new GamesFragment();
  }

  public int getIndicatorSpacing() {
    return getResources().getDimensionPixelOffset(R.dimen.dp20);
  }

  public void setListener(TeamVoiceRoomCallback listener) {
    this.listener = listener;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Needs an attached activity, since loading uses its package manager.
    loadLocalGames();
  }

  private void loadLocalGames() {
    List<LocalGame> localGames = ManagerProxy.getManager(GameService.class).getLocalGames();
    if (!ListUtils.isEmpty(localGames)) {
      games = InstalledAppFilter.buildAppEntries(getActivity().getPackageManager(), localGames);
    }
  }

  View.OnClickListener clickListener = new GamesClickListener(this);

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    rootView = inflater.inflate(R.layout.fragment_games, container, false);
    // The root and the header both use the same listener, so taps on either reach it.
    rootView.setOnClickListener(clickListener);

    View headerView = rootView.findViewById(R.id.header);
    headerView.setOnClickListener(clickListener);

    viewPager = (ViewPager) rootView.findViewById(R.id.games_viewpager);
    indicatorLayout = (LinearLayout) rootView.findViewById(R.id.indicator_layout);
    setupPageListener();
    return rootView;
  }

  private void setupPageListener() {
    viewPager.setOnPageChangeListener(new GamesPageChangeListener(this));
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Pages are managed by this fragment's child fragment manager.
    pagerAdapter = new GamesPagerAdapter(this, getChildFragmentManager());
    viewPager.setAdapter(pagerAdapter);

    updateIndicators();
  }

  public void updateIndicators() {
    // Clears old dots first, so repeated calls never stack extra indicators.
    indicatorLayout.removeAllViews();
    int count = pagerAdapter.getCount();
    // A single page gets no dots; zero pages skips the loop, also leaving none. With 3 pages and
    // currentPage 1 the dots are off, on, off.
    if (1 == count) {
      return;
    }

    for (int i = 0; i < count; ++i) {
      ImageView indicatorImage = new ImageView(getActivity());
      if (i == currentPage) {
        indicatorImage.setImageResource(R.drawable.point_on);
      } else {
        indicatorImage.setImageResource(R.drawable.point_off);
      }

      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
      // The same margin on both sides puts twice the spacing between neighbouring dots.
      params.leftMargin = getIndicatorSpacing();
      params.rightMargin = getIndicatorSpacing();
      params.gravity = Gravity.CENTER;

      indicatorLayout.addView(indicatorImage, params);
    }
  }

  @Override public void onResume() {
    super.onResume();
  }

  @Override public void onPause() {
    super.onPause();
  }
}
