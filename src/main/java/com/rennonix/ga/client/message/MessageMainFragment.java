/*
 * Runs the pager through MessageMainPagerAdapter and keeps the tab header and pager in step. A
 * page change listener reports swipes, and a tab switcher reports taps. The static accessors give
 * those helpers the pager and a way to move the header's selection. tabView and viewPager exist
 * only after onCreateView, so the public refresh methods check for null.
 */
package com.rennonix.ga.client.message;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rennonix.ga.R;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.message.wedget.MessageTabView;

import unnamed.FloatingTipView;
import unnamed.MessageMainPageChangeListener;
import unnamed.MessageMainPageSwitcher;
import unnamed.MessageMainPagerAdapter;

/**
 * Home tab 0: chats, rooms and contacts in a pager under a three-tab header.
 */
public class MessageMainFragment extends BaseFragment {
    private MessageTabView tabView;
    private ViewPager viewPager;
    /** The personal channel guide on screen, if any; dropped when it is dismissed. */
    public FloatingTipView guidePopup;

    public static MessageMainFragment newInstance() {
        return new MessageMainFragment();
    }

    public static ViewPager getViewPager(MessageMainFragment fragment) {
        return fragment.viewPager;
    }

    public static void dispatchSelectTab(MessageMainFragment fragment, int position) {
        // tabView is set in onCreateView, so this needs the view to exist.
        fragment.tabView.setSelected(position);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_main, container, false);
        tabView = (MessageTabView) view.findViewById(R.id.message_tab_view);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        // Uses the child fragment manager, so the pages are nested in this fragment and follow its
        // lifecycle.
        viewPager.setAdapter(new MessageMainPagerAdapter(this, getChildFragmentManager()));
        viewPager.addOnPageChangeListener(new MessageMainPageChangeListener(this));
        tabView.setOnTabSwitchOnclick(new MessageMainPageSwitcher(this));
        return view;
    }

    @Override
    public void onDestroyView() {
        // Closes the guide before the view goes, and clears the field so no stale popup is kept.
        if (guidePopup != null) {
            guidePopup.dismiss(false);
            guidePopup = null;
        }
        super.onDestroyView();
    }

    /**
     * Redraws the tab header, e.g. the new-contact dot.
     */
    public void refreshTabs() {
        // Null before onCreateView, so an early call does nothing.
        if (tabView != null) {
            tabView.refreshContactNewPoint();
        }
    }

    public void scrollToFirstTab() {
        if (viewPager != null) {
            // false jumps straight to the first page without the scroll animation.
            viewPager.setCurrentItem(0, false);
        }
    }
}
