/*
 * Reads the search mode, purpose and group id from the launching intent, then builds a member list
 * whose adapter depends on the mode. Each member action is handed to a service fetched through
 * ManagerProxy, together with a callback holding this activity. Share, forward and gift actions
 * take their payload from the same intent that opened the screen, so the caller must put those
 * extras in before launch. Owner and admin changes open ActPermissionGroup, and a RESULT_OK from
 * any child activity closes this screen with RESULT_OK as well.
 */
package com.rennonix.ga.client.contact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.rennonix.ga.R;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.GsonUtil;
import com.rennonix.ga.client.common.app.BaseActivity;
import com.rennonix.ga.client.guild.group.manager.ActPermissionGroup;
import com.rennonix.ga.client.widget.base.SearchView;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;
import com.rennonix.ga.client.widget.base.dialog.ItemInfoDialogFragment;
import com.rennonix.ga.client.widget.summer.ListEmptyView;
import com.rennonix.ga.model.guild.GuildGroupMemberInfo;
import com.rennonix.ga.model.guild.GuildMemberInfo;
import com.rennonix.ga.service.im.IMessageUIEvent;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountUtils;
import unnamed.ActionCallback3;
import unnamed.AddMemberResultCallback;
import unnamed.BundleDataUtil;
import unnamed.ChatService;
import unnamed.DeleteGroupMemberClickListener;
import unnamed.DeleteGuildMemberClickListener;
import unnamed.DismissDialogClickListener2;
import unnamed.EmptyCallback;
import unnamed.EmptyClickListener2;
import unnamed.GiftPackageService;
import unnamed.GroupMemberAdapter;
import unnamed.GroupMemberSearchResultCallback;
import unnamed.GuildGroupService;
import unnamed.GuildMemberAdapter;
import unnamed.GuildMemberSearchResultCallback;
import unnamed.GuildService;
import unnamed.KeyboardHideTouchListener3;
import unnamed.ManagerProxy;
import unnamed.MemberListAdapter2;
import unnamed.MemberSearchCallback;
import unnamed.MemberSearchItemClickListener;
import unnamed.MemberSearchMessageListener;
import unnamed.MemberSearchNewMessageListener;
import unnamed.MessageResultCallback;
import unnamed.NavigationUtil;
import unnamed.RedGiftParams;
import unnamed.ShareTransmitClickListener;
import unnamed.TempObjectStore;
import unnamed.ToastResultCallback;
import unnamed.UiHelper;
import unnamed.UserItem;

/**
 * Searches the members of the guild (search_type 0) or of one group (search_type 1), then acts on
 * the chosen member: sharing, forwarding, sending a red gift, removing, setting owner or admin, or
 * adding to the group.
 */
public class MemberSearchActivity extends BaseActivity {
    private ListView memberList;
    public SearchView searchView;
    public MemberListAdapter2 adapter;
    /**
     * 0 for guild search and 1 for group search, read from search_type with 0 as the default when
     * the extra is absent.
     */
    public int searchType;
    /**
     * -1 when the launching intent has no search_aim extra.
     */
    public int searchAim;
    public String searchKeyword;
    /**
     * Group whose members are searched and to which addMemberToGroup adds; 0 when group_id is
     * missing.
     */
    public long groupId;
    public ListEmptyView emptyView;
    private AdapterView.OnItemClickListener itemClickListener = new MemberSearchItemClickListener(this);
    /**
     * Created on the first showConfirmDialog call and reused after that, so its positive text is
     * set only once.
     */
    private ItemInfoDialogFragment<UserItem> infoDialog = null;
    private ActionCallback3 searchListener = new MemberSearchCallback(this);

    @Override
    protected void addEvents() {
        super.addEvents();
        EventCenter.addHandlerWithSource(this, messageListener);
        EventCenter.addHandlerWithSource(this, newMessageListener);
    }

    @Override
    protected boolean willRemoveEventSourceOnPause() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before any content is set, since Android rejects it
        // afterwards; that is why this runs before super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        compatStatusColor(R.color.transparent_color);
        setContentView(R.layout.activity_member_search);
        // Must precede initView, because initView chooses the adapter from searchType.
        handleBundle();
        initView();
    }

    private void handleBundle() {
        searchType = getIntent().getIntExtra("search_type", 0);
        searchAim = getIntent().getIntExtra("search_aim", -1);
        groupId = getIntent().getLongExtra("group_id", 0);
    }

    private void initView() {
        searchView = (SearchView) findViewById(R.id.search_view);
        searchView.setHint("输入关键字");

        memberList = (ListView) findViewById(R.id.member_list);
        emptyView = (ListEmptyView) findViewById(R.id.empty_view);
        emptyView.hideContent();
        // ListView shows emptyView whenever the adapter is null or has no rows, so an unhandled
        // search type shows it too.
        memberList.setEmptyView(emptyView);

        // Only 0 and 1 are handled; any other search type leaves adapter null. As
        // MemberSearchCallback searches, 0 lists guild members and 1 group members.
        if (searchType == 0) {
            adapter = new GuildMemberAdapter(this, this);
        } else if (searchType == 1) {
            adapter = new GroupMemberAdapter(this, this);
        }
        memberList.setAdapter(adapter);

        initListener();
    }

    View.OnTouchListener touchListener = new KeyboardHideTouchListener3(this);

    private void initListener() {
        emptyView.setOnTouchListener(touchListener);
        searchView.setOnSearchListener(searchListener);
        memberList.setOnItemClickListener(itemClickListener);
    }

    private IMessageUIEvent messageListener = new MemberSearchMessageListener(this);
    private IMessageUIEvent.NewMessageEvent newMessageListener = new MemberSearchNewMessageListener(this);

    /**
     * Shows one shared info dialog for the given user id. A dialog that is added but not visible
     * is removed first, because showing a fragment that is already added throws. If the dialog is
     * already visible it is not shown again and its item is left as it is, but the three listeners
     * are replaced on every call, so the positive button acts on the latest id.
     */
    public final void showConfirmDialog(String id) {
        UserItem user = new UserItem(id, AccountUtils.getDisplayName(id, id, getString(R.string.common_default_name)), null);
        if (infoDialog == null) {
            infoDialog = ItemInfoDialogFragment.newInstance(user);
            infoDialog.setPositiveText(getString(R.string.common_send));
        }

        if (!infoDialog.isVisible()) {
            infoDialog.setItem(user);
            if (infoDialog.isAdded()) {
                getSupportFragmentManager().beginTransaction().remove(infoDialog).commit();
            }
            infoDialog.show(getSupportFragmentManager(), "");
        }

        infoDialog.setPositiveListener(new ShareTransmitClickListener(this, id));
        infoDialog.setNegativeListener(new EmptyClickListener2(this));
        infoDialog.setDismissListener(new EmptyCallback(this));
    }

    /**
     * Sends the intent's action_content to userId as an ext message, then sets RESULT_OK and
     * finishes straight after handing off the send, so the result returned to the caller does not
     * reflect the outcome of the send.
     */
    public final void sendShareMessage(String userId) {
        String content = getIntent().getStringExtra("action_content");
        ManagerProxy.getManager(ChatService.class).sendExtMsg(userId, content, new ToastResultCallback(this, this));
        setResult(RESULT_OK);
        finish();
    }

    /**
     * msg_type defaults to 1 (text) when absent. For example, with no msg_type and a content of
     * "hi", transmit sends "hi" as text. RESULT_OK is returned even when the content was empty and
     * nothing was sent.
     */
    public final void sendTransmitDone(String account) {
        Intent intent = getIntent();
        String content = intent.getStringExtra("content");
        int msgType = intent.getIntExtra("msg_type", 1);
        transmit(account, content, msgType);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Serialises all intent extras to JSON and lets Gson parse them into RedGiftParams, so the
     * extra keys must match what Gson maps onto that class. Unlike the share and forward paths,
     * this does not finish; it opens the chat with the account right after starting the send.
     */
    public final void sendRedGiftPackageDone(String account) {
        RedGiftParams params = GsonUtil.getGson().fromJson(BundleDataUtil.serializeBundleData(getIntent().getExtras()),
            RedGiftParams.class);
        ManagerProxy.getManager(GiftPackageService.class).sendGuildRedGiftPackage(params.giftPackageId, params.giftNumber, account, new MessageResultCallback(this, this));
        NavigationUtil.startChattingActivityWithAccount(this, account);
    }

    /**
     * Empty or null content sends nothing. Types 1 and 7 go as text, type 2 as an image with
     * content passed for both path arguments and img_type defaulting to 0, and type 5 as an ext
     * message; any other type is dropped without notice.
     */
    private void transmit(String account, String content, int msgType) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        switch (msgType) {
            case 1:
            case 7:
                sendTextMessage(account, content);
                break;
            case 2:
                int imgType = getIntent().getIntExtra("img_type", 0);
                ManagerProxy.getManager(ChatService.class).sendImage(account, content, content, imgType);
                break;
            case 5:
                ManagerProxy.getManager(ChatService.class).sendExtMsg(account, content);
                break;
            default:
                break;
        }
    }

    private void sendTextMessage(String account, String content) {
        ManagerProxy.getManager(ChatService.class).sendText(account, content);
    }

    public final void showRemoveGuildMember(GuildMemberInfo memberInfo) {
        AlertDialogFgm dialog = AlertDialogFgm.create(
            getString(R.string.guild_manage),
            getString(R.string.guild_remove_member_with_name, memberInfo.name), true, true);
        dialog.setHtmlContent(true);
        // The positive listener receives both the member and the dialog; the negative listener
        // only needs the dialog.
        dialog.setPositiveListener(new DeleteGuildMemberClickListener(this, memberInfo, dialog));
        dialog.setNegativeListener(new DismissDialogClickListener2(this, dialog));
        dialog.show(getSupportFragmentManager(), "");
    }

    public final void showRemoveGroupMemberDialog(GuildGroupMemberInfo groupMemberInfo) {
        String content = getString(R.string.guild_group_manage_recycle_dialog_content, groupMemberInfo.getDisplayName(), 1);

        AlertDialogFgm dialog = AlertDialogFgm.create(getString(R.string.guild_group_manage_delete_member),
            content, true, true);
        dialog.setHtmlContent(true);
        dialog.setPositiveListener(new DeleteGroupMemberClickListener(this, dialog, groupMemberInfo));
        // Unlike the guild removal dialog, this one gets no negative listener.
        dialog.show(getSupportFragmentManager(), null);
    }

    public final void searchGroupMember(String key) {
        ManagerProxy.getManager(GuildGroupService.class).searchGuildGroupMember(groupId, key, new GuildMemberSearchResultCallback(this, this));
    }

    public final void searchGuildMember(String key) {
        ManagerProxy.getManager(GuildService.class).searchGuildMember(key, new GroupMemberSearchResultCallback(this, this));
    }

    /**
     * Opens ActPermissionGroup to make this one member the owner, addressing the group by the
     * account string that createGroupAccount builds.
     */
    public final void addGroupOwner(GuildGroupMemberInfo groupMemberInfo) {
        long[] uidArray = new long[]{groupMemberInfo.uid};
        ActPermissionGroup.startFromActivitySetOwner(this, createGroupAccount(groupId), groupMemberInfo.account, uidArray, 3);
    }

    private List<Long> createAdminUidList(long uid) {
        List<Long> list = new ArrayList<>();
        list.add(uid);
        return list;
    }

    /**
     * Picks the suffix by asking GuildService whether groupId is a guild group. For example, a
     * groupId of 42 gives "42@guildgroup" if it is a guild group and "42@gamegroup" otherwise.
     */
    private String createGroupAccount(long groupId) {
        if (ManagerProxy.getManager(GuildService.class).isGuildGroup(groupId)) {
            return groupId + "@guildgroup";
        } else {
            return groupId + "@gamegroup";
        }
    }

    /**
     * Before launching, the member is stored in TempObjectStore under its uid in decimal; for
     * example, uid 1001 is stored under the key "1001".
     */
    public final void addGroupAdmins(GuildGroupMemberInfo groupMemberInfo) {
        long[] uidArray = new long[]{groupMemberInfo.uid};
        TempObjectStore.getInstance().putObject(groupMemberInfo.uid + "", groupMemberInfo);
        ActPermissionGroup.startFromActivitySetAdminForResult(this, createGroupAccount(groupId), uidArray, 3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Shows the loading message before the call. The single uid is wrapped in a list because
     * addGroupMember takes a list of members.
     */
    public final void addMemberToGroup(long uid) {
        UiHelper.showLoadingMessage(this, getString(R.string.guild_group_add_member_on_join_loading));
        List<Long> members = new ArrayList<>();
        members.add(uid);
        ManagerProxy.getManager(GuildGroupService.class).addGroupMember(groupId, members, new AddMemberResultCallback(this, this));
    }
}
