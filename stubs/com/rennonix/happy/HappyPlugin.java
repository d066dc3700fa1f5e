/*
 * Stand-in for the happy-city plug-in (app 11), which is outside code that is not here: the
 * plug-in's entrance (TTPluginEntrance), as the host loads it through PluginManager2. It shows
 * its fragment with the user the host hands it, switches its two tabs when the host's title bar
 * asks, and opens a jump's page as its own activity through the host's placeholder. Its hall's
 * chat goes through the host's plug-in transmission (cmd 10001, which it registers for); what it
 * hears (answers and pushes) it keeps in order.
 */
package com.rennonix.happy;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.rennonix.ga.plugin.IPluginCallback;
import com.rennonix.ga.plugin.IPluginDelegate;
import com.rennonix.ga.plugin.ITTPlugin;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HappyPlugin implements ITTPlugin {

    static final List<String> TABS = Arrays.asList("直播", "房间");
    /** The host's command that carries a plug-in's own packets, and this plug-in's app id. */
    static final int TRANSMISSION = 10001;
    static final int APP_ID = 11;

    IPluginDelegate delegate;
    int tab;
    HappyFragment fragment;
    /** The hall's chat lines heard so far, oldest first. */
    public final List<String> heard = new ArrayList<String>();

    @Override
    public void load(Context context, IPluginDelegate delegate, IPluginCallback callback) {
        attach(delegate);
    }

    /** Keeps the host's delegate and registers for the plug-in's packets. */
    private void attach(IPluginDelegate delegate) {
        this.delegate = delegate;
        delegate.registerCommand(APP_ID, TRANSMISSION);
    }

    /** Says a line in the hall; the answer comes back through onNotify. */
    public int say(String text) {
        return delegate.send(APP_ID, text.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public Fragment loadFragment(IPluginDelegate delegate, IPluginCallback callback) {
        attach(delegate);
        return new HappyFragment();
    }

    @Override
    public void onConnected() {
    }

    @Override
    public void onDisconnect() {
    }

    @Override
    public void onNotify(int type, int cmd, byte[] body, byte[] extras) {
        if (type == 0 && extras != null && extras.length > 0) {
            heard.add(new String(extras, StandardCharsets.UTF_8));
        }
    }

    /** The host's title bar picked a tab: the page shows it and the host marks it. */
    @Override
    public void onTabChange(int currTab) {
        if (currTab < 0 || currTab >= TABS.size()) {
            return;
        }
        tab = currTab;
        if (fragment != null) {
            fragment.showTab();
        }
        delegate.performTabChange(currTab);
    }

    @Override
    public byte[] callPlugin(int clsId, byte[] args) {
        return null;
    }

    @Override
    public void release() {
        fragment = null;
    }

    /** Opens the page a link names (a live room, ...) as the plug-in's activity. */
    @Override
    public void toJump(Context context, int from, String page) {
        Intent intent = new Intent(context, HappyRoomActivity.class);
        intent.putExtra("page", page);
        intent.putExtra("from", from);
        delegate.startActivity(context, intent);
    }

    @Override
    public List<String> getInitTabArray() {
        return TABS;
    }

    @Override
    public int getCurrentTabIndex() {
        return tab;
    }
}
