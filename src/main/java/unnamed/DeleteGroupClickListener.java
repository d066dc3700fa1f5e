/*
 * GameGroupAdapter attaches this to each row's delete button. A click passes that row's group to
 * the activity's alertDeleteGuildGameGroup.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.model.guild.GuildGroupInfo;

class DeleteGroupClickListener implements View.OnClickListener {
    final GameGroupAdapter adapter;
    final GuildGroupInfo info;

    DeleteGroupClickListener(GameGroupAdapter adapter, GuildGroupInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.alertDeleteGuildGameGroup(info);
    }
}
