/*
 * Opens the chat for a guild group with the draft text read when the row was bound, not re-read
 * when the row is clicked.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.model.guild.GuildGroupInfo;

class GroupDraftClickListener implements View.OnClickListener {
    final MyGuildGroupAdapter adapter;
    final GuildGroupInfo info;
    final String draft;

    GroupDraftClickListener(MyGuildGroupAdapter adapter, GuildGroupInfo info, String draft) {
        this.adapter = adapter;
        this.info = info;
        this.draft = draft;
    }

    @Override
    public void onClick(View v) {
        NavigationUtil.startChattingActivityWithDraft(v.getContext(), this.info.groupAccount, this.draft);
    }
}
