/*
 * Shows one user's profile: name and remark, gender icon, signature, level or secretary badge,
 * medals, games and interest groups. It also picks which action buttons appear from the relation
 * between the viewer and that user. onCreate reads the intent extras, builds the title bar and
 * views, then loads the contact detail from a local cache (friend or stranger store) and always
 * asks ContactDetailService for a fresh copy. bundleViewData renders the shared contact field, and
 * callback classes holding this activity fill public fields such as userGames, sendLocked and
 * hasPendingVerify and call back into the public methods. Contact and game change handlers are
 * built in the constructor and registered in addEvents.
 */
package com.rennonix.ga.client.user.detail;

import com.rennonix.ga.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.common.app.BaseActivity;
import com.rennonix.ga.client.user.info.ActivityAddFriendVerify;
import com.rennonix.ga.client.user.info.ActivityUserHeadIcon;
import com.rennonix.ga.client.user.info.ActivityUserMedal;
import com.rennonix.ga.client.widget.base.VolatileGapGrid;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;
import com.rennonix.ga.client.widget.base.dialog.TTSingleEditTextDialog;
import com.rennonix.ga.client.widget.summer.LevelView;
import com.rennonix.ga.model.game.UserGame;
import com.rennonix.ga.model.group.interest.UsersInterestGroup;
import com.rennonix.ga.model.im.extend.NameCardMessage;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountService;
import unnamed.AccountUtils;
import unnamed.ActionMenuAdapter;
import unnamed.AddFriendResultCallback;
import unnamed.AdapterPopupWindow;
import unnamed.AdminPermissionInfo;
import unnamed.BundleDataUtil;
import unnamed.ConfirmDialog;
import unnamed.ContactChangeListener;
import unnamed.ContactDetailService;
import unnamed.ContactListChangeListener3;
import unnamed.ContactService;
import unnamed.DeleteContactClickListener;
import unnamed.FinishOnSuccessCallback;
import unnamed.GameListAdapter4;
import unnamed.GameListCallback;
import unnamed.GameService;
import unnamed.GroupListAdapter;
import unnamed.GrowInfoService;
import unnamed.GuildService;
import unnamed.ImageLoader2;
import unnamed.LevelViewHelper;
import unnamed.ManagerProxy;
import unnamed.MedalInfo;
import unnamed.MessageHelper;
import unnamed.NavigationUtil;
import unnamed.ActivityRoute;
import unnamed.RecentContact;
import unnamed.RemarkConfirmClickListener;
import unnamed.RemarkNameCallback;
import unnamed.UiHelper;
import unnamed.UserDetailActionClickListener;
import unnamed.UserDetailMenuListener;
import unnamed.UserGamesCallback;
import unnamed.UserInfoCallback2;

/**
 * Routed by the "userdetail" uri with the same two extras, account and chat_account, that
 * bundleIntentData reads.
 */
@ActivityRoute(uri = "userdetail", params = {"account", "chat_account"}, paramTypes = {1, 1})
public class UserDetailActivity extends BaseActivity implements View.OnClickListener {
    private ImageView headIcon;
    private TextView nameText;
    private ImageView genderIcon;
    private TextView accountText;
    private TextView remarkText;
    private TextView signatureText;
    // Public views and fields below are read or written by the callback and listener classes, not
    // only by this activity.
    public Button sendMessageButton;
    private ScrollView contentScroll;
    private View signatureContainer;
    public View gameContainer;
    private TextView relationText;
    public Button addFriendButton;
    private LinearLayout noDataContainer;
    private TextView noDataText;
    private View moreGameContainer;
    private View moreGameButton;
    private TextView gameCountText;
    private View accountContainer;
    private TextView accountValue;
    private LevelView levelView;
    private View secretaryHint;
    private VolatileGapGrid gameGrid;
    private GameListAdapter4 gameAdapter;
    private TextView medalTitle;
    private LinearLayout medalContainer;
    private RelativeLayout medalLayout;
    private View interestGroupContainer;
    private TextView interestGroupTitle;
    private VolatileGapGrid groupGrid;
    private GroupListAdapter groupAdapter;
    private ContactListChangeListener3 contactEventHandler;
    private ContactChangeListener gameEventHandler;
    private View.OnClickListener titleClickListener;
    public AdapterPopupWindow morePopupMenu;
    // Account of the user being shown. chatAccount is the optional account of the chat that opened
    // this screen and is only tested by isGroupAccount.
    public String account;
    private String chatAccount;
    private RecentContact newContact;
    // Null until a cached or fetched detail exists. Every rendering path checks it, or runs only
    // after it has been set.
    public AdminPermissionInfo contact;
    // The full game list. The grid may show only the first six of it until the more container is
    // tapped.
    public List<UserGame> userGames;
    private String myAccount;
    // When true, sendMessage opens the chat directly even for a stranger.
    public boolean sendLocked;
    // Set when the pending new-contact entry has position 1. In that case the add-friend button
    // calls verifyContact instead of opening the verify screen.
    public boolean hasPendingVerify;


    // Puts only "account" in the intent, so chatAccount is null for screens opened this way.
    public static void start(Context context, String account) {
        Intent intent = new Intent();
        intent.setClass(context, UserDetailActivity.class).putExtra("account", account);
        context.startActivity(intent);
    }

    public UserDetailActivity() {
        this.hasPendingVerify = false;
        this.contactEventHandler = new ContactListChangeListener3(this, null);
        this.gameEventHandler = new ContactChangeListener(this, null);
        this.titleClickListener = new UserDetailActionClickListener(this);
        this.sendLocked = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_detail);
        // The order matters: the account must be read before initTitleBar checks its type, views
        // must exist before initData toggles contentScroll, and bundleViewData needs both the
        // views and the contact.
        bundleIntentData();
        initTitleBar();
        initView();
        initData();
        bundleViewData();
    }

    private void initData() {
        this.myAccount = ManagerProxy.getManager(AccountService.class).getMyInfo().account;
        // Friends are read from ContactService and everyone else from ContactDetailService's
        // stranger store. Either lookup may give null, which hides the content until the fresh
        // request returns.
        if (ManagerProxy.getManager(ContactService.class).isFriend(this.account)) {
            this.contact = ManagerProxy.getManager(ContactService.class).getContactDetail(this.account);
        } else {
            this.contact = ManagerProxy.getManager(ContactDetailService.class).getContactDetail(this.account);
        }
        visibleUserDetailView(this.contact != null);
        // A fresh detail is always requested. Passing whether a cached copy existed decides
        // whether a loading spinner is shown meanwhile.
        requestUserDetailAndUpdate(this.account, this.contact != null);
    }

    private void bundleIntentData() {
        this.account = getIntent().getStringExtra("account");
        this.chatAccount = getIntent().getStringExtra("chat_account");
    }

    public final void visibleUserDetailView(boolean isVisible) {
        this.contentScroll.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void initView() {
        this.headIcon = (ImageView) findViewById(R.id.img_user_detail_head_icon);
        this.nameText = (TextView) findViewById(R.id.txt_user_detail_remark);
        this.genderIcon = (ImageView) findViewById(R.id.img_user_detail_sex_icon);
        this.accountText = (TextView) findViewById(R.id.txt_user_detail_account);
        this.remarkText = (TextView) findViewById(R.id.txt_user_detail_nickname);
        this.signatureText = (TextView) findViewById(R.id.txt_user_detail_signature);
        this.sendMessageButton = (Button) findViewById(R.id.btn_user_detail_send_message);
        this.contentScroll = (ScrollView) findViewById(R.id.sv_stranger_detail);
        this.signatureContainer = findViewById(R.id.ll_signature);
        this.gameContainer = findViewById(R.id.user_game_container);
        this.relationText = (TextView) findViewById(R.id.txt_user_game_title);
        this.addFriendButton = (Button) findViewById(R.id.btn_user_detail_add_friend);
        this.noDataContainer = (LinearLayout) findViewById(R.id.ll_no_data_tip);
        this.noDataText = (TextView) findViewById(R.id.tv_1);
        this.moreGameContainer = findViewById(R.id.user_detail_game_more_container);
        this.moreGameButton = findViewById(R.id.game_more_bottom_line);
        this.gameCountText = (TextView) findViewById(R.id.card_footer_title);
        this.accountContainer = findViewById(R.id.ll_game_circle);
        this.accountValue = (TextView) findViewById(R.id.tv_game_circle);
        this.levelView = (LevelView) findViewById(R.id.user_detail_level);
        this.secretaryHint = findViewById(R.id.iv_secretary_identify);
        this.gameGrid = (VolatileGapGrid) findViewById(R.id.user_game_view);
        this.gameAdapter = new GameListAdapter4(this);
        this.gameGrid.setAdapter(this.gameAdapter);
        this.medalTitle = (TextView) findViewById(R.id.txt_user_detail_medal);
        this.medalContainer = (LinearLayout) findViewById(R.id.ll_medal_list);
        this.medalLayout = (RelativeLayout) findViewById(R.id.ll_user_medal);
        this.interestGroupContainer = findViewById(R.id.user_detail_interest_group_container);
        this.groupGrid = (VolatileGapGrid) findViewById(R.id.view_interest_group);
        this.groupAdapter = new GroupListAdapter(this);
        this.groupGrid.setAdapter(this.groupAdapter);
        this.interestGroupTitle = (TextView) findViewById(R.id.txt_interest_group_title);
        initListener();
    }

    private void initListener() {
        this.sendMessageButton.setOnClickListener(this);
        this.headIcon.setOnClickListener(this);
        this.medalLayout.setOnClickListener(this);
        this.accountContainer.setOnClickListener(this);
        this.moreGameContainer.setOnClickListener(this);
        this.addFriendButton.setOnClickListener(this);
    }

    private void initTitleBar() {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setTitleRes(R.string.user_detail_title);
        // Only accounts that are not system accounts and are person accounts get the title icon
        // button, so morePopupMenu stays null for all others.
        if (!AccountUtils.isSystemAccount(this.account) && AccountUtils.isPersonAccount(this.account)) {
            View btn = dialog.addIconButton(this.titleClickListener);
            initMorePopupMenu(btn);
        }
    }

    private void initMorePopupMenu(View target) {
        ActionMenuAdapter adapter = new ActionMenuAdapter(this);
        this.morePopupMenu = new AdapterPopupWindow(this, adapter, target);
        this.morePopupMenu.setItemClickListener(new UserDetailMenuListener(this));
    }

    public final void sendCard() {
        // Builds a name card from the loaded contact and opens contact selection with it packed
        // into the bundle under the send-name-card action.
        NameCardMessage message = MessageHelper.createNameCard(this.contact.account, this.contact.nickname);
        Bundle bundle = new Bundle();
        NavigationUtil.startSelectContactActivity((Context) this, BundleDataUtil.putExtendedMessage(bundle, message, "com.rennonix.ga.extra.action.sendNameCard"), 1, 1);
    }

    public final void remarkNameAlert() {
        TTSingleEditTextDialog dialog = TTSingleEditTextDialog.newInstance(getString(R.string.user_detail_remark_title));
        // Input is capped at 15 characters, the same length past which bundleViewData and
        // remarkNameUpdate shorten the displayed remark.
        dialog.setMaxLength(15);
        dialog.setInitialText(this.contact.getDisplayName());
        dialog.setRightClickListener(new RemarkConfirmClickListener(this, dialog));
        dialog.show(getSupportFragmentManager(), "");
    }

    public final void deleteFriends() {
        String content = getString(R.string.delete_friend_confirm);
        AlertDialogFgm dialog = AlertDialogFgm.createWithButtons(getString(R.string.delete_friend_title), content);
        dialog.setPositiveListener(new DeleteContactClickListener(this, dialog));
        dialog.show(getSupportFragmentManager(), "");
    }

    public final void modifyRemark(String name, String account) {
        UiHelper.showLoadingMessage(this, getString(R.string.contact_remark_saving));
        // The new name is handed to the callback, so it can be shown through remarkNameUpdate once
        // the server accepts it.
        ManagerProxy.getManager(ContactService.class).remarkContact(account, name, new RemarkNameCallback(this, this, name));
    }

    public final void deleteContact(String account) {
        UiHelper.showLoadingMessage(this, getString(R.string.contact_deleting));
        // FinishOnSuccessCallback receives this activity, so a successful delete can close the
        // screen.
        ManagerProxy.getManager(ContactService.class).deleteContact(account, new FinishOnSuccessCallback(this, this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_user_detail_head_icon:
                ActivityUserHeadIcon.start(this, this.account);
                return;
            case R.id.ll_game_circle:
                if (this.contact != null) {
                    // Skipped while contact is still null, because the chat needs the contact's
                    // account.
                    NavigationUtil.startChattingActivityWithDraft(this, this.contact.account, this.accountValue.getText().toString());
                    return;
                }
                return;
            case R.id.ll_user_medal:
                // Opens the medal screen with the contact's type value.
                ActivityUserMedal.start(this, this.contact.type);
                return;
            case R.id.user_detail_game_more_container:
                // Expands the grid from six games to the full list, then hides the more container
                // so it cannot be expanded twice.
                this.gameAdapter.setGames(this.userGames);
                visibleGameMoreContainerView(false);
                return;
            case R.id.btn_user_detail_send_message:
                sendMessage();
                return;
            case R.id.btn_user_detail_add_friend:
                // With a pending request from this user, the button answers it directly. Otherwise
                // it starts the verify-request screen, whose result comes back to this activity.
                if (this.hasPendingVerify) {
                    addFriendVerify();
                    return;
                } else {
                    ActivityAddFriendVerify.startForResult(this, this.account, this.myAccount);
                    return;
                }
            default:
                return;
        }
    }

    private void visibleGameMoreContainerView(boolean visible) {
        boolean noInterestGroup = true;
        this.moreGameContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (this.interestGroupContainer.getVisibility() != View.GONE) {
            noInterestGroup = false;
        }
        // shown only while the interest group section is hidden
        this.moreGameButton.setVisibility(noInterestGroup ? View.VISIBLE : View.GONE);
    }

    private void sendMessage() {
        // A chat opens directly for a friend, a guild mate, a chat opened from a group account,
        // when the viewer is contact staff, or when sendLocked is set. Any other user is sent to
        // the friend-verify screen first.
        if (ManagerProxy.getManager(ContactService.class).isFriend(this.account)
                || AccountUtils.isGuildMate(this.account)
                || ManagerProxy.getManager(AccountService.class).isContactStaff()
                || AccountUtils.isGroupAccount(this.chatAccount)
                || this.sendLocked) {
            NavigationUtil.startChattingActivityWithDraft(this, this.account, "");
        } else {
            ActivityAddFriendVerify.startForResult(this, this.account, this.myAccount);
        }
    }

    public final void bundleViewData() {
        if (this.contact != null) {
            // The contact's faceUrl string is what fills the signature row, and a blank value
            // hides the whole row.
            if (StringUtils.isBlank(this.contact.faceUrl)) {
                this.signatureContainer.setVisibility(View.GONE);
            } else {
                this.signatureText.setText(this.contact.faceUrl);
                this.signatureContainer.setVisibility(View.VISIBLE);
            }
            this.accountText.setText(getString(R.string.user_detail_account_prefix) + this.contact.getShowName());
            // sortOrder 1 selects the male icon and wording throughout this method. Any other
            // value, including 0, selects the female variants.
            this.genderIcon.setImageResource(this.contact.sortOrder == 1 ? R.drawable.ic_gender_male : R.drawable.ic_gender_female);
            if (StringUtils.isBlank(this.contact.remark)) {
                this.nameText.setText(this.contact.nickname);
                this.remarkText.setVisibility(View.GONE);
            } else {
                this.remarkText.setVisibility(View.VISIBLE);
                // A remark over 15 characters is cut to its first 14 plus "...". For example, a
                // 20-character remark shows as 17 characters, while a remark of exactly 15 is
                // shown whole.
                if (this.contact.remark.length() > 15) {
                    this.nameText.setText(this.contact.remark.substring(0, 14) + "...");
                } else {
                    this.nameText.setText(this.contact.remark);
                }
                this.remarkText.setText(getString(R.string.user_detail_nickname_prefix) + this.contact.nickname);
            }
            this.newContact = ManagerProxy.getManager(ContactService.class).getNewContact(this.account);
            // Friends, system accounts and the viewer's own account all get the friend button
            // layout, and no pending-verify check is made for them.
            if (ManagerProxy.getManager(ContactService.class).isFriend(this.account)
                    || AccountUtils.isSystemAccount(this.account)
                    || ManagerProxy.getManager(AccountService.class).getMyAccount().equals(this.account)) {
                isFriend();
            } else {
                if (this.newContact != null && this.newContact.position == 1) {
                    this.hasPendingVerify = true;
                }
                // The later branches are checked in order: a guild mate or group chat first, then
                // contact-staff viewers, then plain strangers. Only plain strangers trigger the
                // guild-membership check.
                if (AccountUtils.isGuildMate(this.account) || AccountUtils.isGroupAccount(this.chatAccount)) {
                    mateGuildStrange();
                } else if (ManagerProxy.getManager(AccountService.class).isContactStaff()) {
                    showContactStaffView();
                } else {
                    strangePeople();
                    checkUserInMyGuild();
                }
            }
            ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(this, this.account, this.headIcon);
            this.relationText.setText(this.contact.sortOrder == 1 ? getString(R.string.user_detail_games_male) : getString(R.string.user_detail_games_female));
            // Uses the account stored in the contact, not the intent account, for the game
            // request.
            requestUserGame(this.contact.account);
            this.accountValue.setText(this.contact.sortOrder == 1 ? getString(R.string.user_detail_greeting_male) : getString(R.string.user_detail_greeting_female));
            // Level, medal title and medals are rendered only when growth info exists. Otherwise
            // those views keep their layout defaults.
            if (this.contact.info != null) {
                this.medalTitle.setText(this.contact.sortOrder == 1 ? getString(R.string.user_detail_medals_male) : getString(R.string.user_detail_medals_female));
                LevelViewHelper.bindLevel(this.contact.info, this.levelView);
                userMedalList(this.contact.info.getMedalList());
            }
            // Chairman-secretary contacts show the secretary badge in place of the level view, and
            // the two views are never both visible from this branch.
            if (ManagerProxy.getManager(ContactService.class).isGuildChairmanSecretaryContact(this.account)) {
                this.levelView.setVisibility(View.GONE);
                this.secretaryHint.setVisibility(View.VISIBLE);
            } else {
                this.levelView.setVisibility(View.VISIBLE);
                this.secretaryHint.setVisibility(View.GONE);
            }
            fillInterestGroupView(this.contact.groups);
        }
    }

    private void checkUserInMyGuild() {
        List<String> account = new ArrayList<>();
        account.add(this.account);
        // The single account is wrapped in a list because the guild service checks members in
        // batches. The answer goes to GameListCallback.
        ManagerProxy.getManager(GuildService.class).requestVerifyMembersInGuild(account, new GameListCallback(this, this));
    }

    private void fillInterestGroupView(List<UsersInterestGroup> groups) {
        if (groups == null || groups.isEmpty()) {
            this.interestGroupContainer.setVisibility(View.GONE);
        } else {
            this.interestGroupContainer.setVisibility(View.VISIBLE);
            this.interestGroupTitle.setText(this.contact.sortOrder == 1 ? getString(R.string.user_detail_groups_male) : getString(R.string.user_detail_groups_female));
        }
        // The adapter is given the list in every case, including null or empty, so earlier groups
        // are replaced.
        this.groupAdapter.setGroups(groups);
    }

    private void userMedalList(List<Integer> medals) {
        // The medal row is hidden when the list is empty, and the container is cleared before
        // refilling, so repeated calls do not stack icons.
        this.medalLayout.setVisibility(medals.size() == 0 ? View.GONE : View.VISIBLE);
        this.medalContainer.removeAllViews();
        for (int i = 0; i < medals.size(); i++) {
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.rightMargin = getResources().getDimensionPixelOffset(R.dimen.user_detail_medal_margin_right);
            MedalInfo medal = ManagerProxy.getManager(GrowInfoService.class).getMedalInfo(medals.get(i).intValue());
            // An unknown medal id still adds an empty ImageView with its margin, so the icon count
            // always equals the id count.
            if (medal != null) {
                String url = LevelViewHelper.getSmallIconUrl(medal, this);
                ManagerProxy.getManager(ImageLoader2.class).loadImage(this, url, imageView, R.drawable.medal_icon_placeholder);
            }
            this.medalContainer.addView(imageView, layoutParams);
        }
    }

    private void requestUserDetailAndUpdate(String account, boolean isExits) {
        if (!isExits) {
            UiHelper.showLoading((Context) this);
        }
        ManagerProxy.getManager(ContactDetailService.class).getContactDetail(account, new UserInfoCallback2(this, this));
    }

    public void remarkNameUpdate(String remarkName) {
        // A blank remark clears both the remark line and contact.remark, so the nickname becomes
        // the displayed name. A non-blank one follows the same 15-character truncation as
        // bundleViewData.
        if (StringUtils.isBlank(remarkName)) {
            this.nameText.setText(this.contact.nickname);
            this.remarkText.setText("");
            this.contact.remark = "";
        } else {
            if (remarkName.length() > 15) {
                this.nameText.setText(remarkName.substring(0, 14) + "...");
            } else {
                this.nameText.setText(remarkName);
            }
            this.remarkText.setText(getString(R.string.user_detail_nickname_prefix) + this.contact.nickname);
            this.contact.remark = remarkName;
        }
    }

    public final void removeContact(List<String> arrayRemoved) {
        // A null or empty list is ignored. Each listed account's stranger detail is dropped from
        // ContactDetailService.
        if (arrayRemoved != null && arrayRemoved.size() > 0) {
            for (int i = 0; i < arrayRemoved.size(); i++) {
                ManagerProxy.getManager(ContactDetailService.class).removeStrangerDetail(arrayRemoved.get(i));
            }
        }
    }

    private void requestUserGame(String account) {
        // System accounts never request games, so for them userGames is not filled by this path.
        if (!AccountUtils.isSystemAccount(account)) {
            ManagerProxy.getManager(GameService.class).requestUserGames(account, new UserGamesCallback(this, this));
        }
    }

    public final void NoDataVisible() {
        // Toggles between the profile content and the "no data" tip, depending only on whether a
        // contact has been loaded.
        if (this.contact != null) {
            this.contentScroll.setVisibility(View.VISIBLE);
            this.noDataContainer.setVisibility(View.GONE);
            this.noDataText.setVisibility(View.GONE);
            return;
        }
        this.contentScroll.setVisibility(View.GONE);
        this.noDataContainer.setVisibility(View.VISIBLE);
        this.noDataText.setVisibility(View.VISIBLE);
        this.noDataText.setText(getString(R.string.user_detail_no_data));
    }

    private void addFriendVerify() {
        // Sends true and an empty message for this account. The result is handled by
        // AddFriendResultCallback.
        ManagerProxy.getManager(ContactService.class).verifyContact(this.account, true, "", new AddFriendResultCallback(this, this));
    }

    private void isFriend() {
        Log.i(tag, "isFriend %s", this.account);
        // Viewing your own profile hides the send button. Its text and clickability are still
        // reset below.
        if (this.account.equals(ManagerProxy.getManager(AccountService.class).getMyAccount())) {
            this.sendMessageButton.setVisibility(View.GONE);
        }
        this.sendMessageButton.setText(getString(R.string.btn_send_message));
        this.sendMessageButton.setClickable(true);
        this.addFriendButton.setVisibility(View.GONE);
    }

    private void mateGuildStrange() {
        Log.i(tag, "mateGuildStrange");
        this.sendMessageButton.setText(getString(R.string.btn_send_message));
        this.sendMessageButton.setClickable(true);
        this.sendMessageButton.setVisibility(View.VISIBLE);
        this.addFriendButton.setVisibility(View.VISIBLE);
    }

    private void showContactStaffView() {
        Log.i(tag, "showContactStaffView");
        this.sendMessageButton.setText(getString(R.string.btn_send_message));
        this.sendMessageButton.setClickable(true);
        this.sendMessageButton.setVisibility(View.VISIBLE);
        this.addFriendButton.setVisibility(View.VISIBLE);
    }

    private void strangePeople() {
        Log.i(tag, "strangePeople");
        // Strangers get no send button, and the add-friend button is restyled with the accent
        // background and text colour.
        this.sendMessageButton.setVisibility(View.GONE);
        this.addFriendButton.setVisibility(View.VISIBLE);
        this.addFriendButton.setBackgroundResource(R.drawable.btn_accent_light_bg);
        this.addFriendButton.setTextColor(getResources().getColor(R.color.btn_accent_text));
    }

    @Override
    protected void addEvents() {
        super.addEvents();
        // Both handlers are created once in the constructor and registered with this activity as
        // their source.
        EventCenter.addHandlerWithSource(this, this.contactEventHandler);
        EventCenter.addHandlerWithSource(this, this.gameEventHandler);
    }

    @Override
    protected boolean willRemoveEventSourceOnPause() {
        return true;
    }

    public final void fillUserGamesView() {
        // Assumes userGames has already been set by the game callback before this runs.
        if (this.userGames.isEmpty()) {
            this.gameContainer.setVisibility(View.GONE);
            return;
        }
        this.gameContainer.setVisibility(View.VISIBLE);
        int number = this.userGames.size();
        // More than six games shows only the first six, plus the more container with the full
        // count. For example, with 9 games, 6 are shown and the count text gets 9. Six or fewer
        // are shown in full with the container hidden.
        if (number > 6) {
            this.gameAdapter.setGames(getShortGameDate(this.userGames));
            visibleGameMoreContainerView(true);
            this.gameCountText.setText(getString(R.string.user_detail_game_count, new Object[]{Integer.valueOf(number)}));
            return;
        }
        visibleGameMoreContainerView(false);
        this.gameAdapter.setGames(this.userGames);
    }

    private ArrayList<UserGame> getShortGameDate(List<UserGame> from) {
        ArrayList<UserGame> shortGames = new ArrayList<>();
        int i = 0;
        // Stops at index 5 or at the list's end, so the result holds min(6, size) games in their
        // original order.
        while (i < from.size() && i <= 5) {
            shortGames.add(from.get(i));
            i++;
        }
        return shortGames;
    }
}
