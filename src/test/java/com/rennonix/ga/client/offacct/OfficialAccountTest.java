package com.rennonix.ga.client.offacct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.chatting.ChattingActivity;
import com.rennonix.ga.client.group.temp.FgmOfficialAccountInfo;
import com.rennonix.ga.client.group.temp.GroupDetailActivity;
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
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import standin.backend.GroupBackend;
import unnamed.AccountService;
import unnamed.Contact;
import unnamed.ManagerProxy;
import unnamed.OfficialAccount;
import unnamed.OfficialAccountService;
import unnamed.TeamVoiceGuidePrefs;

/**
 * E9: the official accounts the user follows come through sync; the list (OfficialAccountActivity)
 * opens a chat, the profile (GroupDetailActivity → FgmOfficialAccountInfo) shows the account and
 * its receive switch turns the reminders off on the backend (cmd 181).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OfficialAccountTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private Application app;
    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TeamVoiceGuidePrefs.markTeamVoiceHomeGuideShown();
        backend.forgetSyncKeys();
    }

    @After
    public void closeScreens() {
        Screens.close(opened);
    }

    @Test
    public void listProfileAndReceiveSwitch() throws Exception {
        GroupBackend groups = backend.server().getState().groups();
        int news = groups.addOfficialAccount("TT News", "Daily news", BackendRule.ACCOUNT);
        groups.addOfficialAccount("TT Help", "Help desk", BackendRule.ACCOUNT);
        AccountService account = ManagerProxy.getManager(AccountService.class);
        account.login(BackendRule.PHONE, BackendRule.PASSWORD, 0);
        OfficialAccountService service = ManagerProxy.getManager(OfficialAccountService.class);
        backend.await(() -> account.isLogin() && service.getSubscribedOfficialAccounts().size() == 2);

        OfficialAccountActivity list = Screens.show(OfficialAccountActivity.class,
                new Intent(app, OfficialAccountActivity.class), opened);
        Screens.idle(100);
        OfficialAccountFragment fragment = Screens.find(list, OfficialAccountFragment.class);
        ListView rows = fragment.listView;
        List<String> shown = new ArrayList<String>();
        int newsRow = -1;
        for (int i = 0; i < rows.getCount(); i++) {
            Object item = rows.getItemAtPosition(i);
            if (item instanceof Contact) {
                shown.add(((Contact) item).getDisplayName());
                if ((news + "@public").equals(((Contact) item).getAccount())) {
                    newsRow = i;
                }
            }
        }
        assertEquals(2, shown.size());
        assertTrue(shown.contains("TT News") && shown.contains("TT Help"));
        Screens.snapshot(list, new File("target/shots/official_accounts.png"));
        rows.performItemClick(rows.getChildAt(newsRow - rows.getFirstVisiblePosition()), newsRow, newsRow);
        Intent chat = Screens.nextStarted();
        assertEquals(ChattingActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(news + "@public", chat.getStringExtra("account"));

        GroupDetailActivity detail = Screens.show(GroupDetailActivity.class,
                new Intent(app, GroupDetailActivity.class).putExtra("groupaccount", news + "@public"), opened);
        FgmOfficialAccountInfo info = Screens.find(detail, FgmOfficialAccountInfo.class);
        Screens.idle(100);
        Screens.snapshot(detail, new File("target/shots/official_account_info.png"));
        assertEquals("TT News", Screens.text(info, R.id.official_account_info_name_tv));
        assertTrue(FgmOfficialAccountInfo.getReceiveCheck(info).isChecked());
        // reminders off: the backend keeps "receive quietly" and the client's copy follows
        OfficialAccount kept = service.getOfficialAccountInfo(news + "@public");
        assertFalse(kept.starred);
        assertTrue(info.getView().findViewById(R.id.official_account_info_msg_receive_fl).performClick());
        assertFalse(FgmOfficialAccountInfo.getReceiveCheck(info).isChecked());
        backend.await(() -> Integer.valueOf(1).equals(groups.officialSetting(news, BackendRule.ACCOUNT)));
        // the answer marks the client's copy as received quietly
        backend.await(() -> kept.starred);
    }
}
