/*
 * Keeps the views of one admin member row so getView can rebind a recycled row without lookups.
 */
package unnamed;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.client.guild.member.GuildMemberAdminListFragment;

public class MemberItemViewHolder {
    ImageView avatar;
    TextView name;
    ImageButton menuButton;
    ImageView roleIcon;

    /**
     * The host fragment is fixed when the holder is created in getView.
     */
    final GuildMemberAdminListFragment fragment;

    MemberItemViewHolder(GuildMemberAdminListFragment fragment) {
        this.fragment = fragment;
    }
}
