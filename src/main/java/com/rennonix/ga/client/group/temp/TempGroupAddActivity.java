/*
 * Hosts a TempCroupAddFragment in a simple titled screen and keeps the title bar's confirm action
 * in step with the fragment's selection count. onCreate sets the layout, attaches or recovers the
 * fragment, then may show a guide dialog. initTitleBar reads the multi-select flag, and onResume
 * uses it to choose between a counted right action and a clickable title bar layout. Confirm
 * clicks and title-bar events go to TempGroupAddConfirmClickListener and
 * TempGroupAddTitleBarEvent, both built with this activity.
 */
package com.rennonix.ga.client.group.temp;

import android.os.Bundle;
import android.view.View;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.client.common.app.SimpleTitledActivity;
import com.rennonix.ga.client.guidepage.TeamVoiceTempGroupAddGuidePageFragment;

import java.util.List;

import unnamed.ContactInfo;
import unnamed.ContactService;
import unnamed.ManagerProxy;
import unnamed.TeamVoiceGuidePrefs;
import unnamed.TempGroupAddConfirmClickListener;
import unnamed.TempGroupAddTitleBarEvent;

public class TempGroupAddActivity extends SimpleTitledActivity {
    TeamVoiceTempGroupAddGuidePageFragment guidePageFragment;
    public TempCroupAddFragment contactFragment;
    boolean selectMulti = false;
    public View.OnClickListener titleClickListener = new TempGroupAddConfirmClickListener(this);

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_contact);
        initFragment(savedInstanceState);
        checkNeedShowGuidePage();
    }

    /**
     * The guide appears only when the prefs flag allows it and no contact has level 0. Both cancel
     * settings are off, so neither an outside touch nor back closes the dialog.
     */
    public void checkNeedShowGuidePage() {
        if (TeamVoiceGuidePrefs.shouldShowTeamVoiceNoFriendGuide()) {
            List<ContactInfo> contacts = ManagerProxy.getManager(ContactService.class).getContacts();
            int contactsCount = 0;
            int i = 0;
            while (i < contacts.size()) {
                if (contacts.get(i).level == 0) {
                    contactsCount++;
                }
                i++;
            }
            if (contactsCount == 0) {
                this.guidePageFragment = TeamVoiceTempGroupAddGuidePageFragment.newInstance();
                this.guidePageFragment.setCancelableOnTouchOutside(false);
                this.guidePageFragment.setCancelable(false);
                this.guidePageFragment.show(getSupportFragmentManager(), "");
            }
        }
    }

    protected void addEvents() {
        EventCenter.addHandlerWithSource(this, new TempGroupAddTitleBarEvent(this));
    }

    protected boolean willRemoveEventSourceOnPause() {
        return true;
    }

    protected void initTitleBar() {
        super.initTitleBar();
        if (getIntent() != null) {
            this.selectMulti = getIntent().getBooleanExtra("com.rennonix.ga.client.contact.arg.selectMulti", false);
        }
    }

    protected void onResume() {
        super.onResume();
        getSimpleTextTitleBar().setText(R.string.temp_group_add_title);
        getSimpleTextTitleBar().showText(getString(R.string.dialog_positive_ok));
        // In multi-select mode the right action shows the count from contactFragment.refresh() and
        // is enabled only when that count is above zero. With two selected, the label is formatted
        // with 2 and the action is enabled; with none, it is disabled.
        if (this.selectMulti) {
            getSimpleTextTitleBar().setRightAction(getString(R.string.temp_group_add_confirm_format, new Object[]{Integer.valueOf(this.contactFragment.refresh())}),
                    this.titleClickListener);
            if (this.contactFragment.refresh() > 0) {
                getSimpleTextTitleBar().setActionEnabled(true);
            } else {
                getSimpleTextTitleBar().setActionEnabled(false);
            }
        } else {
            getSimpleTextTitleBar().initLayout().setOnClickListener(this.titleClickListener);
        }
    }

    private void initFragment(Bundle savedInstanceState) {
        // A fresh start passes the intent extras on as the fragment's arguments. On recreation,
        // the fragment restored into the container is fetched by id instead, so a second copy is
        // not added.
        if (savedInstanceState == null) {
            this.contactFragment = TempCroupAddFragment.newInstance(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.select_contact_fragment, this.contactFragment).commit();
            return;
        }
        this.contactFragment = (TempCroupAddFragment) getSupportFragmentManager().findFragmentById(R.id.select_contact_fragment);
    }
}
