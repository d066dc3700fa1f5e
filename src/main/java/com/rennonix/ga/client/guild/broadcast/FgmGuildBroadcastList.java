/*
 * Fragment that lists and deletes guild bulletins for one account. onCreate decides canPublish
 * from the account type, and onViewCreated installs the adapter and fires the first list request.
 * The load, delete and long-click helper classes call back in through the static entry points.
 * Each request shows a loading message and passes this fragment to a GroupBulletinApi callback,
 * with the group id derived from the account argument. The host activity owns the title-bar
 * helper, which this fragment touches only on resume and pause.
 */
package com.rennonix.ga.client.guild.broadcast;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.rennonix.ga.client.common.app.BaseFragment;

import unnamed.AccountService;
import unnamed.AccountUtils;
import unnamed.BroadcastDeleteCallback;
import unnamed.BroadcastLoadCallback;
import unnamed.BroadcastLongClickListener;
import unnamed.BulletinListAdapter;
import unnamed.ConfirmDialog;
import unnamed.GroupBulletinApi;
import unnamed.InterestGroupService;
import unnamed.ManagerProxy;
import unnamed.UiHelper;

public class FgmGuildBroadcastList extends BaseFragment {

    /**
     * Read from the arguments in onCreate and null until then.
     */
    public String account;
    public BulletinListAdapter broadcastAdapter;
    ListView broadcastList;
    ConfirmDialog titleBarHelper;
    /**
     * Public so helper classes can read it. For a type-14 account it stays false unless the
     * current user is the group owner or an admin.
     */
    public boolean canPublish;

    // Entry points for the listener and callback classes
    public static void reloadBulletinList(FgmGuildBroadcastList fragment) {
        fragment.requestBulletinList();
    }

    public static void removeBulletin(FgmGuildBroadcastList fragment, int bulletinId) {
        fragment.deleteBulletin(bulletinId);
    }

    /**
     * Adds the fragment to android.R.id.content itself, and the caller uses the returned instance
     * to set the helper. The commit is asynchronous, so the view does not exist yet when this
     * returns.
     */
    public static FgmGuildBroadcastList newInstance(FragmentManager fm, String account) {
        FgmGuildBroadcastList result = new FgmGuildBroadcastList();

        Bundle args = new Bundle();
        args.putString("account", account);
        result.setArguments(args);

        fm.beginTransaction().add(android.R.id.content, result).commit();
        return result;
    }

    public void setTitleBarHelper(ConfirmDialog titleBarHelper) {
        this.titleBarHelper = titleBarHelper;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the arguments set by newInstance, which the fragment manager restores after
        // re-creation.
        account = getArguments().getString("account");
        int type = AccountUtils.getAccountType(account);
        // Group accounts: only the owner or an admin may publish
        if (type == 14) {
            AccountService accountService = ManagerProxy.getManager(AccountService.class);
            String myAccount = accountService.getMyAccount();
            if (ManagerProxy.getManager(InterestGroupService.class).isGroupOwner(account, myAccount)) {
                canPublish = true;
            } else if (ManagerProxy.getManager(InterestGroupService.class).isGroupAdmin(account, myAccount)) {
                canPublish = true;
            }
        } else {
            // Accounts of any type other than 14 ask GroupBulletinApi directly, keyed by the
            // user's uid rather than the account string.
            canPublish = ManagerProxy.getManager(GroupBulletinApi.class).canSendBroadcast(account, ManagerProxy.getManager(AccountService.class).getMyUid());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root layout params are dropped. broadcastList must be
        // bound here before onViewCreated uses it.
        View view = inflater.inflate(R.layout.fgm_guild_broadcast_list, null);
        broadcastList = (ListView) view.findViewById(R.id.broadcast_list);

        return view;
    }

    private void deleteBulletin(int bulletin_id) {
        // The loading message appears before the asynchronous delete, so progress shows while the
        // callback is pending.
        UiHelper.showLoadingMessage(getActivity(), "正在删除图钉广播");
        ManagerProxy.getManager(GroupBulletinApi.class).deleteBulletinInfo(
                AccountUtils.getGroupId(account), bulletin_id,
                new BroadcastDeleteCallback(this, this));
    }

    private void requestBulletinList() {
        UiHelper.showLoadingMessage(getActivity(), "获取图钉广播列表");
        ManagerProxy.getManager(GroupBulletinApi.class).requestBulletinInfoList(
                AccountUtils.getGroupId(account), new BroadcastLoadCallback(this, this));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new adapter is made each time the view is created, so a re-created view stays empty
        // until the fresh request answers.
        broadcastAdapter = new BulletinListAdapter(getActivity());
        broadcastList.setAdapter(broadcastAdapter);

        requestBulletinList();

        broadcastList.setOnItemLongClickListener(new BroadcastLongClickListener(this));

    }

    @Override
    public void onResume() {
        super.onResume();
        // Null when the activity did not hand over a helper.
        if (titleBarHelper != null) {
            titleBarHelper.setTitleRes(R.string.broadcast_list);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (titleBarHelper != null) {
            // Returns the shared title bar to its default buttons while this fragment is not in
            // front.
            titleBarHelper.initDefaultButtons();
        }
    }


}
