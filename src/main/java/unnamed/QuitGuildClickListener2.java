/*
 * Click handler on GuildInfoDetailActivity that dismisses the dialog before the loading message
 * appears. It then calls GuildService.quitGuild with a QuitGuildCallback whose owner is the
 * activity.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.info.GuildInfoDetailActivity;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;

public class QuitGuildClickListener2 implements View.OnClickListener {
    final GuildInfoDetailActivity activity;
    final AlertDialogFgm dialog;

    public QuitGuildClickListener2(GuildInfoDetailActivity guildInfoDetailActivity, AlertDialogFgm alertDialogFgm) {
        this.activity = guildInfoDetailActivity;
        this.dialog = alertDialogFgm;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        UiHelper.showLoadingMessage(this.activity, this.activity.getString(R.string.quit_guild_is_quiting));
        ManagerProxy.getManager(GuildService.class).quitGuild(new QuitGuildCallback(this, this.activity));
    }
}
