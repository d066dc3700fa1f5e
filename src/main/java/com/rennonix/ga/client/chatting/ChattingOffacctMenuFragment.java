/*
 * Menu bar shown while chatting with an official account, with up to three top-level items and
 * popup submenus. The account is looked up from the EXTRA_CHAT_ACCOUNT argument before the views
 * are built. refreshMenu then hides everything and shows the button, item slots and badges again
 * from the account's officialConfig. Item clicks, the menu button, popup rows and account update
 * events each go to their own listener class, which uses the static entry points to read or
 * replace the account and popup and to call refreshMenu, showPopup or handleMenuItem. A chosen
 * item's icon value goes to ControlBlockHandler, and the host activity, when it implements
 * OffacctMenuView, is told when there are no menu items.
 */
package com.rennonix.ga.client.chatting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.service.offacct.IOfficialAccountEvent;

import java.util.ArrayList;
import java.util.List;

import unnamed.ControlBlockHandler;
import unnamed.ControlBlockListener;
import unnamed.ManagerProxy;
import unnamed.MenuItem6;
import unnamed.OfficialAccount;
import unnamed.OfficialAccountService;
import unnamed.OffacctListUpdateListener;
import unnamed.OffacctLoadingListener;
import unnamed.OffacctMenuClickListener;
import unnamed.OffacctMenuItemClickListener;
import unnamed.OffacctMenuPopupItemClickListener;
import unnamed.OffacctMenuView;
import unnamed.OffacctPopupDismissListener;
import unnamed.StatisticReporter;

public class ChattingOffacctMenuFragment extends BaseFragment {

	/**
	 * The key is prefixed with the class name, so it is distinct from other fragments' argument
	 * keys.
	 */
	public static final String EXTRA_CHAT_ACCOUNT = ChattingOffacctMenuFragment.class.getName() + ".EXTRA_CHAT_ACCOUNT";

	private View menuView;
	/**
	 * titleViews, itemViews and badgeViews are parallel lists: index i in each refers to the same
	 * slot, 0 to 2, in the order onCreateView adds them.
	 */
	private List<TextView> titleViews = new ArrayList<TextView>();
	private List<View> itemViews = new ArrayList<View>();
	private List<View> badgeViews = new ArrayList<View>();
	private ImageButton menuButton;

	private ControlBlockHandler menuHelper;
	private OfficialAccount offacctInfo;

	/**
	 * Holds the most recently shown submenu popup, so onDestroy can dismiss it.
	 */
	private PopupWindow popupWindow;

	/**
	 * Stays null when the host activity does not implement OffacctMenuView; refreshMenu checks for
	 * null before calling it.
	 */
	private OffacctMenuView listener;

	/*
	 * Static entry points that let the listeners reach this fragment's private state.
	 */
	public static OffacctMenuView getMenuView(ChattingOffacctMenuFragment fragment) {
		return fragment.listener;
	}

	public static OfficialAccount getOfficialAccount(ChattingOffacctMenuFragment fragment) {
		return fragment.offacctInfo;
	}

	public static void setOfficialAccount(ChattingOffacctMenuFragment fragment, OfficialAccount account) {
		fragment.offacctInfo = account;
	}

	public static void refreshMenu(ChattingOffacctMenuFragment fragment) {
		fragment.refreshMenu();
	}

	public static List<TextView> getMenuTextViews(ChattingOffacctMenuFragment fragment) {
		return fragment.titleViews;
	}

	public static PopupWindow getSubMenuPopup(ChattingOffacctMenuFragment fragment) {
		return fragment.popupWindow;
	}

	public static void setSubMenuPopup(ChattingOffacctMenuFragment fragment, PopupWindow popup) {
		fragment.popupWindow = popup;
	}

	public static void onMenuItemClicked(ChattingOffacctMenuFragment fragment, MenuItem6 menuItem) {
		fragment.handleMenuItem(menuItem);
	}

	public static void showSubMenu(ChattingOffacctMenuFragment fragment, List<MenuItem6> items, View anchorView, TextView title) {
		fragment.showPopup(items, anchorView, title);
	}

	private View.OnClickListener buttonClickListener = new OffacctMenuClickListener(this);

	private View.OnClickListener itemClickListener = new OffacctMenuItemClickListener(this);

	private IOfficialAccountEvent.IntoUpdatedEvent updateListener = new OffacctListUpdateListener(this);

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (activity instanceof OffacctMenuView) {
			listener = (OffacctMenuView) activity;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Must run first, because ControlBlockHandler receives offacctInfo at construction and
		// refreshMenu reads it.
		loadOffacctInfo();

		menuView = inflater.inflate(R.layout.chatting_offacct_menu, container, false);

		TextView title1 = (TextView) menuView.findViewById(R.id.menu_title_1);
		TextView title2 = (TextView) menuView.findViewById(R.id.menu_title_2);
		TextView title3 = (TextView) menuView.findViewById(R.id.menu_title_3);
		View item1 = menuView.findViewById(R.id.menu_item_1);
		View item2 = menuView.findViewById(R.id.menu_item_2);
		View item3 = menuView.findViewById(R.id.menu_item_3);
		View badge1 = menuView.findViewById(R.id.badge_1);
		View badge2 = menuView.findViewById(R.id.badge_2);
		View badge3 = menuView.findViewById(R.id.badge_3);
		menuButton = (ImageButton) menuView.findViewById(R.id.menu_btn);

		item1.setOnClickListener(itemClickListener);
		item2.setOnClickListener(itemClickListener);
		item3.setOnClickListener(itemClickListener);
		menuButton.setOnClickListener(buttonClickListener);

		// The order of these additions fixes which slot index maps to which item, title and badge.
		titleViews.add(title1);
		titleViews.add(title2);
		titleViews.add(title3);
		itemViews.add(item1);
		itemViews.add(item2);
		itemViews.add(item3);
		badgeViews.add(badge1);
		badgeViews.add(badge2);
		badgeViews.add(badge3);

		menuHelper = new ControlBlockHandler(getActivity(), getFragmentManager(), offacctInfo);
		menuHelper.setListener(menuCallback);

		// refreshMenu needs menuButton and the three filled lists, so it runs only after they are
		// all set up.
		refreshMenu();
		// Only the account with this rawId reports a page-view statistic.
		if (offacctInfo != null && offacctInfo.rawId == 338) {
			StatisticReporter.reportEvent(getActivity(), "top_game_official_pv", "");
		}

		return menuView;
	}

	protected void loadOffacctInfo() {
		if (getArguments() != null) {
			String accountStr = getArguments().getString(EXTRA_CHAT_ACCOUNT);
			// When the lookup returns null, refreshMenu leaves the whole menu hidden.
			offacctInfo = ManagerProxy.getManager(OfficialAccountService.class).getOfficialAccountInfo(accountStr);
		}
	}

	@Override
	protected void addEvents() {
		super.addEvents();
		EventCenter.addHandlerWithSource(this, updateListener);
	}

	private void refreshMenu() {
		// Everything is reset first, so slots, badges and tags from a previous config do not
		// linger when the account updates.
		menuView.setVisibility(View.GONE);
		for (View item : itemViews) {
			item.setVisibility(View.GONE);
			item.setTag(null);
		}
		for (View badge : badgeViews) {
			badge.setVisibility(View.GONE);
		}
		menuButton.setVisibility(View.GONE);

		if (offacctInfo == null || offacctInfo.officialConfig == null) {
			return;
		}
		// The menu button depends only on the enabled flag, not on whether there are items.
		if (offacctInfo.officialConfig.enabled) {
			menuButton.setVisibility(View.VISIBLE);
		}
		// With no items, the host is told the menu is off and, if the account is enabled, is
		// switched to the keyboard; without a host, nothing further happens.
		if (offacctInfo.officialConfig.menuItems == null) {
			if (listener != null) {
				listener.setOffacctMenuEnabled(false);
				
				if (offacctInfo.officialConfig.enabled) {
					listener.onKeyboardBtnClicked();
				} else {
					menuView.setVisibility(View.GONE);
				}
			}
			return;
		}
		menuView.setVisibility(View.VISIBLE);
		List<MenuItem6> menuItems = offacctInfo.officialConfig.menuItems;
		// Takes the smaller of the slot count and the item count: 5 items fill slots 0 to 2, while
		// 2 items fill slots 0 and 1 and leave slot 2 hidden.
		int itemCount = titleViews.size() > menuItems.size() ? menuItems.size() : titleViews.size();
		for (int i = 0; i < itemCount; i++) {
			MenuItem6 menuItem = menuItems.get(i);
			titleViews.get(i).setText(menuItem.text);
			itemViews.get(i).setVisibility(View.VISIBLE);
			// A badge marks top-level items that have a submenu.
			if (menuItem.children != null && menuItem.children.size() > 0) {
				badgeViews.get(i).setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters every handler added with this fragment as the source, and closes any popup
		// still open.
		EventCenter.removeSource(this);
		if (popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
		}
	}

	private ControlBlockListener menuCallback = new OffacctLoadingListener(this);

	@SuppressLint("InflateParams")
	private void showPopup(List<MenuItem6> items, View anchorView, TextView title) {
		// The title is highlighted while the popup is open; the dismiss listener receives the same
		// title view.
		title.setTextColor(ResourceHelper.getColor(R.color.em_chatting));
		// The popup is cached on the anchor view's tag under this layout id, so it is built once
		// per anchor; later calls reuse it and do not rebuild it from the items passed in.
		PopupWindow pw = (PopupWindow) anchorView.getTag(R.layout.menu_popup_item);
		if (pw == null) {
			LayoutInflater inflater = getActivity().getLayoutInflater();
			ViewGroup container = (ViewGroup) inflater.inflate(R.layout.menu_popup_item, null, false);
			// index runs from 1 to size, so only the last row hides its divider; with 3 items,
			// rows 1 and 2 keep it and row 3 drops it.
			int index = 1;
			int size = items.size();
			for (MenuItem6 item : items) { // 子菜单
				LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.chatting_offacct_menu_popup_item, container, false);
				TextView popupItem = (TextView) layout.findViewById(R.id.menu_popup_item_title);
				if (index == size) {
					layout.findViewById(R.id.menu_popup_divider).setVisibility(View.GONE);
				} else {
					index++;
				}
				popupItem.setText(item.text);
				// The popup click listener reads the menu item back from this tag.
				popupItem.setTag(item);
				popupItem.setOnClickListener(new OffacctMenuPopupItemClickListener(this));
				container.addView(layout);
			}
			// The popup is as wide as its anchor and focusable.
			pw = new PopupWindow(container, anchorView.getWidth(), WindowManager.LayoutParams.WRAP_CONTENT, true);
			pw.setFocusable(true);
			pw.setTouchable(true);
			pw.setOutsideTouchable(true);
			// On older Android versions a PopupWindow dismisses on outside touches only when it
			// has a background drawable.
			pw.setBackgroundDrawable(new BitmapDrawable());
			pw.setOnDismissListener(new OffacctPopupDismissListener(this, title));
			anchorView.setTag(R.layout.menu_popup_item, pw);
		}
		int[] position = new int[2];
		anchorView.getLocationOnScreen(position); // 获取自身坐标的坐标
		// With BOTTOM gravity, y is measured up from the root's bottom edge: an anchor 48 px tall
		// puts the popup's bottom 52 px above it, and only the anchor's screen x is used.
		pw.showAtLocation(anchorView.getRootView(), Gravity.LEFT | Gravity.BOTTOM, position[0],
				anchorView.getHeight() + 4);
		popupWindow = pw;
	}

	private void handleMenuItem(MenuItem6 menuItem) {
		// Items without an icon value do nothing when chosen.
		if (menuItem == null || menuItem.icon == null) {
			return;
		}
		menuHelper.handleControlBlock(menuItem.icon);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

}
