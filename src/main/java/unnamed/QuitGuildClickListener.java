/*
 * Click handler for the quit button on the confirm-quit screen. It chooses between disbanding and
 * quitting from the stored guild role.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.group.temp.ActConfirmQuitGuild;

public class QuitGuildClickListener implements View.OnClickListener {
    final ActConfirmQuitGuild activity;
    
    public QuitGuildClickListener(ActConfirmQuitGuild activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only guild_quit is handled; clicks from other views do nothing.
        switch (view.getId()) {
        case R.id.guild_quit:
            // 角色为 1 时解散公会，否则退出
            if (activity.guildInfo.myRole == 1) {
                // The activity carries out both disband and quit; this listener only picks which
                // one.
                activity.doDisbandGuild();
            } else {
                activity.doQuitGuild();
            }
            break;
            
        }
    }
}
