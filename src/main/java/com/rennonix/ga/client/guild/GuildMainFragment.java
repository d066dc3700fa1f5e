/*
 * Main guild tab: a child container shows GuildHomeFragment when GuildService reports the user is
 * in a guild, and GuildSearchMainFragment otherwise. updateGuildContent makes that choice on the
 * first view creation and on every resume. It also shows a kicked or dismissed notice while
 * alertDialog is null, and registers either the guild-event listeners or the general-info listener
 * with EventCenter. The listener classes are built with this fragment, and refreshGuildContent
 * reruns the update. onResume also sends isInGuild to GuildTabBarEvent clients.
 */
package com.rennonix.ga.client.guild;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.widget.base.ITitleBarEvent;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;
import com.rennonix.ga.service.guild.IGuildEvent;

import unnamed.GuildDismissHandler;
import unnamed.GuildGeneralInfoChangeListener;
import unnamed.GuildJoinListener;
import unnamed.GuildKickListener2;
import unnamed.GuildMainCancelClickListener;
import unnamed.GuildMainCloseClickListener;
import unnamed.GuildQuitListener;
import unnamed.GuildService;
import unnamed.ManagerProxy;
import unnamed.Refreshable;

public class GuildMainFragment extends BaseFragment implements Refreshable {
    public AlertDialogFgm alertDialog;
    public GuildService guildService;
    Fragment contentFragment;
    private View rootView;
    private IGuildEvent.MyGuildGeneralInfoChangeEvent generalInfoChangeListener = new GuildGeneralInfoChangeListener(this);
    private IGuildEvent.GuildJoinEvent joinListener = new GuildJoinListener(this);
    private IGuildEvent.GuildQuitEvent quitListener = new GuildQuitListener(this);
    private IGuildEvent.GuildKickEvent kickListener = new GuildKickListener2(this);
    private IGuildEvent.GuildDismissEvent dismissListener = new GuildDismissHandler(this);

    /**
     * Static entry to the private updateGuildContent for classes outside this fragment.
     */
    public static void refreshGuildContent(GuildMainFragment fragment) {
        fragment.updateGuildContent();
    }

    public static GuildMainFragment newInstance() {
        return new GuildMainFragment();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public void onResume() {
        super.onResume();
        // updateGuildContent runs first because it assigns guildService, which the isInGuild
        // notification below reads.
        updateGuildContent();
        EventCenter.notifyClients(ITitleBarEvent.GuildTabBarEvent.class, "isInGuild", Boolean.valueOf(this.guildService.isInGuild()));
    }

    private void registerInfoChangeHandler() {
        // Each register method first removes every handler under this source, so only the set for
        // the current content stays registered.
        EventCenter.removeSource(this);
        EventCenter.addHandlerWithSource(this, this.generalInfoChangeListener);
    }

    private void registerGuildEventHandlers() {
        EventCenter.removeSource(this);
        EventCenter.addHandlerWithSource(this, this.quitListener);
        EventCenter.addHandlerWithSource(this, this.joinListener);
        EventCenter.addHandlerWithSource(this, this.kickListener);
        EventCenter.addHandlerWithSource(this, this.dismissListener);
    }

    protected void addEvents() {
        super.addEvents();
    }

    protected boolean willRemoveEventSourceOnPause() {
        return true;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreations. When it is reused, it is detached
        // from its old parent first, because Android does not let a view have two parents.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_guild_main, container, false);
            updateGuildContent();
        } else if (this.rootView.getParent() != null) {
            ((ViewGroup) this.rootView.getParent()).removeView(this.rootView);
        }
        return this.rootView;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void updateGuildContent() {
        long guildID;
        this.guildService = ManagerProxy.getManager(GuildService.class);
        // The kicked check comes first, so when both kicked and dismissed hold, only the kicked
        // notice appears. A non-null alertDialog blocks both notices, and nothing here resets it.
        if (this.guildService.hasUserBeenKicked() && this.alertDialog == null) {
            this.alertDialog = AlertDialogFgm.createWithButtons(getString(R.string.dialog_title_tips), getString(R.string.guild_kicked_notice));
            this.alertDialog.setNegativeVisible(false);
            this.alertDialog.setPositiveText(getString(R.string.dialog_got_it));
            this.alertDialog.setPositiveListener(new GuildMainCloseClickListener(this));
            this.alertDialog.show(getFragmentManager(), "");
        } else if (this.guildService.hasGuildDismissed() && this.alertDialog == null) {
            this.alertDialog = AlertDialogFgm.createWithButtons(getString(R.string.dialog_title_tips), getString(R.string.guild_dismissed_notice));
            this.alertDialog.setNegativeVisible(false);
            this.alertDialog.setPositiveText(getString(R.string.dialog_got_it));
            this.alertDialog.setPositiveListener(new GuildMainCancelClickListener(this));
            this.alertDialog.show(getFragmentManager(), "");
        }
        guildID = this.guildService.getMyGuildId();
        if (this.guildService.isInGuild()) {
            // Compared by simple class name. If home content is already shown, the handlers are
            // re-registered and the method returns without a transaction, so the home screen is
            // not rebuilt on each resume.
            if (this.contentFragment == null || !this.contentFragment.getClass().getSimpleName().equals(GuildHomeFragment.class.getSimpleName())) {
                this.contentFragment = GuildHomeFragment.newInstance(guildID);
            } else {
                registerGuildEventHandlers();
                return;
            }
        } else {
            // Outside a guild, a new search fragment is made on every call, so each resume
            // replaces the search content.
            this.contentFragment = GuildSearchMainFragment.newInstance();
        }
        if (this.contentFragment instanceof GuildSearchMainFragment) {
            registerInfoChangeHandler();
        } else {
            registerGuildEventHandlers();
        }
        // replace swaps out whatever the container held, so switching between home and search
        // leaves a single child fragment.
        getChildFragmentManager().beginTransaction().replace(R.id.guild_main_container, this.contentFragment).commit();
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void refresh() {
    }
}
