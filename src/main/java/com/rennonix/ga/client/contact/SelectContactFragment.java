/*
 * A contact picker fragment whose list source, adapter type, header rows and search path are all
 * chosen from arguments read in onCreate. The main arguments are contactType, which picks recent
 * chats, guild groups, guild members, groups, interest groups or the inherited list, and the
 * headerType bit mask. A row tap goes to SelectItemClickListener, which reaches the private send,
 * forward, share and red gift actions through the static accessors below, and most of those
 * actions finish the activity afterwards. For checkable lists, selectedAccounts holds the chosen
 * accounts, and initSearchBar, addMembers or addMembersWithMessage pass them to GroupService,
 * whose callbacks come back through showAddedMembersResult. selectedAccounts is saved in
 * onSaveInstanceState and restored in onCreate.
 */
package com.rennonix.ga.client.contact;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.GsonUtil;
import com.rennonix.ga.base.util.ListUtils;
import com.rennonix.ga.client.widget.base.dialog.ItemInfoDialogFragment;
import com.rennonix.ga.service.im.IMessageUIEvent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import unnamed.AccountUtils;
import unnamed.AddMemberCallback;
import unnamed.SendDialogDismissListener;
import unnamed.BundleDataUtil;
import unnamed.ChatListApi;
import unnamed.ChatService;
import unnamed.ConfirmClickListener2;
import unnamed.Contact;
import unnamed.ContactService;
import unnamed.CreateGroupCallback;
import unnamed.ContactDetailCallback;
import unnamed.DialogNegativeListener;
import unnamed.DialogPositiveListener;
import unnamed.FloatChatClickListener;
import unnamed.FloatWindowManager;
import unnamed.GiftPackageService;
import unnamed.GroupClickListener;
import unnamed.GroupService;
import unnamed.GuildGroupService;
import unnamed.GuildMemberListCallback;
import unnamed.GuildService;
import unnamed.InterestGroupService;
import unnamed.InviteTitleClickListener;
import unnamed.ManagerProxy;
import unnamed.MessageEventHandler;
import unnamed.MultiTitleClickListener;
import unnamed.NavigationUtil;
import unnamed.NewGroupClickListener;
import unnamed.NewMessageEventHandler;
import unnamed.RedGiftParams;
import unnamed.ResultCallback;
import unnamed.SelectItemClickListener;
import unnamed.SelectTitleClickListener;
import unnamed.SendExtMsgCallback;
import unnamed.SendGiftCallback;
import unnamed.SessionItem;
import unnamed.ShareTitleClickListener;
import unnamed.UiHelper;
import unnamed.UserItem;

public class SelectContactFragment extends BaseContactFragment {
  /**
   * The initializer is overwritten in onCreate, where a missing argument reads as 0; 0 turns on
   * the sidebar and adapter type 1.
   */
  private int          contactType      = 1;
  /**
   * Bit mask read by initExtra: 1 adds the group header, 2 the new-group header, 4 the float-chat
   * header, 8 the invite/share header and 16 the select/multi header; 0 adds none.
   */
  private int          headerType       = 0;
  private boolean      transmitMessage;
  private boolean      startFloatChat;
  public boolean       selectMulti;
  private View         headerView;
  /**
   * Rewritten in three places: forwardToChat stores the "content" argument, and shareMessage and
   * onResume store the serialized argument bundle.
   */
  private String       content          = null;
  /**
   * onSaveInstanceState casts this to ArrayList, so any replacement list must stay an ArrayList;
   * onCreate restores it only when the saved list is non-empty.
   */
  public List<String>   selectedAccounts = new ArrayList<String>();
  /**
   * Created once on the first showSendDialog and reused for later accounts.
   */
  private ItemInfoDialogFragment<UserItem> itemInfoDialog   = null;
  /**
   * Both handlers are registered in addEvents with this fragment as the event source.
   */
  private IMessageUIEvent      messageEventHandler = new MessageEventHandler(this);
  private IMessageUIEvent.NewMessageEvent newMessageHandler = new NewMessageEventHandler(this);

  /*
   * Static entry points that let the listeners and callbacks reach this fragment's private
   * state.
   */
  public static boolean isStartFloatChat(SelectContactFragment fragment) {
    return fragment.startFloatChat;
  }

  public static boolean isTransmitMessage(SelectContactFragment fragment) {
    return fragment.transmitMessage;
  }

  /**
   * True only when the action argument equals the shareMessage action; see refresh.
   */
  public static boolean isShareMessage(SelectContactFragment fragment) {
    return fragment.refresh();
  }

  public static String getContent(SelectContactFragment fragment) {
    return fragment.content;
  }

  public static void setContent(SelectContactFragment fragment, String content) {
    fragment.content = content;
  }

  public static String getBaseText(SelectContactFragment fragment) {
    return fragment.tag;
  }

  public static void showSendDialog(SelectContactFragment fragment, String account) {
    fragment.showSendDialog(account);
  }

  public static void forwardToChat(SelectContactFragment fragment, String account) {
    fragment.forwardToChat(account);
  }

  public static void sendRedGiftPackage(SelectContactFragment fragment, String account) {
    fragment.sendRedGiftPackage(account);
  }

  public static void shareMessage(SelectContactFragment fragment, String account) {
    fragment.shareMessage(account);
  }

  public static void showAddedMembersResult(SelectContactFragment fragment, Object[] objs) {
    fragment.showAddedMembersResult(objs);
  }

  public static SelectContactFragment newInstance(Bundle args) {
    SelectContactFragment instance = new SelectContactFragment();
    instance.setArguments(args);
    return instance;
  }

  @Override
  public AdapterView.OnItemClickListener getItemClickListener() {
    return new SelectItemClickListener(this);
  }

  /**
   * Builds the row item from a display name that falls back to the account and then to the
   * unknown-name label. The item is shown only when the dialog is not already visible. The three
   * listeners are set on every call, so the positive button is bound to the account of the latest
   * call.
   */
  private void showSendDialog(String account) {
    final UserItem user = new UserItem(account,
                                       AccountUtils.getDisplayName(account, account, getString(R.string.contact_unknown_name)),
                                       null);

    if (itemInfoDialog == null) {
      itemInfoDialog = ItemInfoDialogFragment.newInstance(user);
      itemInfoDialog.setTitle(getString(R.string.select_contact_send_to_title));
    }
    if (!itemInfoDialog.isVisible()) {
      itemInfoDialog.setItem(user);

      // Removing a dialog that is still added before calling show keeps the FragmentManager from
      // rejecting a second add of the same fragment.
      if (itemInfoDialog.isAdded()) {
        getFragmentManager().beginTransaction().remove(itemInfoDialog).commit();
      }
      itemInfoDialog.show(getFragmentManager(), "");
    }

    itemInfoDialog.setPositiveListener(new DialogPositiveListener(this, account));
    itemInfoDialog.setDismissListener(new SendDialogDismissListener(this));
    itemInfoDialog.setNegativeListener(new DialogNegativeListener(this));
  }

  /**
   * Round-trips the argument bundle through its serialized form into RedGiftParams to get the
   * package id and count. The chat screen opens right after the request is made, without waiting
   * for SendGiftCallback.
   */
  private void sendRedGiftPackage(String account) {
    String params = BundleDataUtil.serializeBundleData(getArguments());
    RedGiftParams giftParams = GsonUtil.getGson().fromJson(params, RedGiftParams.class);

    ManagerProxy.getManager(GiftPackageService.class).sendGuildRedGiftPackage(giftParams.giftPackageId, giftParams
        .giftNumber, account, new SendGiftCallback(this, this));

    NavigationUtil.startChattingActivityWithAccount(getActivity(), account);
  }

  /**
   * msg_type reads as 0 when absent. RESULT_OK is set before finishing so that the caller sees the
   * forward as done.
   */
  private void forwardToChat(String account) {
    content = getArguments().getString("content");
    int type = getArguments().getInt("msg_type");
    sendMessage(account, content, type);
    getActivity().setResult(Activity.RESULT_OK);
    finishActivity();
  }

  /**
   * If serialization yields an empty string, nothing is sent, no result is set and the activity
   * stays open.
   */
  private void shareMessage(String account) {
    content = BundleDataUtil.serializeBundleData(getArguments());
    if (!TextUtils.isEmpty(content)) {
      ManagerProxy.getManager(ChatService.class).sendExtMsg(account, content, new SendExtMsgCallback(this, this));
      getActivity().setResult(Activity.RESULT_OK);
      finishActivity();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    contactType = getArguments().getInt("com.rennonix.ga.client.contact.arg.contactType");
    headerType = getArguments().getInt("com.rennonix.ga.client.contact.arg.headerType");
    transmitMessage = getArguments().getBoolean("com.rennonix.ga.extra.action.transmitMessage", false);
    selectMulti = getArguments().getBoolean("com.rennonix.ga.client.contact.arg.selectMulti", false);
    startFloatChat = getArguments().getBoolean("com.rennonix.ga.extra.action.startFloatChat", false);
    // The inherited multiSelect flag becomes true only for the sendRedGiftPackage action.
    multiSelect = initListView();
    if (savedInstanceState != null) {
      ArrayList<String> list = savedInstanceState.getStringArrayList("accountList");
      if (!ListUtils.isEmpty(list)) {
        selectedAccounts = list;
      }
    }
  }

  /**
   * Returns false for a null or empty action, and otherwise compares the action with the
   * shareMessage action.
   */
  private boolean refresh() {
    String action = getArguments().getString("com.rennonix.ga.extra.param.action");
    return !TextUtils.isEmpty(action) ? action.equals("com.rennonix.ga.extra.action.shareMessage") : false;
  }

  public boolean initListView(){
    String params = getArguments().getString("com.rennonix.ga.extra.param.action");
    return !TextUtils.isEmpty(params)?params.equals("com.rennonix.ga.extra.action.sendRedGiftPackage"):false;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Re-serializes the arguments on every resume, which replaces any content left by
    // forwardToChat.
    content = BundleDataUtil.serializeBundleData(getArguments());
  }

  @Override
  public boolean isSideBarVisible() {
    return contactType == 0;
  }

  @Override
  public int getAdapterType() {
    // Example: contactType 0 gives 1. contactType 8 with no transmit and no share gives 2, but
    // with transmitMessage set it gives 0. Any other type also gives 0.
    int adapterType = 0;
    if (contactType == 0) {
      adapterType = 1;
    } else if (contactType == 8 && !transmitMessage && !refresh()) {
      adapterType = 2;
    }
    return adapterType;
  }

  private ResultCallback hasClickListener() {
    return new ContactDetailCallback(this, this);
  }

  @Override
  public List<Contact> getContactList() {
    List<Contact> contactList;
    // The branches are keyed by contactType. Types 1 and 3–7 build fresh lists, type 2 converts
    // sessions with a ContactDetailCallback, and any other value falls back to the parent list
    // with system accounts removed.
    if (contactType == 1) {
      // recent chats without special accounts
      List<SessionItem> chatList = ManagerProxy.getManager(
          ChatListApi.class).getChatList();
      List<SessionItem> filterSessionList = new ArrayList<SessionItem>();
      for (SessionItem item : chatList) {
        if (!AccountUtils.isSystemAccount(item.account)) {
          filterSessionList.add(item);
        }
      }
      // System accounts are dropped at session level and again by filterContacts after the
      // conversion.
      contactList = filterContacts(AccountUtils.toContacts(filterSessionList));
    } else if (contactType == 2) {
      List<SessionItem> sessionList = ManagerProxy.getManager(ChatListApi.class).getChatList();
      contactList = AccountUtils.toContactsAsync(sessionList, hasClickListener());
    } else if (contactType == 3) {
      contactList = new ArrayList<Contact>();
      contactList.addAll(AccountUtils.toContacts(ManagerProxy.getManager(GuildGroupService.class).getAllGroupsAsList()));
      // The same list object is returned here and also handed to GuildMemberListCallback with the
      // request for members (0, 50).
      ManagerProxy.getManager(GuildService.class).requestGuildMemberList(0, 50, new GuildMemberListCallback(this, this, contactList));

    } else if (contactType == 4) {
      contactList = new ArrayList<Contact>();
      contactList.addAll(AccountUtils.toContacts(ManagerProxy.getManager(GuildGroupService.class).getAllGroupsAsList()));
    } else if (contactType == 5) {
      contactList = new ArrayList<Contact>();
      contactList.addAll(ManagerProxy.getManager(GuildService.class).getGuildChairmanWithAdminList());
      ManagerProxy.getManager(GuildService.class).requestGuildMemberList(0, 50, new GuildMemberListCallback(this, this, contactList));
    } else if (contactType == 6) {
      contactList = new ArrayList<Contact>();
      contactList.addAll(ManagerProxy.getManager(GroupService.class).getGroupContactList());
    } else if (contactType == 7) {
      contactList = new ArrayList<Contact>();
      contactList.addAll(ManagerProxy.getManager(InterestGroupService.class).getMyInterestGroupContactList());
    } else {
      contactList = filterContacts(
          super.getContactList());
    }
    return contactList;
  }

  /**
   * Keeps the input order and drops every contact whose account AccountUtils reports as a system
   * account; an empty input gives an empty list.
   */
  protected List<Contact> filterContacts(List<Contact> contactList){
    List<Contact> filterList = new ArrayList<Contact>();
    for (int i = 0; i < contactList.size(); i++) {
      Contact contact = contactList.get(i);
      if (!AccountUtils.isSystemAccount(contact.getAccount())) {
        filterList.add(contact);
      }
    }

    return filterList;
  }

  @Override
  public void filterContacts(String search) {
    // Only guild groups (type 3) are searched here. An empty query reloads getContactList, which
    // for type 3 also issues the guild member request again. Other types use the parent's
    // filtering.
    if (contactType == 3) {
      List<Contact> groupList = new ArrayList<Contact>();
      if (TextUtils.isEmpty(search)) {
        groupList.addAll(getContactList());
      } else {
        groupList.addAll(ManagerProxy.getManager(GuildGroupService.class).searchGuildGroup(search));
      }
      refreshContactList(groupList);
    } else {
      super.filterContacts(search);
    }
  }

  @Override
  public boolean shouldHideClearButton() {
    // Recent-chat lists (types 1 and 2) hide the clear button.
    return contactType == 1 || contactType == 2;
  }

  @Override
  protected View.OnClickListener getClearClickListener() {
    // Guild members with admins (type 5) get a confirming clear listener instead of the parent's.
    if (contactType == 5) {
      return new ConfirmClickListener2(this);
    }
    return super.getClearClickListener();
  }

  @Override
  public boolean isCheckable() {
    return selectMulti;
  }

  @Override
  protected void initExtra() {
    // each set bit of headerType adds its own header
    if (headerType != 0) {
      // Headers are added in bit order, so headerType 5 puts the group header above the float-chat
      // header. The label header from initSideBar always comes last.
      if ((headerType & 1) == 1) {
        LinearLayout header = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.more_contact_header, null);
        header.setOnClickListener(new GroupClickListener(this));
        listView.addHeaderView(header);
      }
      if ((headerType & 2) == 2) {
        LinearLayout header = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.more_recent_contact_header, null);
        header.setOnClickListener(new NewGroupClickListener(this));
        listView.addHeaderView(header);
      }
      if ((headerType & 4) == 4) {
        // Only this header is kept in a field.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.more_guild_group_header, null);
        headerView.setOnClickListener(new FloatChatClickListener(this));

        listView.addHeaderView(headerView);
      }
      if ((headerType & 8) == 8) {
        LinearLayout header = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.more_guild_contact_header, null);
        header.findViewById(R.id.header_title_invite).setOnClickListener(new InviteTitleClickListener(this));
        header.findViewById(R.id.header_title_share).setOnClickListener(new ShareTitleClickListener(this));
        listView.addHeaderView(header);
      }
      if ((headerType & 16) == 16) {
        LinearLayout header = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.more_group_contact_header, null);
        header.findViewById(R.id.header_select_title).setOnClickListener(new SelectTitleClickListener(this));
        header.findViewById(R.id.header_new_multi_title).setOnClickListener(new MultiTitleClickListener(this));
        listView.addHeaderView(header);
      }
    }
    initSideBar();
  }

  protected void initSideBar() {
    String showText = null;
    if (contactType == 1 || contactType == 2) {
      showText = getString(R.string.select_contact_recent);
    } else if (contactType == 0) {
      showText = getString(R.string.select_contact_friends);
    }
    // The friends label is suppressed when forwarding or sharing. It is added as a non-selectable
    // header, so taps on it are not treated as item clicks.
    if (contactType == 0 && (transmitMessage || refresh())) {
      showText = null;
    }
    if (showText != null) {
      TextView textView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.contact_select_header, null);
      textView.setText(showText);
      listView.addHeaderView(textView, null, false);
    }
  }

  /**
   * 创建新群
   */
  public void initSearchBar() {
    // With 0 selections it shows a toast. With 1 it switches the float window to that chat and
    // finishes. With 2 or more it creates a group through addMember with a null message.
    if (selectedAccounts.size() == 0) {
      UiHelper.showToastMessage(getActivity(), getString(R.string.select_contact_empty));
    } else if (selectedAccounts.size() == 1) {
      FloatWindowManager.getInstance().selectChat(selectedAccounts.get(0));
      finishActivity();
    } else {
      UiHelper.showLoadingMessage(getActivity(), getString(R.string.group_creating));
      ManagerProxy.getManager(GroupService.class).addMember(selectedAccounts, null, new CreateGroupCallback(this, this));
    }
  }

  public void addMembers(boolean addMember) {
    if (selectedAccounts.size() == 0) {
      UiHelper.showToastMessage(getActivity(), getString(R.string.select_contact_empty));
    } else if (selectedAccounts.size() == 1 && !addMember) {
      NavigationUtil.startChattingActivityWithDraft(getActivity(), selectedAccounts.get(0), "");
    } else {
      UiHelper.showLoadingMessage(getActivity(), getString(R.string.group_creating));
      ManagerProxy.getManager(GroupService.class).addMember(selectedAccounts, null, new AddMemberCallback(this, this));
    }
  }
  
  private void showAddedMembersResult(Object[] objs) {
    // Expects objs[0] to be a List of names and objs[1] the account string. Example: names ["a",
    // "b"] make a toast of the prefix followed by "a b " built from short names. The activity is
    // then finished and the chat opened for objs[1].
    if (objs.length > 0) {
      if (objs[0] instanceof List) {
        String text = getString(R.string.group_members_added_prefix);
        List names = (List) objs[0];
        for (int i = 0; i < names.size(); i++) {
          String name = (String) names.get(i);
          text += AccountUtils.getShortName(name) + " ";
        }
        UiHelper.showToast(getActivity(), text);
        String account = (String) objs[1];
        finishActivity();
        NavigationUtil.startChattingActivityWithDraft(getActivity(), account, "");
      }
    }
  }

  public void addMembersWithMessage(String text) {
    // Unlike addMembers, one selected account is still sent to addMember, together with the given
    // text.
    if (selectedAccounts.size() == 0) {
      UiHelper.showToastMessage(getActivity(), getString(R.string.select_contact_empty));
    } else {
      UiHelper.showLoadingMessage(getActivity(), getString(R.string.group_member_inviting));
      ManagerProxy.getManager(GroupService.class).addMember(selectedAccounts, text, new AddMemberCallback(this, this));
    }
  }

  @Override
  protected void doSearch(String search, ResultCallback callback) {
    // Types 4, 6 and 7 search their own group services; every other type searches local contacts.
    if (contactType == 4) {
      ManagerProxy.getManager(GuildGroupService.class).searchGroup(search, callback);
    } else if (contactType == 6) {
      ManagerProxy.getManager(GroupService.class).searchGroup(search, callback);
    } else if (contactType == 7) {
      ManagerProxy.getManager(InterestGroupService.class).searchGroupCache(search, callback);
    } else {
      ManagerProxy.getManager(ContactService.class).searchLocalContact(search, callback);
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // The cast requires the adapter's selected set to be a HashSet.
    outState.putSerializable("checkset", (HashSet) adapter.getSelectedSet());
    outState.putStringArrayList("accountList", (ArrayList) selectedAccounts);
  }

  @Override
  protected void addEvents() {
    super.addEvents();
    EventCenter.addHandlerWithSource(this, messageEventHandler);
    EventCenter.addHandlerWithSource(this, newMessageHandler);
  }

  @Override
  protected boolean willRemoveEventSourceOnPause() {
    return true;
  }
}
