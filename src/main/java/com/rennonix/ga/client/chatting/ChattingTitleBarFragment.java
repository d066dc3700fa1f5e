/*
 * Shows the chat screen's title bar for the one chat account passed in the fragment arguments: the
 * title text, a secretary badge, a mode button whose icon depends on the account, and broadcast
 * buttons that depend on whether the current user may send a broadcast. onCreateView reads the
 * account and binds the views, and onResume recomputes the title, mode button and broadcast
 * buttons. The click and event listener classes are built with this fragment and reach its private
 * state through the static accessors, which let them refresh the title or buttons when guild
 * admins, official account info or temp group events change. The callback comes from the hosting
 * activity and is cleared in onDestroy.
 */
package com.rennonix.ga.client.chatting;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.service.group.temp.ITempGroupEvent;
import com.rennonix.ga.service.guild.IGuildEvent;
import com.rennonix.ga.service.offacct.IOfficialAccountEvent;

import unnamed.Contact;
import unnamed.ContactService;
import unnamed.AccountUtils;
import unnamed.GroupBulletinApi;
import unnamed.GroupService;
import unnamed.AccountService;
import unnamed.OfficialAccountUpdateListener;
import unnamed.ManagerProxy;
import unnamed.TempGroupEventListener;
import unnamed.TitleBarActions;
import unnamed.TitleBarClickListener2;
import unnamed.GuildAdminsChangeListener;

public class ChattingTitleBarFragment extends BaseFragment {

  /**
   * Argument key for the chat account, prefixed with this class's name; onCreateView reads the
   * account from it.
   */
  public static final String EXTRA_CHAT_ACCOUNT = ChattingTitleBarFragment.class.getName() + ".EXTRA_CHAT_ACCOUNT";
  private View headerView;
  private ImageButton modeButton;
  private ImageButton broadcastButton;
  private TextView titleText;
  private ImageView secretaryIcon;
  private ImageButton disabledBroadcastButton;

  /**
   * Set from the arguments in onCreateView; the title, the mode button, the broadcast buttons and
   * the temp-group registration check in addEvents all read it.
   */
  private String chatAccount;

  /**
   * Result of the last updateBroadcastButtons run; it is false for system accounts without asking
   * the bulletin API.
   */
  private boolean canSendBroadcast;

  public TitleBarActions getCallback() {
    return callback;
  }

  /**
   * Holds the hosting activity only if that activity implements TitleBarActions, and is null
   * otherwise and after onDestroy; anything read through getCallback must allow for null.
   */
  private TitleBarActions callback;

  /*
   * Static entry points that let the listeners reach this fragment's private state.
   */
  public static TitleBarActions getCallback(ChattingTitleBarFragment fragment) {
    return fragment.callback;
  }

  public static String getChatAccount(ChattingTitleBarFragment fragment) {
    return fragment.chatAccount;
  }

  public static TextView getTitleText(ChattingTitleBarFragment fragment) {
    return fragment.titleText;
  }

  public static void refreshTitleOf(ChattingTitleBarFragment fragment) {
    fragment.refreshTitle();
  }

  public static void refreshBroadcastButtonsOf(ChattingTitleBarFragment fragment) {
    fragment.updateBroadcastButtons();
  }

  /**
   * One listener shared by the header, the mode button and the broadcast button; it is given this
   * fragment so it can reach state through the static accessors.
   */
  private View.OnClickListener clickListener = new TitleBarClickListener2(this);

  @Override public void onAttach (Activity activity) {
    super.onAttach(activity);
    // Casting only after the instanceof check lets a host without TitleBarActions attach without a
    // ClassCastException; callback then stays null.
    if (activity instanceof TitleBarActions) {
      callback = (TitleBarActions) activity;
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup containter, Bundle savedInstanceState) {
    // Requires arguments to be set; if the key is missing the account is null and every later
    // lookup runs with null.
    chatAccount = getArguments().getString(EXTRA_CHAT_ACCOUNT);
    View view = inflater.inflate(R.layout.chatting_title_bar_fragment, containter, false);
    headerView = view.findViewById(R.id.header);
    modeButton = (ImageButton)view.findViewById(R.id.mode);
    broadcastButton = (ImageButton) view.findViewById(R.id.annunciate);
    titleText = (TextView) view.findViewById(R.id.title);
    secretaryIcon = (ImageView) view.findViewById(R.id.guild_secretary_identity_icon);
    disabledBroadcastButton = (ImageButton) view.findViewById(R.id.disabled_annunciate);

    // The disabled broadcast button gets no click listener, so only the enabled one reacts to
    // taps.
    headerView.setOnClickListener(clickListener);
    modeButton.setOnClickListener(clickListener);
    broadcastButton.setOnClickListener(clickListener);

    return view;
  }

  @Override public void onResume() {
    super.onResume();
    // Recomputing on every resume makes changes made while the fragment was paused show up when it
    // returns.
    updateBroadcastButtons();
    updateChatButton();
    refreshTitle();
  }

  @Override public void onPause() {
    super.onPause();
  }



  @Override protected void addEvents() {
    super.addEvents();
    // Every handler is registered with this fragment as its source, so the single removeSource
    // call in onDestroy drops all of them.
    EventCenter.addHandlerWithSource(this, guildAdminsChangeHandler);
    EventCenter.addHandlerWithSource(this, officialAccountUpdatedEvent);
    // The temp-group handler is added only for temp group accounts; other chats never receive
    // those events here.
    if (AccountUtils.isTempGroupAccount(chatAccount)) {
      EventCenter.addHandlerWithSource(this, tempGroupEvent);
    }
  }

  /**
   * Picks the mode icon by account type: types 9 and 10 get the more icon, types 3 and 14 the user
   * icon, and other accounts the comment icon, unless they are system accounts.
   */
  private void updateChatButton(){
    int contactType = AccountUtils.getAccountType(chatAccount);
    modeButton.setVisibility(View.VISIBLE);
    if (contactType == 9 || contactType == 10) {
      modeButton.setImageDrawable(getResources().getDrawable(R.drawable.chatting_more_normal));
    }
    else if (contactType == 3 || contactType == 14) {
      modeButton.setImageDrawable(getResources().getDrawable(R.drawable.chatting_user_normal));
    }
    else {
      if (AccountUtils.isSystemAccount(chatAccount)) {
        // INVISIBLE rather than GONE keeps the button's space, so the rest of the title bar does
        // not shift for system accounts.
        modeButton.setVisibility(View.INVISIBLE);
      } else if (AccountUtils.isOfficialAccount(chatAccount)) {
        modeButton.setImageDrawable(getResources().getDrawable(R.drawable.chatting_comment_normal));
      } else {
        modeButton.setImageDrawable(getResources().getDrawable(R.drawable.chatting_comment_normal));
      }
    }
  }

  IGuildEvent.GuildAdminsChangeEvent guildAdminsChangeHandler = new GuildAdminsChangeListener(this);

  private ITempGroupEvent tempGroupEvent = new TempGroupEventListener(this);

  private IOfficialAccountEvent.IntoUpdatedEvent officialAccountUpdatedEvent = new OfficialAccountUpdateListener(this);

  private void refreshTitle() {
    // Falls back to the unknown string when no contact is found for the account.
    String newTitle = getString(R.string.unknow);
    Contact contact = AccountUtils.getContact(chatAccount);
    if (contact != null) {
      // Type 3 contacts take their title from GroupService's chatting group name; every other
      // contact uses its display name.
      if (contact.getContactType() == 3) {
        newTitle = ManagerProxy.getManager(GroupService.class).getChattingGroupName(chatAccount);
      } else {
        newTitle = contact.getDisplayName();
      }
    }

    if(titleText != null){
      titleText.setText(newTitle);
    }

    // The badge follows the ContactService check on every refresh, so a contact that loses the
    // secretary role loses the icon on the next call.
    boolean showGuildSecretaryIdentity = ManagerProxy.getManager(ContactService.class).isGuildChairmanSecretaryContact(chatAccount);
    if (showGuildSecretaryIdentity) {
      secretaryIcon.setImageDrawable(getResources().getDrawable(R.drawable.guild_secretary_identity));
      secretaryIcon.setVisibility(View.VISIBLE);
    } else {
      secretaryIcon.setVisibility(View.GONE);
    }
  }

  @Override
  public void onDestroy () {
    super.onDestroy();
    EventCenter.removeSource(this);
    callback = null;
  }

  /**
   * For a system account both buttons are hidden and the API is not asked; otherwise
   * GroupBulletinApi decides using the user's own uid. If sending is allowed, the broadcast button
   * shows and the disabled one becomes INVISIBLE, still taking its space; if not, both are GONE.
   */
  private void updateBroadcastButtons() {
    if (AccountUtils.isSystemAccount(chatAccount)) {
      broadcastButton.setVisibility(View.GONE);
      disabledBroadcastButton.setVisibility(View.GONE);
      canSendBroadcast = false;
    } else {
      long uid = ManagerProxy.getManager(AccountService.class).getMyUid();
      GroupBulletinApi groupBulletinApi = ManagerProxy.getManager(GroupBulletinApi.class);
      canSendBroadcast = groupBulletinApi.canSendBroadcast(chatAccount, uid);
    }
    broadcastButton.setVisibility(canSendBroadcast ? View.VISIBLE : View.GONE);
    disabledBroadcastButton.setVisibility(canSendBroadcast ? View.INVISIBLE : View.GONE);
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
  }

}
