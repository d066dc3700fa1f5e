/*
 * Shows a horizontally paged strip of activity banners, with one indicator dot per banner and a
 * timed auto-advance. Banner data comes from ActivityService through ManagerProxy and is handed to
 * the pager adapter. The resulting count sets the page limit, builds the indicator row and decides
 * whether the whole view is shown. A BannerScrollHandler built on the pager holds the pending
 * auto-scroll Runnable: resume refreshes the data and then schedules the Runnable, while pause and
 * destroy cancel it. The listener objects are built with this fragment and reach its private state
 * and methods through the static accessors.
 */
package com.rennonix.ga.client.gamecircles;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.ListUtils;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.model.gamecircle.ActivityBannerInfo;
import com.rennonix.ga.service.mutualbiz.IActivityEvent;

import java.util.List;

import unnamed.ActivityUpdateListener;
import unnamed.BannerAutoScroller;
import unnamed.BannerTouchListener;
import unnamed.BannerPageListener;
import unnamed.BannerPagerAdapter;
import unnamed.BannerScrollHandler;
import unnamed.ManagerProxy;
import unnamed.ActivityService;

public class ActivityBannerFragment extends BaseFragment {

    private View rootView;

    private ViewPager viewPager;
    private LinearLayout indicatorContainer;
    private BannerPagerAdapter pagerAdapter;

    /**
     * Delay in milliseconds before the posted auto-scroll task runs; each startAutoScroll call
     * restarts this wait from zero.
     */
    private final int autoScrollInterval = 5000;

    private static final String TAG = ActivityBannerFragment.class.getSimpleName();

    /**
     * Pager position last recorded through setCurrentPosition; the selected indicator is this
     * value modulo bannerCount.
     */
    private int currentPosition;

    private BannerScrollHandler autoScroller;

    /**
     * Number of banners from the last load, zero for an empty list; it gates auto-scroll, sets the
     * indicator count and hides the root view at zero.
     */
    private int bannerCount;

    @Override
    protected boolean willRemoveEventSourceOnPause() {
        return true;
    }

    @Override
    protected void addEvents() {
        // The activity event handler is added with this fragment as its source, after whatever the
        // base class registers.
        super.addEvents();
        EventCenter.addHandlerWithSource(this, activityEventHandler);
    }

    private final IActivityEvent activityEventHandler = new ActivityUpdateListener(this);

    private Runnable autoScrollTask = new BannerAutoScroller(this);

    public ActivityBannerFragment() {
    }

    // Accessors used by the listener classes
    public static int setCurrentPosition(ActivityBannerFragment fragment, int position) {
        fragment.currentPosition = position;
        // Returns the stored position so a caller can assign and use it in one expression.
        return position;
    }

    public static void loadBanners(ActivityBannerFragment fragment) {
        fragment.loadBanners();
    }

    public static int getCurrentPosition(ActivityBannerFragment fragment) {
        return fragment.currentPosition;
    }

    public static BannerPagerAdapter getPagerAdapter(ActivityBannerFragment fragment) {
        return fragment.pagerAdapter;
    }

    public static BannerScrollHandler getAutoScroller(ActivityBannerFragment fragment) {
        return fragment.autoScroller;
    }

    public static void stopAutoScroll(ActivityBannerFragment fragment) {
        fragment.stopAutoScroll();
    }

    public static void startAutoScroll(ActivityBannerFragment fragment) {
        fragment.startAutoScroll();
    }

    public static void updateIndicatorSelection(ActivityBannerFragment fragment) {
        fragment.updateIndicatorSelection();
    }

    public static ViewPager getViewPager(ActivityBannerFragment fragment) {
        return fragment.viewPager;
    }

    public static ActivityBannerFragment newInstance() {
        return new ActivityBannerFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container, because the fragment manager attaches the
        // returned view itself.
        rootView = inflater.inflate(R.layout.activity_banner_layout, container, false);
        viewPager = (ViewPager) rootView.findViewById(R.id.banner_vp);
        indicatorContainer = (LinearLayout) rootView.findViewById(R.id.indicator_container);
        pagerAdapter = new BannerPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(pageChangeListener);
        viewPager.setOnTouchListener(touchListener);
        // The scroll handler is created only here, so stopAutoScroll and startAutoScroll rely on
        // onCreateView having run first.
        autoScroller = new BannerScrollHandler(viewPager, null);

        return rootView;
    }

    View.OnTouchListener touchListener = new BannerTouchListener(this);

    /**
     * Full reload reached through the static accessor; unlike updateBanners it also moves the
     * pager back to page 0.
     */
    private void loadBanners() {
        ActivityService behaviorReporter = ManagerProxy.getManager(ActivityService.class);
        List<ActivityBannerInfo> activityInfoList = behaviorReporter.getActivityBannerList();
        pagerAdapter.setBanners(activityInfoList);
        // The count is stored before rebuildIndicators, which reads it to decide how many dots to
        // create.
        this.bannerCount = countBanners(activityInfoList);
        // Keeps every banner page alive off screen, so paging among them does not recreate page
        // views.
        viewPager.setOffscreenPageLimit(bannerCount);
        viewPager.setCurrentItem(0);
        rebuildIndicators();
        // An empty list gives bannerCount 0, which sets the whole fragment view to GONE.
        rootView.setVisibility(bannerCount == 0 ? View.GONE : View.VISIBLE);
    }

    public int countBanners(List<ActivityBannerInfo> activityInfoList) {
        // Lists that ListUtils.isEmpty reports as empty count as 0, and size is not called on
        // them.
        return ListUtils.isEmpty(activityInfoList) ? 0 : activityInfoList.size();
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new BannerPageListener(this);

    @Override
    public void onResume() {
        super.onResume();
        // Data is refreshed before startAutoScroll because the scroll guard reads the bannerCount
        // set by this call.
        updateBanners();
        startAutoScroll();
    }

    /**
     * Same refresh as loadBanners, but it keeps the pager on its current item, so a resume does
     * not jump back to the first banner.
     */
    private void updateBanners() {
        ActivityService behaviorReporter = ManagerProxy.getManager(ActivityService.class);
        List<ActivityBannerInfo> activityInfoList = behaviorReporter.getActivityBannerList();
        pagerAdapter.setBanners(activityInfoList);
        this.bannerCount = countBanners(activityInfoList);
        viewPager.setOffscreenPageLimit(bannerCount);
        rebuildIndicators();
        rootView.setVisibility(bannerCount == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        stopAutoScroll();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopAutoScroll();
    }

    private void stopAutoScroll() {
        // Cancels the auto-scroll task pending on the scroll handler.
        autoScroller.removeCallbacks(autoScrollTask);
    }

    private void startAutoScroll() {
        // No scrolling is scheduled with zero banners. The pending task is removed first, so
        // repeated starts leave at most one posting queued instead of stacking timers.
        if (bannerCount >= 1) {
            stopAutoScroll();
            autoScroller.postDelayed(autoScrollTask, autoScrollInterval);
        }
    }

    /**
     * Rebuilds the dot row from bannerCount. Zero or one banner leaves the container empty, while
     * three banners, for example, add three wrap-content ImageViews with equal side margins and
     * then mark the current one.
     */
    private void rebuildIndicators() {
        indicatorContainer.removeAllViews();
        // hide if there's only one banner
        if (1 != this.bannerCount) {
            for (int i = 0; i < bannerCount; i++) {
                ImageView indicatorIcon = new ImageView(getActivity());

                LinearLayout.LayoutParams marginLp = new LinearLayout.LayoutParams(
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
                marginLp.leftMargin = getIndicatorMargin();
                marginLp.rightMargin = getIndicatorMargin();
                marginLp.gravity = Gravity.TOP;
                indicatorContainer.addView(indicatorIcon, marginLp);
            }

            updateIndicatorSelection();
        }
    }

    private void updateIndicatorSelection() {
        // Guards the modulo below against division by zero.
        if (0 == this.bannerCount) {
            return;
        }
        for (int i = 0; i < indicatorContainer.getChildCount(); i++) {
            ImageView indicatorIcon = (ImageView) indicatorContainer.getChildAt(i);

            // Maps the pager position onto a dot, wrapping positions beyond the banner count; for
            // example, position 7 with 3 banners selects dot 1.
            if (i == (currentPosition % this.bannerCount)) {
                indicatorIcon.setImageResource(R.drawable.indicator_bg_selected);
            } else {
                indicatorIcon.setImageResource(R.drawable.indicator_bg_normal);
            }
        }
    }

    /**
     * Dimension resource converted to whole pixels and used for both the left and the right margin
     * of every dot.
     */
    public int getIndicatorMargin() {
        return getResources().getDimensionPixelOffset(R.dimen.gamecircles_activity_appbar_indicator_margin);
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
