/*
 * Entry screen for an interest group's details, reached through the "tgroupinfo" route with a
 * group account and a source type. It adds the info fragment only on a fresh start and leaves any
 * restored fragment in place after recreation. Back presses are intercepted while the description
 * editor is present with unsaved changes, and a confirm dialog is shown instead of leaving.
 */
package com.rennonix.ga.client.group.interest.info;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.rennonix.ga.client.common.app.BaseActivity;
import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;

import unnamed.DialogConfirmClickListener;
import unnamed.DialogDismissClickListener3;
import unnamed.InterestGroupInfoPresenter;
import unnamed.ActivityRoute;

@ActivityRoute(uri = "tgroupinfo", params = {"group_account", "group_from_type"}, paramTypes = {1, 2})
public class InterestGroupInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Appending "" turns a missing extra into the four-character string "null" rather than a
        // null reference.
        String groupAccount = getIntent().getStringExtra("group_account") + "";
        // Defaults to 0 when no source type was passed.
        int fromType = getIntent().getIntExtra("group_from_type", 0);
        if (savedInstanceState == null) {
            InterestGroupInfoPresenter.showInfoFragment(getSupportFragmentManager(), groupAccount, fromType);
        }
    }

    @Override
    public void onBackPressed() {
        // The discard prompt is considered only while something is on the back stack; otherwise
        // back proceeds normally.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(InterestGroupEditDescFragment.class.getSimpleName());

            // Ask before discarding an unsaved description edit
            if (fragment != null && fragment instanceof InterestGroupEditDescFragment && ((InterestGroupEditDescFragment) fragment).modified) {
                AlertDialogFragment dialog = AlertDialogFragment.createWithTitle("确定放弃此编辑?");
                dialog.setNegativeOverride("取消");
                dialog.setPositiveOverride("确定");
                // What confirm and cancel actually do is left to these listeners, which receive
                // both this activity and the dialog.
                dialog.setPositiveClickListener(new DialogConfirmClickListener(this, dialog));
                dialog.setNegativeClickListener(new DialogDismissClickListener3(this, dialog));
                dialog.show(getSupportFragmentManager(), null);
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

}
