/*
 * Caches the views of one recruit row so bindRecruit can fill them without repeated lookups.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.client.widget.base.RoundedImageView;

class RecruitViewHolder extends RecyclerView.ViewHolder {

    /**
     * bindRecruit gives it a highlighted background for own-guild rows and the normal color
     * otherwise.
     */
    View itemContainer;
    RoundedImageView avatar;
    TextView guildName;
    TextView guildId;
    TextView serverName;
    TextView contentText;
    TextView countText;
    /**
     * Gets a SupportClickListener in bindRecruit.
     */
    TextView detailButton;
    TextView joinButton;
    /**
     * Visible on every row except the creator's own; its handler is ReportClickListener for
     * own-guild rows and ContactClickListener for other guilds.
     */
    ImageView deleteIcon;
    /**
     * Visible only on rows whose creator is the signed-in user, where editButton and deleteButton
     * get their handlers.
     */
    View ownerActions;
    TextView editButton;
    TextView deleteButton;
    /**
     * Visible only on rows of the viewer's own guild.
     */
    TextView myTag;

    public RecruitViewHolder(View itemView) {
        super(itemView);
        itemContainer = itemView.findViewById(R.id.item_container);
        avatar = (RoundedImageView) itemView.findViewById(R.id.guild_avatar);
        guildName = (TextView) itemView.findViewById(R.id.guild_name);
        guildId = (TextView) itemView.findViewById(R.id.guild_id);
        serverName = (TextView) itemView.findViewById(R.id.server_name);
        contentText = (TextView) itemView.findViewById(R.id.recruit_content);
        countText = (TextView) itemView.findViewById(R.id.recruit_number);
        detailButton = (TextView) itemView.findViewById(R.id.recruit_supoort);
        joinButton = (TextView) itemView.findViewById(R.id.recruit_join);
        deleteIcon = (ImageView) itemView.findViewById(R.id.guild_delete);
        ownerActions = itemView.findViewById(R.id.owner_actions);
        editButton = (TextView) itemView.findViewById(R.id.edit);
        deleteButton = (TextView) itemView.findViewById(R.id.delete);
        myTag = (TextView) itemView.findViewById(R.id.my_tag);
    }
}
