/*
 * RecyclerView adapter over the activity's messageList. onCreateViewHolder inflates an item layout
 * and fills a GuildAssistantViewHolder's card and title views; onBindViewHolder parses a message's
 * content as JSON and shows its title. Because the list is read from the activity on every call,
 * replacing that list and notifying the adapter is enough to refresh.
 */
package unnamed;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView.Adapter;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennonix.ga.client.chatting.GuildAssistantActivity;
import com.rennonix.ga.model.im.GuildAsstMessage;

public class GuildAssistantAdapter extends Adapter {
    final GuildAssistantActivity activity;

    private GuildAssistantAdapter(GuildAssistantActivity activity) {
        this.activity = activity;
    }

    public GuildAssistantAdapter(GuildAssistantActivity activity, GuildAssistantResultCallback obj) {
        this(activity);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only holders made by createItemView reach this point, so the cast holds.
        bindItemView((GuildAssistantViewHolder) holder, position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    public GuildAssistantViewHolder createItemView(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the view gets the parent's
        // layout params without being attached by the inflater.
        View v = LayoutInflater.from(activity).inflate(R.layout.item_guild_assistant, parent, false);
        GuildAssistantViewHolder holder = new GuildAssistantViewHolder(activity, v);
        holder.cardView = (CardView) v.findViewById(R.id.id_cardView);
        holder.titleText = (TextView) v.findViewById(R.id.title_text);
        return holder;
    }

    public void bindItemView(GuildAssistantViewHolder holder, int pos) {
        ChatMessage t = activity.messageList.get(pos);
        // When fromJson returns null, the title keeps whatever text the recycled view last showed.
        GuildAsstMessage message = GuildAsstMessage.fromJson(t.content);
        if (message != null) {
            holder.titleText.setText(message.title);
        }
    }

    @Override
    public int getItemCount() {
        return activity.messageList.size();
    }
}
