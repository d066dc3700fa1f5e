/*
 * Holds the views of one member row so a recycled row can be rebound without new lookups; the
 * adapter fills the fields on inflation and stores the holder as the view tag.
 */
package unnamed;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.client.guild.game.GuildGameMemberDownloadListActivity;

public class MemberViewHolder2 {
    public GridView gameGrid;
    public GuildGameMemberListAdapter gameAdapter;
    public ImageView icon;
    public TextView name;
    public TextView countText;
    public ImageView roleIcon;
    final GuildGameMemberDownloadListActivity activity;

    MemberViewHolder2(GuildGameMemberDownloadListActivity activity) {
        this.activity = activity;
    }
}
