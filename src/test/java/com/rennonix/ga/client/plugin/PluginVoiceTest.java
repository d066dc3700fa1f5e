/*
 * Loads the happy-city plug-in (app 11) by logging in and opening its tab, then drives the host's
 * plug-in delegate and checks the effects on the shared channel and voice state. Join and quit
 * answers come back through an IChannelCallback that records each status as a string, which the
 * awaits poll for. The second half sends and receives hall lines: the plug-in's own say calls and
 * the backend's pushes for apps 11 and 12 must leave only app 11's lines, in order, in both the
 * plug-in's list and the backend's hall.
 */
package com.rennonix.ga.client.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.rennonix.ga.client.home.HomeActivity;
import com.rennonix.ga.plugin.IPluginDelegate;
import com.rennonix.ga.plugin.TTApiDelegate;
import com.rennonix.ga.plugin.channel.IChannelCallback;
import com.rennonix.ga.testing.BackendRule;
import com.rennonix.ga.testing.Screens;
import com.rennonix.happy.HappyPlugin;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.backend.BackendState;
import standin.backend.ChannelBackend;
import standin.backend.OperationBackend;
import unnamed.ChannelService2;
import unnamed.ManagerProxy;
import unnamed.PluginDelegateCache;
import unnamed.TeamVoiceGuidePrefs;
import unnamed.VoiceRoomManager;

/**
 * The loaded happy-city plug-in (app 11) uses the host's voice channel and its own packets
 * (cmd 10001 and the push cmd 9).
 */
@RunWith(RobolectricTestRunner.class)
public class PluginVoiceTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Controllers of the screens a test opens; tearDown closes them all.
     */
    private final List<ActivityController<?>> shown = new ArrayList<ActivityController<?>>();

    @Before
    public void setUp() throws Exception {
        Screens.startLoggedOut();
        TeamVoiceGuidePrefs.markTeamVoiceHomeGuideShown();
        BackendRule.forgetPlugins();
        // Published before any login, so the sync check at login can pick up the plug-in's config.
        backend.publishHappyCity();
    }

    @After
    public void tearDown() {
        Screens.close(shown);
    }

    /**
     * In Bob's live room the plug-in turns the mic on and the speaker off (a mic call from
     * plug-in 12, which holds no channel, changes nothing), then quits. It says two lines in its
     * hall and hears the answers and Bob's line; a push for plug-in 12, which isn't loaded, is
     * dropped. (The user info it reads through the content resolver: UserInfoProviderTest.)
     */
    @Test
    public void pluginTalksInTheChannelAndSendsItsPackets() throws Exception {
        BackendState state = backend.server().getState();
        backend.server().addAccount("tt10002", "13800000002", "secret2", "Bob");
        ChannelBackend.Room live = state.channels.createRoom("tt10002", "Bob的直播间", "", 3);
        HomeActivity home = backend.logInToHome(shown);
        backend.openHappyCity(home);
        int me = state.findAccount(BackendRule.PHONE).uid;
        IPluginDelegate delegate = PluginDelegateCache.getDelegate(11);
        HappyPlugin plugin = (HappyPlugin) TTApiDelegate.getPlugin(11).getPlugin();
        ChannelService2 channel = ManagerProxy.getManager(ChannelService2.class);

        // Holds "join <status>" and "quit <status>" entries; the awaits below wait for status 0,
        // so a failed join or quit leaves them waiting.
        final List<String> heard = new ArrayList<String>();
        delegate.setChannelCallback(11, new IChannelCallback() {
            @Override
            public void onJoinChannel(int status, String errMsg) {
                heard.add("join " + status);
            }

            @Override
            public void onQuickJoinChannel(int status, String channelInfo) {
            }

            @Override
            public void onQuitChannel(int status, String errMsg) {
                heard.add("quit " + status);
            }
        });
        delegate.joinChannel(home, 11, live.channelId);
        backend.await(() -> heard.contains("join 0"));
        assertTrue(delegate.isInChannel());
        delegate.enableMic(11, true);
        delegate.enableSpeaker(11, false);
        // Plug-in 12 holds no channel, so this mic-off call must not undo the mic-on for 11, as
        // the next assertion checks.
        PluginDelegateCache.getDelegate(12).enableMic(12, false);
        assertTrue(VoiceRoomManager.getInstance().isMicOn());
        assertFalse(VoiceRoomManager.getInstance().isSpeakerOn());
        delegate.quitChannel(11, live.channelId);
        backend.await(() -> heard.contains("quit 0"));
        assertFalse(channel.isInChannel());
        // The quit must reach the backend, not just the client: the user's uid is gone from the
        // room's members.
        assertFalse(live.members.containsKey(me));

        OperationBackend operations = state.operations;
        assertTrue(plugin.say("大家好") > 0);
        // A count of 1 means the plug-in's own line came back to it through the push.
        backend.await(() -> plugin.heard.size() == 1);
        operations.say(11, "tt10002", "欢迎Alice");
        // A push for plug-in 12, which isn't loaded; if it got through, the count after the next
        // say would be 4, not 3.
        operations.say(12, "tt10002", "别的插件");
        assertTrue(plugin.say("谢谢") > 0);
        backend.await(() -> plugin.heard.size() == 3);
        // Extra idle time lets any late push land before the exact lists are compared.
        Screens.idle(500);
        assertEquals(Arrays.asList("Alice: 大家好", "Bob: 欢迎Alice", "Alice: 谢谢"), plugin.heard);
        assertEquals(Arrays.asList("Alice: 大家好", "Bob: 欢迎Alice", "Alice: 谢谢"), operations.hall(11));
    }
}
