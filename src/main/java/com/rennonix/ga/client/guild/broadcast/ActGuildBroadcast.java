/*
 * Activity that hosts the guild broadcast list. The static starter puts an action code and the
 * account into the intent, and onCreate reads them back. Action 0 attaches an
 * FgmGuildBroadcastList and gives it the shared ConfirmDialog as its title-bar helper. Any other
 * action, including the -1 default when the extra is absent, shows an error toast and finishes.
 */
package com.rennonix.ga.client.guild.broadcast;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.rennonix.ga.client.common.app.BaseActivity;

import unnamed.ConfirmDialog;
import unnamed.UiHelper;

public class ActGuildBroadcast extends BaseActivity {

    /**
     * Created in onCreate and handed to the list fragment, which sets the title on resume and
     * resets the buttons on pause.
     */
    ConfirmDialog loadingHelper;

    public static void startBroadcastList(Context context, String account) {
        start(context, 0, account);
    }

    /**
     * onCreate handles only action 0, and startBroadcastList is the one caller shown.
     */
    private static void start(Context context, int action, String account) {
        Intent intent = new Intent();
        intent.setClass(context, ActGuildBroadcast.class);
        intent.putExtra("GUILDBROADCAST", action);
        intent.putExtra("account", account);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingHelper = new ConfirmDialog(this);
        String account;
        switch (getIntent().getIntExtra("GUILDBROADCAST", -1)) {
            case 0:
                account = getIntent().getStringExtra("account");
                boolean restored = false;
                // After a restore the fragment manager re-creates the old fragment itself, so no
                // new one may be added. Only the helper reference, which is not saved, has to be
                // attached again.
                if (savedInstanceState != null && getSupportFragmentManager().getFragments() != null) {
                    for (Object f : getSupportFragmentManager().getFragments()) {
                        if (f instanceof FgmGuildBroadcastList) {
                            ((FgmGuildBroadcastList) f).setTitleBarHelper(loadingHelper);
                            restored = true;
                        }
                    }
                }
                // On a fresh start, or when no list fragment was found, newInstance adds the
                // fragment to the content view in its own transaction.
                if (!restored) {
                    FgmGuildBroadcastList.newInstance(getSupportFragmentManager(), account)
                            .setTitleBarHelper(loadingHelper);
                }
                break;
            default:
                UiHelper.showToastResId(this, R.string.the_page_you_request_is_invalid);
                finish();
                break;
        }
    }

}
