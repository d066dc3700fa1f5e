/*
 * Hosts a contact picker for starting a new chat and configures its title bar. The intent's extras
 * are passed unchanged to SelectContactFragment. The title bar's action shows search text, or in
 * multi-select mode a finish label with a count of 0 that starts disabled. A title listener
 * registered in addEvents receives this activity.
 */
package com.rennonix.ga.client.chatting;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.rennonix.ga.R;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.client.common.app.SimpleTitledActivity;
import com.rennonix.ga.client.contact.SelectContactFragment;

import unnamed.StartNewChatSearchClickListener;
import unnamed.StartNewChatTitleListener;

public class StartNewChatActivity extends SimpleTitledActivity {

    /**
     * One listener serves the title action in both single and multi-select modes.
     */
    public View.OnClickListener searchClickListener = new StartNewChatSearchClickListener(this);

    @Override public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_fragment_layout);
        // Must run after setContentView, because the fragment container comes from that layout.
        initFragment();
    }

    @Override protected void addEvents () {
        EventCenter.addHandlerWithSource(this, new StartNewChatTitleListener(this));
    }

    @Override protected boolean willRemoveEventSourceOnPause () {
        return true;
    }

    @Override protected void initTitleBar () {
        super.initTitleBar();
        boolean isGroupSelected = false;
        if (getIntent() != null) {
            // Without an intent, or without the extra, single-select mode is used.
            isGroupSelected = getIntent().getBooleanExtra("com.rennonix.ga.client.contact.arg.selectMulti", false);
        }
        getSimpleTextTitleBar().setText(R.string.chatting_menu_add_to_chat);
        // The search text is set first and replaced in multi-select mode by the finish label.
        getSimpleTextTitleBar().showText(getString(R.string.search));
        if(isGroupSelected){
            // Formats the finish label with the starting count 0; the action stays disabled until
            // something enables it.
            getSimpleTextTitleBar().showText(getString(R.string.finish_bracket, "0"));
            getSimpleTextTitleBar().initLayout().setOnClickListener(searchClickListener);
            getSimpleTextTitleBar().setActionEnabled(false);
        }else {
            getSimpleTextTitleBar().initLayout().setOnClickListener(searchClickListener);
        }
    }

    private void initFragment() {
        // The fragment gets the whole extras bundle, including the multi-select flag read above.
        SelectContactFragment f = SelectContactFragment.newInstance(getIntent().getExtras());
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.fragment_container, f);
        ft.commit();
    }



}
