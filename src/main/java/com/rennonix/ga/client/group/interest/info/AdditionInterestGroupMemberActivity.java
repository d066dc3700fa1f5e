/*
 * Hosts the screen for adding contacts to an interest group. onCreate builds a title bar whose
 * confirm button is tied to a submit listener and starts disabled. On a fresh start it attaches a
 * new member fragment through the presenter, passing the intent extras; after recreation it looks
 * up the existing fragment by tag instead. The title is set again on every resume.
 */
package com.rennonix.ga.client.group.interest.info;

import android.os.Bundle;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.client.common.app.BaseActivity;

import unnamed.AdditionMemberSubmitClickListener;
import unnamed.AdditionMemberTitleBarListener;
import unnamed.ConfirmDialog2;
import unnamed.InterestGroupInfoPresenter;

public class AdditionInterestGroupMemberActivity extends BaseActivity {
    public ConfirmDialog2 actionBar;
    public AdditionInterestGroupMemberFragment memberFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionBar = new ConfirmDialog2(this);
        actionBar.setContentVisible(true);
        actionBar.setConfirmText(getString(R.string.dialog_button_ok), new AdditionMemberSubmitClickListener(this));
        // Confirm starts disabled, and no code in this class turns it back on.
        actionBar.setConfirmEnabled2(false);
        if (savedInstanceState == null) {
            memberFragment = InterestGroupInfoPresenter.showAdditionFragment(getSupportFragmentManager(), getIntent().getExtras());
        } else {
            // After recreation the fragment manager has already restored the fragment, so it is
            // found by its simple class name tag rather than added a second time. This lookup only
            // succeeds if showAdditionFragment used that same tag.
            memberFragment = (AdditionInterestGroupMemberFragment) getSupportFragmentManager().findFragmentByTag(AdditionInterestGroupMemberFragment.class.getSimpleName());
        }
    }

    @Override
    protected void addEvents() {
        super.addEvents();
        // The handler is registered with this activity as its source, alongside whatever the base
        // class registers.
        EventCenter.addHandlerWithSource(this, new AdditionMemberTitleBarListener(this));
    }

    @Override
    protected boolean willRemoveEventSourceOnPause() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        actionBar.setTitleRes(R.string.interest_group_add_member_title);
    }
}
