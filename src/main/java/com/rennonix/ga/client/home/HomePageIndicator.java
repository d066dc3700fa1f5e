/*
 * A custom tab indicator draws a rectangle that slides under the active tab of a ViewPager and
 * handles that pager's page callbacks. onPageScrolled stores the page and offset that onDraw uses
 * to place the rectangle. onPageSelected and setCurrentItem do the rest: enable the chosen tab,
 * report the tab event, update the titles, refresh the target fragment and tell the plugin manager
 * when the tab at index 3 is entered or left. setViewPager must be called before setCurrentItem or
 * any page callback, and setTabView before a page is selected, since those paths use the pager,
 * adapter and tab views without null checks.
 */
package com.rennonix.ga.client.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.contact.ContactFragment;
import com.rennonix.ga.client.guild.GuildSearchMainFragment;
import com.rennonix.ga.client.home.game.HomeGameTabFragment;
import com.rennonix.ga.client.message.MessageMainFragment;

import unnamed.DiscoveryService;
import unnamed.GuildService;
import unnamed.HomePagerAdapter;
import unnamed.IndicatorTabClickListener;
import unnamed.ManagerProxy;
import unnamed.PageIndicatorSavedState;
import unnamed.PagerPageListener;
import unnamed.PluginApi;
import unnamed.Refreshable;
import unnamed.StatisticReporter;
import unnamed.TitleCallback;

public class HomePageIndicator extends View implements PagerPageListener {

  /**
   * Flag 1 is Paint.ANTI_ALIAS_FLAG; the colour comes from setSelectedColor.
   */
  private final Paint paint = new Paint(1);

  private ViewPager viewPager;
  private OnPageChangeListener pageChangeListener;
  /**
   * Page index and fractional offset from the last onPageScrolled; together they give the
   * rectangle's left edge, and currentPage is also what gets saved and restored.
   */
  private int currentPage;
  private float positionOffset;
  private int scrollState;
  private float indicatorWidth;
  private float indicatorPathLength;
  private int fadeDelay;
  private int fadeLength;
  /**
   * Cached adapter; once set, getTabAdapter returns it without asking the pager again.
   */
  public HomePagerAdapter tabAdapter;
  View.OnClickListener tabClickListener = new IndicatorTabClickListener(this);
  Context context;
  TextView tabMessage;
  TextView tabGuild;
  TextView tabDiscovery;
  TextView tabHc;
  TextView tabMe;

  TitleCallback titleListener;

  public HomePageIndicator(Context context) {
    this(context, null);
  }

  public HomePageIndicator(Context context, AttributeSet attrs) {
    this(context, attrs, R.attr.vpiIndicatorStyle);
  }

  public HomePageIndicator(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public void setIndicatorWidth(float indicatorWidth) {
    this.indicatorWidth = indicatorWidth;
  }

  public void setIndicatorPathLength(float indicatorPathLength) {
    this.indicatorPathLength = indicatorPathLength;
  }

  public void setFadeDelay(int viewFadeDelay) {
    this.fadeDelay = viewFadeDelay;
  }

  public void setFadeLength(int viewFadeLength) {
    this.fadeLength = viewFadeLength;
  }

  public void setSelectedColor(int selectedColor) {
    this.paint.setColor(selectedColor);
    invalidate();
  }

  /**
   * Splits the padded width evenly among the pages. Example: width 500, padding 10 on each side, 5
   * pages gives 96 px slots. Page 1 at offset 0.5 then draws from 154 to 250. Nothing is drawn
   * without a pager or with zero pages.
   */
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (viewPager != null) {
      PagerAdapter adapter = viewPager.getAdapter();
      int count = adapter.getCount();
      if (count != 0) {
        // A stored page past the end, such as after the adapter shrinks, selects the last page
        // instead and skips drawing for this frame.
        if (currentPage >= count) {
          setCurrentItem(count - 1);
        } else {
          int paddingLeft = getPaddingLeft();
          float partialWidth = (getWidth() - paddingLeft - getPaddingRight()) / (1.0f * count);
          float left = paddingLeft + (currentPage + positionOffset) * partialWidth;
          float right = left + partialWidth;
          float top = getPaddingTop();
          float bottom = getHeight() - getPaddingBottom();
          canvas.drawRect(left, top, right, bottom, paint);
        }
      }
    }
  }

  public void setViewPager(ViewPager viewPager) {
    // Rebinding the same pager does nothing; a new pager first detaches this listener from the old
    // one so only one pager drives the indicator.
    if (this.viewPager != viewPager) {
      PagerAdapter adapter;
      if (this.viewPager != null) {
        this.viewPager.setOnPageChangeListener(null);
      }
      adapter = viewPager.getAdapter();
      if (adapter == null) {
        throw new IllegalStateException("ViewPager does not have adapter instance.");
      }
      this.viewPager = viewPager;
      viewPager.setOnPageChangeListener(this);
      invalidate();
    }
  }

  /**
   * tabViews needs at least five entries, since indexes 0 to 4 are read. All five share one click
   * listener, while the five TextViews are the ones whose enabled state updateTabs toggles.
   */
  public void setTabView(Context context, TextView tabMessage, TextView tabGuild, TextView tabDiscovery,
                         TextView tabHc, TextView tabMe, View... tabViews) {
    this.context = context;
    this.tabMessage = tabMessage;
    this.tabGuild = tabGuild;
    this.tabDiscovery = tabDiscovery;
    this.tabHc = tabHc;
    this.tabMe = tabMe;

    tabViews[0].setOnClickListener(tabClickListener);
    tabViews[1].setOnClickListener(tabClickListener);
    tabViews[2].setOnClickListener(tabClickListener);
    tabViews[3].setOnClickListener(tabClickListener);
    tabViews[4].setOnClickListener(tabClickListener);
  }

  public void setViewPager(ViewPager viewPager, int initialPosition) {
    setViewPager(viewPager);
    setCurrentItem(initialPosition);
  }

  /**
   * When the item is already current, an added Refreshable fragment is refreshed rather than
   * switched to. Otherwise, entering index 3 loads plugin 11 if it is ready but not yet loaded and
   * reports the tab as selected. Leaving index 3 reports it as deselected.
   */
  public void setCurrentItem(int item) {
    tabAdapter = getTabAdapter();
    Fragment newFragment = tabAdapter.getFragmentAt(item);
    boolean selectSameItem = (viewPager.getCurrentItem() == item);
    if (selectSameItem) {
      if (newFragment != null && newFragment instanceof Refreshable && newFragment.isAdded()) {
        Refreshable refreshable = (Refreshable) newFragment;
        refreshable.refresh();
      }
    }
    if (!selectSameItem) {
      if (item == 3) {
        PluginApi manager = ManagerProxy.getManager(PluginApi.class);
        if (manager.isPluginReady(11)
            && !manager.isPluginLoaded(11)) {
          Log.v("j.d.doe", "load HC plugin in HomePageIndicator");
          manager.loadPlugin(this.getContext(), 11, null);
        }
        manager.onHCTabSelected(true);
      } else if (viewPager.getCurrentItem() == 3) {
        PluginApi manager = ManagerProxy.getManager(PluginApi.class);
        manager.onHCTabSelected(false);
      }
    }
    // false switches pages without smooth scrolling.
    viewPager.setCurrentItem(item, false);
    if (newFragment != null && newFragment.isAdded() && newFragment.getView() != null){
      newFragment.getView().setAlpha(1.0f);
    }
    refreshMessageTab();
    
    if (newFragment != null){
      if (newFragment instanceof HomeGameTabFragment){
        ((HomeGameTabFragment)newFragment).refreshGameList();
      }
    }
  }

  /**
   * Leaves only the tab for this position enabled and reports its event; a position outside 0 to 4
   * leaves all five disabled and reports nothing. Position 2 enables the discovery tab when the
   * adapter has the home game tab and the HC tab otherwise, and it also triggers the discovery
   * service check.
   */
  private void updateTabs(int position) {
    tabMessage.setEnabled(false);
    tabGuild.setEnabled(false);
    tabDiscovery.setEnabled(false);
    tabHc.setEnabled(false);
    tabMe.setEnabled(false);
    switch (position) {
      case 0:
        tabMessage.setEnabled(true);
        StatisticReporter.reportEvent(getContext(), "message_tab", "");
        break;
      case 1:
        tabGuild.setEnabled(true);
        StatisticReporter.reportEvent(getContext(), "guild_tab", "");
        break;
      case 2:
        // Uses the cached tabAdapter field directly, so it must already have been filled by
        // getTabAdapter.
        if (tabAdapter.hasHomeGameTab()) {
          tabDiscovery.setEnabled(true);
        } else {
          tabHc.setEnabled(true);
        }
        StatisticReporter.reportEvent(getContext(), "discovery_tab", "");
        ManagerProxy.getManager(DiscoveryService.class).checkCircleActivityAndNewGameTimeOVer();
        break;
      case 3:
        tabHc.setEnabled(true);
        StatisticReporter.reportEvent(getContext(), "hc_tab", "");
        break;
      case 4:
        tabMe.setEnabled(true);
        StatisticReporter.reportEvent(getContext(), "me_tab", "");
        break;
    }
  }

  public void onPageScrollStateChanged(int state) {
    this.scrollState = state;
    if (pageChangeListener != null) {
      pageChangeListener.onPageScrollStateChanged(state);
    }
    // The contact fragment's side bar is hidden while the pager moves and shown again only at
    // SCROLL_STATE_IDLE.
    tabAdapter = getTabAdapter();
    Fragment contactFragment = tabAdapter.getFragmentAt(1);
    if (contactFragment != null && contactFragment.isAdded() && contactFragment instanceof ContactFragment) {
      boolean visible = ((this.scrollState == ViewPager.SCROLL_STATE_IDLE) ? true : false);
      ((ContactFragment) contactFragment).sideBar.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
  }

  /**
   * Does nothing until setTabView has stored a context. An unknown position sends two empty
   * strings. At position 1 the main title depends on whether the user is in a guild.
   */
  public void updateTitle(int position) {
    if (context == null) {
      return;
    }
    String title = "";
    String leftTitle = "";
    boolean isInGuild = ManagerProxy.getManager(GuildService.class).isInGuild();
    switch (position) {
      case 0:
        title = context.getString(R.string.inbox);
        leftTitle = context.getString(R.string.meet_friend);
        break;
      case 1:
        title = isInGuild ? context.getString(R.string.guild_search) : context.getString(
            R.string.guild_create);
        leftTitle = context.getString(R.string.contract);
        break;
      case 2:
        leftTitle = context.getString(R.string.faxian);
        title = context.getString(R.string.home_tab_discovery);
        break;
      case 3:
        title = context.getString(R.string.hc_tab);
        leftTitle = context.getString(R.string.hc_tab);
        break;
      case 4:
        title = context.getString(R.string.me);
        leftTitle = context.getString(R.string.me);
        break;
    }
    if (titleListener != null) {
      titleListener.setTitle(leftTitle);
      titleListener.updateTitle(title);
    }
  }

  public void setTitleTextChangeListener(TitleCallback titleListener) {
    this.titleListener = titleListener;
  }

  public void onPageScrolled(int position, float positionOffset,
      int positionOffsetPixels) {
    currentPage = position;
    this.positionOffset = positionOffset;
    invalidate();
    if (pageChangeListener != null) {
      pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }
  }

  /**
   * Invalidates only when idle, because during a scroll onPageScrolled already redraws on every
   * step. At position 1 it also offers the guild join dialog when the context is a
   * FragmentActivity.
   */
  public void onPageSelected(int position) {
    updateTabs(position);
    if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
      invalidate();
    }
    if (pageChangeListener != null) {
      pageChangeListener.onPageSelected(position);
    }
    tabAdapter = getTabAdapter();
    refreshMessageTab();
    updateTitle(position);
    if (position == 1 && context instanceof FragmentActivity) {
      GuildSearchMainFragment.showJoinDialog((FragmentActivity) context);
    }

  }

  /**
   * Returns the message fragment at index 0 to its first inner tab; it needs tabAdapter to be
   * non-null.
   */
  private void refreshMessageTab() {
    Fragment messageFragment = tabAdapter.getFragmentAt(0);
    if (messageFragment != null && messageFragment.isAdded() && messageFragment instanceof MessageMainFragment) {
      ((MessageMainFragment) messageFragment).scrollToFirstTab();
    }
  }

  public void setOnPageChangeListener(OnPageChangeListener listener) {
    this.pageChangeListener = listener;
  }

  @Override
  public void onRestoreInstanceState(Parcelable state) {
    // The cast requires the state to come from onSaveInstanceState; only currentPage is restored,
    // and the offset stays as it was.
    PageIndicatorSavedState savedState = (PageIndicatorSavedState) state;
    super.onRestoreInstanceState(savedState.getSuperState());
    currentPage = savedState.currentPage;
    requestLayout();
  }

  public Parcelable onSaveInstanceState() {
    Parcelable superState = super.onSaveInstanceState();
    PageIndicatorSavedState savedState = new PageIndicatorSavedState(superState);
    savedState.currentPage = currentPage;
    return savedState;
  }

  /**
   * Throws before setViewPager has bound a pager. The pager's adapter must be a HomePagerAdapter
   * or the cast fails.
   */
  public HomePagerAdapter getTabAdapter() {
    if (tabAdapter != null) {
      return tabAdapter;
    } else {
      if (viewPager == null) {
        throw new IllegalStateException("ViewPager has not been bound.");
      }
      return (HomePagerAdapter) viewPager.getAdapter();
    }
  }
}
