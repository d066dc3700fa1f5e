/*
 * Shows one group member's card: name, gender, account, remark, mute status, role, join time, and
 * buttons to chat, add a friend or remove the member. onCreate reads the group and user from the
 * arguments, keeps any member record already cached in the group service, shows a loading
 * indicator only when there is none, and always asks for fresh data through MemberInfoCallback.
 * onResume requests user details through UserInfoCallback and loads the avatar. The callbacks come
 * back through the static updateMemberInfo and updateCardInfo accessors to bindMemberInfo and
 * bindUserInfo, and bindUserInfo also re-reads the cached member record. All view clicks go to one
 * CardActionClickListener, and removal is confirmed through showConfirmDialog.
 */
package com.rennonix.ga.client.guild.group;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;
import com.rennonix.ga.model.guild.GuildGroupMemberInfo;

import java.util.Locale;

import unnamed.AccountService;
import unnamed.AccountUtils;
import unnamed.AdminPermissionInfo;
import unnamed.CardActionClickListener;
import unnamed.ConfirmDialog;
import unnamed.ContactListChangeListener2;
import unnamed.ContactService;
import unnamed.GuildGroupService;
import unnamed.GuildService;
import unnamed.GuildSessionManager;
import unnamed.ImageLoader2;
import unnamed.ManagerProxy;
import unnamed.MemberInfoCallback;
import unnamed.RemoveCardMemberClickListener;
import unnamed.TimeUtils;
import unnamed.UiHelper;
import unnamed.UserInfoCallback;

@SuppressLint("InflateParams")
public class MyGroupCardFragment extends BaseFragment {

    /**
     * Adds the card over the current content without a back stack entry; MyGroupCardActivity uses
     * this, with the card as the whole screen.
     */
    public static MyGroupCardFragment addCardFragment(FragmentManager fgm, String groupAccount, String userAccount, long userUid) {
        MyGroupCardFragment cardFragment = new MyGroupCardFragment();
        Bundle bundle = new Bundle();
        bundle.putString("groupAccount", groupAccount);
        bundle.putString("useraccount", userAccount);
        bundle.putLong("userUid", userUid);
        cardFragment.setArguments(bundle);
        fgm.beginTransaction()
                .add(android.R.id.content, cardFragment)
                .commit();
        return cardFragment;
    }

    /**
     * Replaces the current content and adds an unnamed back stack entry, so Back returns to the
     * screen that opened the card.
     */
    public static MyGroupCardFragment replaceCardFragment(FragmentManager fgm, String groupAccount, String userAccount, long userUid) {
        MyGroupCardFragment cardFragment = new MyGroupCardFragment();
        Bundle bundle = new Bundle();
        bundle.putString("groupAccount", groupAccount);
        bundle.putString("useraccount", userAccount);
        bundle.putLong("userUid", userUid);
        cardFragment.setArguments(bundle);
        fgm.beginTransaction()
                .replace(android.R.id.content, cardFragment)
                .addToBackStack(null)
                .commit();
        return cardFragment;
    }

    public GuildGroupService groupService;
    GuildService guildService;
    GuildSessionManager userService;
    ContactService friendService;

    ConfirmDialog titleBar;
    String myAccount;

    /**
     * Holds the last user details accepted by bindUserInfo; it stays null until the first non-null
     * response.
     */
    public AdminPermissionInfo userInfo;
    public AdminPermissionInfo pendingInfo;
    public String userAccount;
    /**
     * A value of 0 means no uid was passed, and lookups then go by userAccount instead.
     */
    public long userUid;
    public long groupUid;

    //title display
    ImageView avatarView;//头像
    TextView nameText;// 呢称
    ImageView genderIcon;// 男女性icon
    TextView accountText;// 用户Id
    TextView remarkText;// 备注
    TextView muteStatusText;// 禁言status
    TextView roleText;// 身份显示
    TextView joinTimeText;// 入群时间
    Button kickButton;// 提出 按钮
    Button chatButton;// 发送消息 按钮
    public Button addFriendButton;// 添加好友按钮
    View infoContainer;//消息承载窗体
    TextView actionText;// 操作显示 与 无操作 说明

    String groupAccount;
    /**
     * Registered in addEvents, with this fragment as the source.
     */
    private ContactListChangeListener2 eventHandler = new ContactListChangeListener2(this, null);

    public void setTitleBar(ConfirmDialog titleBar) {
        this.titleBar = titleBar;
    }

    /**
     * Both pause accessors return the same isPaused value, for use by the outside callback
     * classes.
     */
    public static boolean isFragmentPaused(MyGroupCardFragment fragment) {
        return fragment.isPaused();
    }

    public static boolean checkPaused(MyGroupCardFragment fragment) {
        return fragment.isPaused();
    }

    public static void updateMemberInfo(MyGroupCardFragment fragment, GuildGroupMemberInfo info) {
        fragment.bindMemberInfo(info);
    }

    public static void updateCardInfo(MyGroupCardFragment fragment, AdminPermissionInfo info) {
        fragment.bindUserInfo(info);
    }

    public static void showConfirmDialogFor(MyGroupCardFragment fragment) {
        fragment.showConfirmDialog();
    }

    private void showConfirmDialog() {
        // The message uses the name as it is currently displayed, so a name longer than 15
        // characters appears truncated; the dialog renders its content as HTML.
        String content = getString(R.string.msg_gconfig_remove_confirm, nameText.getText());
        final AlertDialogFgm fgm = AlertDialogFgm.createWithButtons(getString(R.string.remove_member), content);
        fgm.setHtmlContent(true);
        // The positive listener receives both this fragment and the dialog.
        fgm.setPositiveListener(new RemoveCardMemberClickListener(this, fgm));
        fgm.show(getFragmentManager(), "");
    }

    @Override
    protected void addEvents() {
        super.addEvents();
        EventCenter.addHandlerWithSource(this,
                eventHandler);
    }

    @Override
    protected boolean willRemoveEventSourceOnPause() {
        return true;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        groupService = ManagerProxy.getManager(GuildGroupService.class);
        guildService = ManagerProxy.getManager(GuildService.class);
        userService = ManagerProxy.getManager(GuildSessionManager.class);
        friendService = ManagerProxy.getManager(ContactService.class);

        userAccount = getArguments().getString("useraccount");
        userUid = getArguments().getLong("userUid", 0);
        groupAccount = getArguments().getString("groupAccount");
        groupUid = AccountUtils.getGroupId(groupAccount);
        myAccount = ManagerProxy.getManager(AccountService.class).getMyAccount();
        // Looks up the cached record by uid when one was given, otherwise by account; bindUserInfo
        // repeats the same choice.
        if (userUid != 0) {
            memberInfo = groupService.getMemberInfo(groupAccount, userUid);
        } else {
            memberInfo = groupService.getMemberInfo(groupAccount, userAccount);
        }
        // The loading indicator appears only when nothing is cached, but the request below is sent
        // either way.
        if (memberInfo == null) {
            UiHelper.showLoadingRes((Context) getActivity(), R.string.loading);
        }
        groupService.requestMemberInfo(groupUid, userAccount, new MemberInfoCallback(this, this));
    }

    // 节点 内容转换视图
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, which is why the class suppresses the InflateParams lint
        // warning.
        View rootView = inflater.inflate(R.layout.fgm_my_group_card, null);
        // The join time text is bound to the member_contribution view.
        joinTimeText = (TextView) rootView.findViewById(R.id.member_contribution);
        infoContainer = rootView.findViewById(R.id.info_container);
        nameText = (TextView) rootView.findViewById(R.id.nick_name_text);
        accountText = (TextView) rootView.findViewById(R.id.member_account);
        remarkText = (TextView) rootView.findViewById(R.id.member_remark);
        muteStatusText = (TextView) rootView.findViewById(R.id.member_mute_status);
        roleText = (TextView) rootView.findViewById(R.id.member_role);
        genderIcon = (ImageView) rootView.findViewById(R.id.member_gender);
        actionText = (TextView) rootView.findViewById(R.id.action_display_text);
        kickButton = (Button) rootView.findViewById(R.id.member_remove_btn);
        chatButton = (Button) rootView.findViewById(R.id.member_chat_btn);
        avatarView = (ImageView) rootView.findViewById(R.id.member_avatar);
        addFriendButton = (Button) rootView.findViewById(R.id.member_add_btn);

        actionText.setOnClickListener(clickListener);
        kickButton.setOnClickListener(clickListener);
        addFriendButton.setOnClickListener(clickListener);
        // The chat button is hidden on your own card and gets no listener in that case; myAccount
        // must be non-null here.
        if (myAccount.equals(userAccount)) {
            chatButton.setVisibility(View.GONE);
        } else {
            chatButton.setVisibility(View.VISIBLE);
            chatButton.setOnClickListener(clickListener);
        }
        avatarView.setOnClickListener(clickListener);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public GuildGroupMemberInfo memberInfo;

    private void bindUserInfo(AdminPermissionInfo userInfo) {
        // A null response only shows a toast and leaves the current views and userInfo unchanged.
        if (userInfo == null) {
            UiHelper.showToastRes(getActivity(), R.string.account_info_not_obtained);
        } else {
            // 成员昵称
            String memberName = userInfo.getDisplayName();
            // A name over 15 characters keeps its first 14 and gains "...", so a 20-character name
            // shows as 14 characters plus the ellipsis; a name of exactly 15 is shown in full.
            if (memberName.length() > 15) {
                memberName = memberName.substring(0, 14) + "...";
            }
            nameText.setText(memberName);
            // 性别ICON
            genderIcon.setImageResource(userInfo.sortOrder == 1 ? R.drawable.male : R.drawable.female);
            //成员账户姓名
            String displayAccount = userInfo.account;
            accountText.setText(getString(R.string.my_group_id, displayAccount));

            //成员备注名称
            if (TextUtils.isEmpty(userInfo.remark)) {
                // An empty or null remark hides the line and clears its text.
                remarkText.setVisibility(View.GONE);
                remarkText.setText("");
            } else {
                remarkText.setVisibility(View.VISIBLE);
                remarkText.setText(getString(R.string.my_remark_name, userInfo.remark));
            }
            // Re-reads the cached member record, so the member section refreshes once user details
            // arrive; if no record is found, that section is left as it was.
            if (userUid != 0) {
                memberInfo = groupService.getMemberInfo(groupAccount, userUid);
            } else {
                memberInfo = groupService.getMemberInfo(groupAccount, userAccount);
            }
            if (memberInfo != null) {
                bindMemberInfo(memberInfo);
            }
            this.userInfo = userInfo;
            // The add-friend button is hidden when the contact service already lists this account
            // as a friend.
            if (ManagerProxy.getManager(ContactService.class).isFriend(this.userInfo.account)) {
                addFriendButton.setVisibility(View.GONE);
            } else {
                addFriendButton.setVisibility(View.VISIBLE);
            }
        }
    }

    private void bindMemberInfo(GuildGroupMemberInfo info) {
        // A null record hides the member section and the join time line.
        if (info == null) {
            infoContainer.setVisibility(View.GONE);
            joinTimeText.setVisibility(View.GONE);
        } else {
            infoContainer.setVisibility(View.VISIBLE);
            joinTimeText.setVisibility(View.VISIBLE);

            // Hours since joining use integer division, so 9000 seconds gives 2.
            long time1 = TimeUtils.secondsSince(info.joinGroupTime);
            long hours = time1 / 3600;
            // joinGroupTime is in seconds and is multiplied by 1000 to get the millisecond value
            // passed to the date format string.
            String stringsTime = String.format(Locale.CHINA, getString(R.string.date_ymd), Long.valueOf(info.joinGroupTime).longValue() * 1000);
            String joinTime = getString(R.string.group_member_jointime, stringsTime, hours);

            joinTimeText.setText(joinTime);
            if (info != null) {
                infoContainer.setVisibility(View.VISIBLE);
                if (info.isMuted) {
                    muteStatusText.setText(R.string.mute);
                } else {
                    muteStatusText.setText(R.string.off);
                }
                int guildRole = guildService.getMyGuildRole();//公会身份
                String myself = ManagerProxy.getManager(AccountService.class).getMyAccount();
                // On your own card, guild role 1 shows the guild owner text and role 2 the guild
                // admin text, instead of the group role.
                if (myself.equals(info.account) && guildRole == 1) {
                    roleText.setText(R.string.guild_owner);
                } else if (myself.equals(info.account) && guildRole == 2) {
                    roleText.setText(R.string.guild_admin);
                } else {
                    //群内身份（列出所有角色）
                    String[] roleStrings = getResources().getStringArray(R.array.group_roles);
                    // The group role is an index into the group_roles array; an index at or past
                    // its length leaves roleText unchanged.
                    if (info.role < roleStrings.length)
                        roleText.setText(roleStrings[info.role]);
                }
            }
            // For account type 9 the remove button is always hidden.
            if (AccountUtils.getAccountType(groupAccount) == 9) {
                kickButton.setVisibility(View.GONE);
            } else {
                int guildRole = guildService.getMyGuildRole();
                String myself = ManagerProxy.getManager(AccountService.class).getMyAccount();
                // The remove button is shown only for guild roles 1 and 2, and only on another
                // member's card; on your own card with those roles its visibility is left as it
                // was.
                if (guildRole == 1 || guildRole == 2) {
                    if (info != null && !info.account.equals(myself)) {
                        kickButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    kickButton.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set on each resume because the member list that opened the card shares this
        // title bar.
        if (titleBar != null) {
            titleBar.setTitleRes(R.string.member_info);
        }

        // User details and the avatar are requested again on every resume, not just once.
        AccountUtils.requestUserDetail(userAccount, new UserInfoCallback(this, this));
        ImageLoader2 imageLoader = ManagerProxy.getManager(ImageLoader2.class);
        imageLoader.loadSmallIcon(getActivity(), userAccount, avatarView);
    }

    /**
     * One listener serves the avatar, action text, remove, add-friend and chat views; it is
     * created with the instance, before onCreateView attaches it.
     */
    public View.OnClickListener clickListener = new CardActionClickListener(this);

}
