/*
 * Four-page tab panel on BaseChannelJoiner. createChildContainer inflates the tab layout and
 * builds a contact list with a start-chat header, a channel list presenter, a search view and a
 * volume settings panel, adding them to a ViewPager in that order. initChildViews then binds the
 * tab, page and item handlers. show reloads the chat list unless the network manager reports kick
 * info; hide releases the sub-panels and resets. Adapter notifications happen only while the panel
 * is showing.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennonix.ga.base.util.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

public class ChatTabPanel extends BaseChannelJoiner {
	/**
	 * The pager holds the contact list at index 0, the channel list presenter at 1, the search
	 * view at 2 and the volume settings panel at 3, following the add order in
	 * createChildContainer.
	 */
	public static int TAB_LIST = 0;

	public static int TAB_MIC = 1;

	public static int TAB_VOICE = 2;

	public static int TAB_PLUGIN = 3;

	private View headerView;

	private ListView listView;

	private RecentContactAdapter listAdapter;

	ImageView iconView;

	View placeholderView;

	View contentView;

	View footerView;

	ViewPager viewPager;

	ContentView tabPanel;

	private RelativeLayout firstTab;

	private RelativeLayout secondTab;

	private RelativeLayout thirdTab;

	private RelativeLayout fourthTab;

	TextView tabLabel1;

	TextView tabLabel2;

	TextView tabLabel3;

	TextView tabLabel4;

	ImageView hintIcon;

	private ChannelListPresenter voicePanel;

	private ChannelSearchView micPanel;

	private ViewListPagerAdapter pagerAdapter;

	GroupActionCallback listener;

	public void setListener(GroupActionCallback listener) {
		this.listener = listener;
	}

	public ChatTabPanel(ViewGroup container, ViewGroup contentLayout) {
		super(container, contentLayout);
	}

	@Override
	protected ViewGroup createChildContainer() {
		// Inflated with a null root, so the returned view is not attached here; the base class
		// receives it as the return value.
		ViewGroup tabPanel = (ViewGroup) LayoutInflater.from(context).inflate(
				R.layout.t_teamvoice_tab, null);
		firstTab = (RelativeLayout) tabPanel.findViewById(R.id.first_tab);
		secondTab = (RelativeLayout) tabPanel.findViewById(R.id.second_tab);
		thirdTab = (RelativeLayout) tabPanel.findViewById(R.id.third_tab);
		fourthTab = (RelativeLayout) tabPanel.findViewById(R.id.fourth_tab);
		iconView = (ImageView) tabPanel.findViewById(R.id.icon);
		placeholderView = tabPanel.findViewById(R.id.bg_loading);
		contentView = tabPanel.findViewById(R.id.foreground);
		footerView = tabPanel.findViewById(R.id.footer);
		viewPager = (ViewPager) tabPanel.findViewById(R.id.vp_teamvoice_tab);
		tabLabel1 = (TextView) tabPanel.findViewById(R.id.first_tab_tv);
		tabLabel2 = (TextView) tabPanel.findViewById(R.id.second_tab_tv);
		tabLabel3 = (TextView) tabPanel.findViewById(R.id.third_tab_tv);
		tabLabel4 = (TextView) tabPanel.findViewById(R.id.fourth_tab_tv);
		hintIcon = (ImageView) tabPanel.findViewById(R.id.red_point);
		// The red point shows when the stored should_show flag is false and is hidden when it is
		// true.
		if (!ResourceHelper.getPreferencesProxy("tt_voice_app").getBoolean("should_show")) {
			hintIcon.setVisibility(View.VISIBLE);
		} else {
			hintIcon.setVisibility(View.GONE);
		}
		// Both sub-panels are built with rootContainer from the base class, which must already be
		// set when this method runs.
		voicePanel = new ChannelListPresenter(context, rootContainer);
		// The tabPanel field holds a VolumeSettingsPanel; refreshVolumeChecks casts on that
		// assumption.
		this.tabPanel = new VolumeSettingsPanel(context);
		micPanel = new ChannelSearchView(context, rootContainer, new PanelCallbackMode3(this));
		listView = (ListView) LayoutInflater.from(context).inflate(R.layout.t_hclv_normal, null);
		// The header is added before setAdapter below; older Android releases reject ListView
		// headers added after an adapter is set.
		initHeader();
		listView.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
		listAdapter = new RecentContactAdapter(this, context);
		listView.setAdapter(listAdapter);
		// The add order here fixes each page's index in the ViewPager, which the tab handlers and
		// page listener depend on.
		List<View> listViews = new ArrayList<View>();
		listViews.add(listView);
		listViews.add(voicePanel.getView());
		listViews.add(micPanel.getView());
		listViews.add(this.tabPanel.getView());
		pagerAdapter = new ViewListPagerAdapter(listViews);
		viewPager.setAdapter(pagerAdapter);
		return tabPanel;
	}

	private void initHeader() {
		headerView = LayoutInflater.from(context).inflate(R.layout.t_chat_tab_header, null);
		headerView.setOnClickListener(new StartChatClickListener(this));
		listView.addHeaderView(headerView);
	}

	/**
	 * The tab views are assigned in createChildContainer, which must run before these handlers are
	 * bound.
	 */
	@Override
	protected void initChildViews() {
		// The base setup runs first; the tab and list fields used below were assigned earlier in
		// createChildContainer.
		super.initChildViews();
		firstTab.setOnClickListener(new FirstTabClickListener(this));
		secondTab.setOnClickListener(new SecondTabClickListener(this));
		thirdTab.setOnClickListener(new ThirdTabClickListener(this));
		fourthTab.setOnClickListener(new FourthTabClickListener(this));
		viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
		listView.setOnItemClickListener(new ListItemClickListener(this));
		voicePanel.setListener(new PanelCallbackMode1(this));
	}

	@Override
	public void stop() {
		super.stop();
	}

	/**
	 * Only refreshes the contact list, and only while the panel is showing.
	 */
	public void attachLoadingView() {
		refreshListIfVisible();
	}

	/**
	 * Falls back to the manager's list when the adapter is empty. With zero adapter items,
	 * FloatWindowManager.getInstance().getChatList() is returned instead.
	 */
	public List<SessionItem> getChatList() {
		return listAdapter.getItems().size() > 0 ? listAdapter.getItems() :
				FloatWindowManager.getInstance().getChatList();
	}

	public void refreshVolumeChecks() {
		((VolumeSettingsPanel) tabPanel).refreshChecks();
	}

	public void refreshVoicePanel() {
		voicePanel.refresh();
	}

	@Override
	public void show() {
		super.show();
		// Empty kick info shows the header and reloads the adapter from the manager. Otherwise the
		// header is hidden and the adapter keeps its current items.
		if (TextUtils.isEmpty(ManagerProxy.getManager(INetworkManager.class).getKickedInfo())) {
			headerView.setVisibility(View.VISIBLE);
			listAdapter.setItems(FloatWindowManager.getInstance().getChatList());
			refreshListIfVisible();
		} else {
			headerView.setVisibility(View.GONE);
		}
		// The voice panel refresh and the search presenter load run whether or not kick info is
		// present.
		refreshVoicePanel();
		micPanel.getPresenter().load();
	}

	/**
	 * Dismisses the voice popup, releases the search panel, then calls the base reset, in that
	 * order.
	 */
	public void resetPanels() {
		voicePanel.dismissPopup();
		micPanel.release();
		reset();
	}

	@Override
	public void hide() {
		super.hide();
		// Every hide dismisses the voice popup, releases the search panel and calls reset.
		resetPanels();
	}

	public void setChatList(List<SessionItem> data) {
		listAdapter.setItems(data);
		refreshListIfVisible();
	}

	public void removeChat(String targetAccount) {
		listAdapter.removeItemById(targetAccount);
		refreshListIfVisible();
	}

	/**
	 * While hidden, the adapter still takes new items but is not notified; show later resets the
	 * items and refreshes.
	 */
	private void refreshListIfVisible() {
		if (isShowing()) {
			listAdapter.notifyDataSetChanged();
		}
	}
}
