package com.rennonix.ga.service.provider.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;

import com.rennonix.ga.testing.BackendRule;
import com.rennonix.ga.testing.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import standin.backend.BackendState;
import standin.backend.HomeShortcutBackend;
import unnamed.TeamVoiceGuidePrefs;

/**
 * Companions (the live app, plug-ins) ask the app's providers through the content resolver
 * for the logged-in user, the user's guild and the web token.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoProviderTest {

    private static final Uri INFO = Uri.parse("content://com.rennonix.ga.user.info/guildId");
    private static final Uri LIVE = Uri.parse("content://com.rennonix.ga.user.info.live/guildId");

    @Rule
    public BackendRule backend = new BackendRule();

    private final List<ActivityController<?>> shown = new ArrayList<ActivityController<?>>();

    @Before
    public void setUp() {
        Screens.startLoggedOut();
        TeamVoiceGuidePrefs.markTeamVoiceHomeGuideShown();
    }

    @After
    public void tearDown() {
        Screens.close(shown);
    }

    private static long guildOf(ContentResolver resolver, Uri provider) {
        return resolver.call(provider, "get_user_guild_id", null, null).getLong("guildId");
    }

    /**
     * Alice, in no guild, logs in: both providers answer her uid and token and guild 0. Once she
     * joins Bob's guild and the guild sync reaches the app, both answer that guild. A method
     * neither knows gets nothing.
     */
    @Test
    public void providersAnswerTheUserTheGuildAndTheToken() throws Exception {
        BackendState state = backend.server().getState();
        HomeShortcutBackend.Guild guild = state.homeShortcuts.createGuild(
                backend.server().addAccount("tt10002", "13800000002", "secret2", "Bob"), "晨曦", "");
        backend.logInToHome(shown);
        int me = state.findAccount(BackendRule.ACCOUNT).uid;
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

        for (Uri provider : new Uri[] {INFO, LIVE}) {
            Bundle auth = resolver.call(provider, "get_user_a", null, null);
            assertEquals(me, auth.getInt("uid"));
            assertEquals(backend.server().sessionIdOf(BackendRule.ACCOUNT), auth.getString("auth"));
            assertEquals(0, guildOf(resolver, provider));
        }

        state.homeShortcuts.join(guild, state.findAccount(BackendRule.ACCOUNT));
        backend.server().pushSync(me, 10);
        backend.await(() -> guildOf(resolver, INFO) == guild.id);
        assertEquals(guild.id, guildOf(resolver, LIVE));
        assertNull(resolver.call(INFO, "get_user_phone", null, null));
    }
}
