/*
 * Dialog that pages through recharge lottery entries from RechargeLotteryService in a ViewPager,
 * with previous and next arrows and a coloured "current of count" label. onCreateView finds the
 * views and sets the page listener. onViewCreated attaches the click listeners and calls loadData,
 * which fills the adapter. It then either positions on the first page or dismisses the dialog when
 * there is nothing to show. Separate listener classes reach the adapter, the pager and the refresh
 * methods through the public static accessors.
 */
package com.rennonix.ga.client.rechargelottery;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.client.widget.base.dialog.BaseDialogFgm;

import unnamed.RechargeLotteryPageListener;
import unnamed.RechargeLotteryWebClickListener;
import unnamed.RechargeLotteryRemoveClickListener;
import unnamed.RechargeLotteryClearClickListener;
import unnamed.RechargeLotteryPrevClickListener;
import unnamed.RechargeLotteryNextClickListener;
import unnamed.RechargeLotteryPagerAdapter;
import unnamed.ManagerProxy;
import unnamed.RechargeLotteryService;

public class RechargeLotteryDialogFragment extends BaseDialogFgm {

  private static final String TAG = RechargeLotteryDialogFragment.class.getSimpleName();

  private TextView rightTextView;
  private Button actionButton;
  private TextView leftTextView;

  /**
   * Pager
   */
  private RechargeLotteryPagerAdapter pagerAdapter = new RechargeLotteryPagerAdapter(this, null);
  private ViewPager viewPager;
  private TextView countTextView;
  private ImageView prevArrow;
  private ImageView nextArrow;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_recharge_lottery, null);

    actionButton = (Button) view.findViewById(R.id.btn_action);
    leftTextView = (TextView) view.findViewById(R.id.btn_left);
    rightTextView = (TextView) view.findViewById(R.id.btn_right);

    viewPager = (ViewPager) view.findViewById(R.id.view_pager);
    prevArrow = (ImageView) view.findViewById(R.id.arrow_prev);
    nextArrow = (ImageView) view.findViewById(R.id.arrow_next);
    countTextView = (TextView) view.findViewById(R.id.text_view_count);
    // The adapter is created at field initialisation, so it exists before the pager is attached;
    // its items arrive only in loadData.
    viewPager.setAdapter(pagerAdapter);
    viewPager.setOnPageChangeListener(new RechargeLotteryPageListener(this));

    return view;
  }

  /**
   * The head span uses the digit length of current and the tail span that of count. For 12 of 100,
   * the first two and last three characters are coloured. current is 1-based.
   */
  private void setCountText(int current, int count) {
    // The spans assume the formatted string starts with current and ends with count; if the
    // resource puts other text at either end, the colours land on the wrong characters.
    SpannableString spannableString = new SpannableString(
        getContext().getString(R.string.recharge_lottery_coupon_6, current, count));
    int mainColor = Color.parseColor("#0bb75b");
    int subColor = Color.parseColor("#5e5e5e");
    spannableString.setSpan(new ForegroundColorSpan(mainColor), 0, Integer.toString(current).length(),
        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    spannableString.setSpan(new ForegroundColorSpan(subColor), spannableString.length() - Integer.toString(count).length(),
        spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    countTextView.setText(spannableString);
  }

  private void refreshArrows() {
    // Trace with three pages: item 0 disables only prev, item 2 disables only next, item 1 enables
    // both; with zero or one page both are disabled.
    if (pagerAdapter.getCount() > 1) {
      if (viewPager.getCurrentItem() == 0) {
        prevArrow.setEnabled(false);
        nextArrow.setEnabled(true);
      } else if (viewPager.getCurrentItem() == pagerAdapter.getCount() - 1) {
        prevArrow.setEnabled(true);
        nextArrow.setEnabled(false);
      } else {
        prevArrow.setEnabled(true);
        nextArrow.setEnabled(true);
      }
    } else {
      prevArrow.setEnabled(false);
      nextArrow.setEnabled(false);
    }
  }

  /**
   * These accessors let the separate listener classes reach private fields and the refresh
   * methods.
   */
  public static String getLogTag() { return TAG; }

  public static RechargeLotteryPagerAdapter getPagerAdapter(RechargeLotteryDialogFragment fragment) { return fragment.pagerAdapter; }

  public static ViewPager getViewPager(RechargeLotteryDialogFragment fragment) { return fragment.viewPager; }

  public static void updateArrows(RechargeLotteryDialogFragment fragment) { fragment.refreshArrows(); }

  public static void updateCountText(RechargeLotteryDialogFragment fragment, int current, int count) { fragment.setCountText(current, count); }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Listeners are attached here rather than in onCreateView, and loadData runs last so the
    // arrows and count text are set after all views and listeners exist.
    leftTextView.setOnClickListener(new RechargeLotteryWebClickListener(this));
    rightTextView.setOnClickListener(new RechargeLotteryRemoveClickListener(this));
    actionButton.setOnClickListener(new RechargeLotteryClearClickListener(this));

    prevArrow.setOnClickListener(new RechargeLotteryPrevClickListener(this));
    nextArrow.setOnClickListener(new RechargeLotteryNextClickListener(this));

    loadData();
  }

  public void loadData() {
    // Hands the service's list to the adapter; notifyDataSetChanged must follow so the ViewPager
    // sees the new page count.
    RechargeLotteryPagerAdapter.setItems(pagerAdapter, ManagerProxy.getManager(RechargeLotteryService.class).getRechargeLotteryInfoList());
    pagerAdapter.notifyDataSetChanged();

    if (pagerAdapter.getCount() > 0) {
      // Jumps to the first page without smooth scrolling and shows the 1-based label, for example
      // 1 of 4.
      viewPager.setCurrentItem(0, false);
      setCountText(1, pagerAdapter.getCount());
      refreshArrows();
    } else {
      // With no entries the dialog dismisses itself, and both arrows are still disabled
      // afterwards.
      dismiss();
      prevArrow.setEnabled(false);
      nextArrow.setEnabled(false);
    }
  }
}
