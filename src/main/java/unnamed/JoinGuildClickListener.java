/*
 * Join button handler that holds the guild bound at getView time; a click opens the join dialog
 * for that guild from the adapter's fragment.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.model.guild.GuildBaseInfo;

class JoinGuildClickListener implements View.OnClickListener {
    final GuildListAdapter adapter;
    final GuildBaseInfo guild;
    JoinGuildClickListener(GuildListAdapter adapter, GuildBaseInfo item) {
        this.adapter = adapter;
        this.guild = item;
    }
    @Override
    public void onClick(View v) {
        GuildJoinHelper.showJoinGuildDialog(adapter.fragment, guild);
    }

}
