/*
 * Opens the group-permission screen and routes it by an integer "permissiontype" extra: 1 shows
 * the owner-transfer fragment, 2 and 3 show the admin-permission fragment, and any other value
 * cancels and closes. The static starters build the intent from a fragment or an activity, with or
 * without a result, and pack the group account and user ids under fixed extra keys that onCreate
 * reads back. onCreate creates one ConfirmDialog and hands it to whichever fragment it creates, as
 * that fragment's title bar.
 */
package com.rennonix.ga.client.guild.group.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.common.app.BaseActivity;

import unnamed.ConfirmDialog;

public class ActPermissionGroup extends BaseActivity {

    ConfirmDialog permissionHelper;

    /**
     * The request code is also stored as the permission type, so it selects the branch taken in
     * onCreate. The single uid is wrapped in a one-element array under the "uid" key, which the
     * type 1 branch reads as uids[0].
     */
    public static void startForResultFromFragment(Fragment fragment, int requestCode, String
            groupAccount, long uid) {
        Intent intent = new Intent();
        intent.putExtra("permissiontype", requestCode);
        intent.putExtra("groupaccount", groupAccount);
        intent.putExtra("uid", new long[]{uid});
        intent.setClass(fragment.getActivity(), ActPermissionGroup.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void startForResultFromFragment(Fragment fragment, int requestCode, String
            groupAccount, long[] userAccountList) {
        // When there is no fragment, or it is detached from its activity, this only logs a warning
        // and starts nothing, because the intent needs an activity as its source.
        if (fragment == null || fragment.getActivity() == null) {
            Log.w(ActPermissionGroup.class.getSimpleName(), "fragment or context is null !!!");
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("permissiontype", requestCode);
        intent.putExtra("groupaccount", groupAccount);
        intent.putExtra("user_account_list", userAccountList);
        intent.setClass(fragment.getActivity(), ActPermissionGroup.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 管理团队权限设定界面启动
     */
    public static void startFromActivitySetAdmin(Activity activity, String groupAccount, long[]
            userAccountList) {
        Intent intent = new Intent();
        intent.putExtra("permissiontype", 3);//管理团队操作固定为3
        intent.putExtra("groupaccount", groupAccount);
        intent.putExtra("user_account_list", userAccountList);
        intent.setClass(activity, ActPermissionGroup.class);
        activity.startActivity(intent);
    }

    /**
     * 管理团队权限设定界面启动，需要返回值
     */
    public static void startFromActivitySetAdminForResult(Activity activity, String groupAccount,
                                                          long[] userAccountList, int requestCode) {
        Intent intent = new Intent();
        intent.putExtra("permissiontype", 3);//管理团队操作固定为3
        intent.putExtra("groupaccount", groupAccount);
        intent.putExtra("user_account_list", userAccountList);
        intent.setClass(activity, ActPermissionGroup.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 群主转让权限设定界面启动
     */
    public static void startFromActivitySetOwner(Activity activity, String groupAccount, String
            userAccount, long[] uid, int requestCode) {
        Intent intent = new Intent();
        intent.putExtra("permissiontype", 1);//群主转让操作固定为1
        intent.putExtra("groupaccount", groupAccount);
        intent.putExtra("uid", uid);
        intent.putExtra("useraccount", userAccount);
        intent.setClass(activity, ActPermissionGroup.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissionHelper = new ConfirmDialog(this);
        // -1 is the fallback when the extra is absent, and it lands in the default branch below.
        int type = getIntent().getIntExtra("permissiontype", -1);
        String groupAccount = getIntent().getStringExtra("groupaccount");

        switch (type) {
            case 1: {
                String userAccount = getIntent().getStringExtra("useraccount");
                // Expects a non-empty array; only its first element is passed on, so any further
                // uids are ignored.
                long[] uids = getIntent().getLongArrayExtra("uid");
                GuildGroupOwnerPermissionFragment.newSimpleOwnerFragment(this
                        .getSupportFragmentManager(), userAccount, groupAccount, uids[0])
                        .setTitleBar(permissionHelper);
                break;
            }
            // Types 2 and 3 share one fragment, which receives the type itself to tell the two
            // apart.
            case 2:
            case 3: {
                long[] userAccountList = getIntent().getLongArrayExtra("user_account_list");
                GroupAdminPermissionFragment.newInstance(this.getSupportFragmentManager
                        (), type, groupAccount, userAccountList).setTitleBar
                        (permissionHelper);
                break;
            }
            default:
                // Reports a cancel to a caller that started this for a result, then closes with
                // nothing shown.
                setResult(RESULT_CANCELED);
                finish();
                break;
        }
    }
}
