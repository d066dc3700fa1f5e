/*
 * Holder for one assistant message item. Its card and title fields are filled by
 * GuildAssistantAdapter.createItemView right after construction, not by the constructor.
 */
package unnamed;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;
import android.widget.TextView;

import com.rennonix.ga.client.chatting.GuildAssistantActivity;

public class GuildAssistantViewHolder extends ViewHolder {
    final GuildAssistantActivity activity;
    public CardView cardView;
    public TextView titleText;

    public GuildAssistantViewHolder(GuildAssistantActivity activity, View itemView) {
        super(itemView);
        this.activity = activity;
    }
}
