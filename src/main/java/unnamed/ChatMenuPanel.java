/*
 * Builds the paged attachment menu for a chat with one account and drives the team-voice room flow
 * started from it. The constructor fetches the account's menu items and inflates a ViewPager whose
 * pages are grids of eight items in four columns. One dot per page is kept in step through
 * currentPage and updateIndicators by a page listener. Taps arrive through MenuItemClickListener3.
 * Room requests go through joinOrCreateRoom, which checks room membership, then the network type,
 * before calling the team-voice service. Create and join show a modal loading dialog, which the
 * result callbacks close with dismissLoading before they report errors.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;

import java.util.List;

public class ChatMenuPanel {

  private static final String TAG = ChatMenuPanel.class.getSimpleName();

  private View rootView;

  // ViewPager
  private ViewPager viewPager;
  private GridPagerAdapter pagerAdapter;

  // indicators
  protected LinearLayout menuContainer;
  /**
   * Index of the selected pager page. The page listener writes it, and updateIndicators reads it
   * to pick the highlighted dot.
   */
  int currentPage = 0;
  /**
   * Extra bottom padding for the indicator row. Zero means the layout's own padding is left alone.
   */
  private int bottomPadding;

  FragmentActivity activity;
  String account;

  /**
   * Optional receiver that notifyAction calls before each menu tap is handled. It may stay null.
   */
  private ActionListener listener;
  private List<MenuItem2> menuItems;

  public ChatMenuPanel(FragmentActivity activity, String account) {
    this.activity = activity;
    this.account = account;
    // The menu list is fetched once for the account. refresh rebuilds pages from this same list,
    // so only changes made to this list object appear.
    this.menuItems = new MenuItemProvider().getItems(account);
    // Eight items per page in four columns gives two rows per page. For example, ten items make
    // two pages, holding eight and two.
    setupPager(8, 4);
  }

  public void refresh() {
    // The adapter returns POSITION_NONE for every page, so this makes the pager drop and re-create
    // all pages. The indicator dots are built only in setupPager.
    pagerAdapter.notifyDataSetChanged();
  }

  public void setListener(ActionListener listener) {
    this.listener = listener;
  }

  /**
   * 添加menu内容
   */
  private void setupPager(int pageSize, int columns) {
    // Inflated without a parent. The caller places the root obtained through getRootView.
    rootView = LayoutInflater.from(activity).inflate(R.layout.chatting_menu, null);
    menuContainer = (LinearLayout) rootView.findViewById(R.id.menuContainer);
    viewPager = (ViewPager) rootView.findViewById(R.id.menuPager);
    pagerAdapter = new GridPagerAdapter(activity, menuItems, pageSize, columns, itemClickListener);
    viewPager.setAdapter(pagerAdapter);
    viewPager.setOnPageChangeListener(new PageChangeListener(this));
    viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
    // The dots depend on the adapter's page count, so they must be built after the adapter is set.
    setupIndicators();
  }

  private void setupIndicators() {
    int pageCount = pagerAdapter.getCount();
    menuContainer.removeAllViews();

    // A single page gets no dots. Returning here also skips updateIndicators, so any padding is
    // applied later through setBottomPadding. With no items, the page count is 0 and the loop adds
    // nothing.
    if (1 == pageCount) {
      return;
    }

    // Adds one blank ImageView per page. updateIndicators casts every child back to ImageView, so
    // nothing else may be added to this container.
    for (int i = 0; i < pageCount; i++) {
      ImageView indicator = new ImageView(activity);
      LinearLayout.LayoutParams lp =
          new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      lp.leftMargin = getIndicatorMargin();
      lp.rightMargin = getIndicatorMargin();
      lp.gravity = Gravity.TOP;
      menuContainer.addView(indicator, lp);
    }
    updateIndicators();
  }

  public void setBottomPadding(int bottomPadding) {
    this.bottomPadding = bottomPadding;
    updateIndicators();
  }

  /**
   * 更新menu指示器
   */
  final void updateIndicators() {
    // Padding is applied only when it is non-zero. A later value of zero does not reset an earlier
    // padding.
    if (bottomPadding != 0) {
      menuContainer.setPadding(0, 0, 0, bottomPadding);
    }
    for (int i = 0; i < menuContainer.getChildCount(); i++) {
      ImageView indicator = (ImageView) menuContainer.getChildAt(i);
      // Only the dot at currentPage is drawn as current. For example, page 1 of 3 gives other,
      // current, other.
      if (i == currentPage) {
        indicator.setImageResource(R.drawable.ic_indicator_current_1);
      } else {
        indicator.setImageResource(R.drawable.ic_indicator_other_1);
      }
    }
  }

  private int getIndicatorMargin() {
    return activity.getResources().getDimensionPixelOffset(R.dimen.margin_tiny);
  }

  /**
   * Field initializers run before the constructor body, so this listener exists by the time
   * setupPager hands it to the adapter.
   */
  private AdapterView.OnItemClickListener itemClickListener = new MenuItemClickListener3(this);

  public View getRootView() {
    return rootView;
  }

  public void setVisibility(int visibility) {
    rootView.setVisibility(visibility);
  }

  /**
   * Menu item 1 lands here and opens camera capture with the activity.
   */
  protected void startChat() {
    CameraCapture.startCamera(activity);
  }

  public void showContinueDialog(final FragmentActivity activity) {
    // The wording depends on whether the channel service reports a current app id above zero.
    String content = ManagerProxy.getManager(ChannelService2.class).getCurrentAppId() > 0 ? activity.getString(R.string.not_quit_game_room_confirm) :
        activity.getString(R.string.not_quit_room_confirm);
    AlertDialogFragment dialogFragment =
        AlertDialogFragment.createWithFlags("", content, true, true);
    dialogFragment.setPositiveOverride("继续");
    // On confirm, control passes to QuitChannelClickListener with this panel and dialog.
    // QuitChannelCallback3 resumes with joinOrCreateRoom when the quit returns code 0.
    dialogFragment.setPositiveClickListener(new QuitChannelClickListener(this, dialogFragment));
    dialogFragment.show(activity.getSupportFragmentManager(), "");
  }

  void showCallInDialog(final TextView titleView) {
    // The content string is formatted with the called-user names the team-voice service returns
    // for this account.
    AlertDialogFragment dialogFragment = AlertDialogFragment.createWithTitleAndContentCancelable(activity.getString(R.string.call_in_dialog_title),
        activity.getString(R.string.call_in_dialog_content, ManagerProxy.getManager(TeamVoiceService.class).getCalledUserNameList(account)));
    dialogFragment.setPositiveClickListener(new CallInClickListener(this, dialogFragment, titleView));
    dialogFragment.show(activity.getSupportFragmentManager(), "");
  }

  void sendCallInMessage(final TextView titleView) {
    // Reports and sends only when the remaining cooldown is exactly 0. Otherwise the confirmed tap
    // has no effect.
    if (0 == ManagerProxy.getManager(TeamVoiceService.class).getContactCallInCoolDownRemainingTime(account)) {
      StatisticReporter.reportEvent(activity, "send_call_in_msg", "app");
      ManagerProxy.getManager(ChatService.class).sendCallInMsg(account);
    }
  }

  final void notifyAction() {
    if (listener != null) {
      listener.onAction();
    }
  }

  final void joinOrCreateRoom() {
    // The order of checks matters. If the user is already in this account's room, it joins
    // directly. If in some other room, it asks before switching. If in no room, it goes to
    // joinTeamVoice.
    if (ManagerProxy.getManager(TeamVoiceService.class).isInRoom(account)) { //直接进相应房间
      joinRoom2();
    } else if (ManagerProxy.getManager(TeamVoiceService.class).isInRoom()) { //在其它房间, 给出提示
      showSwitchRoomDialog();
    } else {//其它, 加入房间
      joinTeamVoice();
    }
  }

  final void joinTeamVoice() {
    // An existing room for the contact is joined; otherwise one is created. Both paths check the
    // network first.
    if (ManagerProxy.getManager(TeamVoiceService.class).isContactHasTeamVoice(account)) { //已经有房间了, 加入或在房间内
      joinWithNetworkCheck();
    } else {//没有房间, 创建房间
      checkNetworkThenCreate();
    }
  }

  private void showCreateRoomConfirm() {
    // This is the cellular warning for the join path. Confirming it dismisses the dialog and joins
    // the contact's existing room.
    AlertDialogFragment dialogFragment =
        AlertDialogFragment.createWithFlags("", activity.getString(R.string.room_not_join_wifi), true, true);
    dialogFragment.setPositiveClickListener(new JoinRoomClickListener(this, dialogFragment));
    dialogFragment.show(activity.getSupportFragmentManager(), "");
  }

  /**
   * 不是wifi网络给出提示
   */
  private void showCellularConfirm() {
    // This is the cellular warning for the create path. Confirming it dismisses the dialog and
    // creates a room.
    AlertDialogFragment dialogFragment =
        AlertDialogFragment.createWithFlags("", activity.getString(R.string.room_not_join_wifi), true, true);
    dialogFragment.setPositiveClickListener(new CreateRoomClickListener(this, dialogFragment));
    dialogFragment.show(activity.getSupportFragmentManager(), "");
  }

  private void checkNetworkThenCreate() {
    INetworkManager networkManager = ManagerProxy.getManager(INetworkManager.class);
    NetworkType networkType = networkManager.getNetworkState();
    // With no network, only a toast is shown. On Wi-Fi, the room is created at once. Any other
    // network type asks the user first.
    if (networkType == NetworkType.UNAVAILABLE) {
      UiHelper.showToast(activity, activity.getString(R.string.network_not_available));
    } else {
      if (networkType == NetworkType.WIFI) {
        createRoom2();
      } else {
        showCellularConfirm();
      }
    }
  }

  /**
   * 加入房间检查网络
   */
  public void joinWithNetworkCheck() {
    INetworkManager networkManager = ManagerProxy.getManager(INetworkManager.class);
    NetworkType networkType = networkManager.getNetworkState();
    // Same three-way split as the create path. No network shows a toast, Wi-Fi joins at once, and
    // any other type asks first.
    if (networkType == NetworkType.UNAVAILABLE) {
      UiHelper.showToast(activity, activity.getString(R.string.network_not_available));
    } else {
      if (networkType == NetworkType.WIFI) {
        joinRoom2();
      } else {
        showCreateRoomConfirm();
      }
    }
  }

  final void createRoom2() {
    // The loading dialog cannot be cancelled, so CreateRoomCallback calls dismissLoading first for
    // every result code.
    showLoading();
    ManagerProxy.getManager(TeamVoiceService.class).createRoom(account, new CreateRoomCallback(this, activity));
  }

  public void joinRoom2() {
    showLoading();
    // The session id comes from the service for this account and is passed unchanged to joinRoom.
    int roomSessionId = ManagerProxy.getManager(TeamVoiceService.class).getRoomSessionId(account);
    ManagerProxy.getManager(TeamVoiceService.class).joinRoom(account, roomSessionId, new JoinRoomCallback(this, activity));
  }

  void showErrorDialog(String msg, int errorCode) {
    // A blank message falls back to the text mapped from the error code. Either way, the retry
    // hint is appended, and then the code in parentheses; for example, code -2 ends with "(-2)".
    String content = StringUtils.isBlank(msg) ? ErrorCodes.getErrorMessage(errorCode) + activity.getString(R.string.team_voice_try_again) :
        msg + activity.getString(R.string.team_voice_try_again);
    AlertDialogFragment dialogFragment = AlertDialogFragment.createWithFlags("", content + "(" + errorCode + ")", true, false);
    dialogFragment.setPositiveClickListener(new DismissClickListener7(this, dialogFragment));
    dialogFragment.show(activity.getSupportFragmentManager(), "");
  }

  private void showSwitchRoomDialog() {
    String content = ManagerProxy.getManager(ChannelService2.class).getCurrentAppId() > 0 ? activity.getString(R.string.not_quit_game_room_confirm) :
        activity.getString(R.string.not_quit_room_confirm);
    // Shown when the user is already in another room. Confirming it runs joinTeamVoice, which
    // joins or creates a room for this account.
    AlertDialogFragment dialogFragment = AlertDialogFragment.createWithFlags(activity.getString(R.string.join_already), content, true, true);
    dialogFragment.setPositiveClickListener(new JoinTeamVoiceClickListener(this, dialogFragment));
    dialogFragment.show(activity.getSupportFragmentManager(), "");
  }

  /**
   * Holds the dialog shown by showLoading until dismissLoading clears it.
   */
  private LoadingDialog2 loadingDialog;

  private void showLoading() {
    // A new dialog is created on every call. If one is already showing, the field is replaced, and
    // only the newest one can then be dismissed.
    loadingDialog = new LoadingDialog2(activity);
    loadingDialog.setMessage(activity.getString(R.string.team_voice_loading));
    loadingDialog.setCanceledOnTouchOutside(false);
    loadingDialog.setCancelable(false);
    loadingDialog.show();
  }

  public void dismissLoading() {
    // Does nothing when no dialog is held or it is no longer showing. The field is cleared only
    // after a dismiss.
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
      loadingDialog = null;
    }
  }
}
