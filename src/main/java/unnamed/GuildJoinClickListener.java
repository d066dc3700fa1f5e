/*
 * Join-button handler shared by all GuildSearchAdapter rows: it reads the guild that getView
 * stored in the button's tag and shows the join dialog from the adapter's fragment.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.model.guild.GuildBaseInfo;

class GuildJoinClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        GuildBaseInfo guild = (GuildBaseInfo) v.getTag();
        GuildJoinHelper.showJoinGuildDialog(adapter.fragment, guild);
    }

    final GuildSearchAdapter adapter;

    GuildJoinClickListener(GuildSearchAdapter adapter) {
        this.adapter = adapter;
    }
}
