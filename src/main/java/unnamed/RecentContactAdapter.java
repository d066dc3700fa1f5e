package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.widget.base.RoundedImageView;
import com.rennonix.ga.plugin.util.ExpressionUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Backs the recent contact list. Both row clicks and item clicks go to the owner's listener, and
 * only while it is set.
 */
class RecentContactAdapter extends BaseAdapter {
    Context context;
    private List<SessionItem> items;
    final ChatTabPanel owner;

    @Override // android.widget.Adapter, android.widget.BaseAdapter
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public RecentContactAdapter(ChatTabPanel panel, Context context) {
        this.owner = panel;
        this.context = context;
        this.items = new ArrayList();
    }

    /**
     * Null input is ignored and keeps the current rows. Otherwise the items are copied in. Rows
     * refresh only after notifyDataSetChanged.
     */
    public void setItems(List<SessionItem> items) {
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
        }
    }

    /**
     * Returns the live backing list, so changing it changes the adapter's rows.
     */
    public List<SessionItem> getItems() {
        return this.items;
    }

    /**
     * Only the first item whose account equals id is removed, and blank ids are ignored.
     */
    public void removeItemById(String id) {
        if (!StringUtils.isBlank(id)) {
            Iterator<SessionItem> it = this.items.iterator();
            while (true) {
                if (it.hasNext()) {
                    SessionItem item = it.next();
                    if (item.account.equals(id)) {
                        this.items.remove(item);
                        // Breaking right after list.remove keeps the iterator from being advanced
                        // again, which would throw ConcurrentModificationException.
                        break;
                    }
                } else {
                    break;
                }
            }
        }
    }

    @Override // android.widget.Adapter, android.widget.BaseAdapter
    public int getCount() {
        return this.items.size();
    }

    public SessionItem getItemAt(int position) {
        // Out-of-range positions throw IndexOutOfBoundsException.
        return this.items.get(position);
    }

    @Override // android.widget.Adapter, android.widget.BaseAdapter
    public long getItemId(int position) {
        // The position doubles as the id, so ids move when items are removed.
        return (long) position;
    }

    @Override // android.widget.Adapter, android.widget.BaseAdapter
    public View getView(int position, View view, ViewGroup viewGroup) {
        RecentContactViewHolder holder;
        // A row is inflated only when no recycled view is given. Recycled rows reuse the holder
        // stored in their tag.
        if (view == null) {
            holder = new RecentContactViewHolder(this);
            view = LayoutInflater.from(this.context).inflate(R.layout.layout_recent_contact, (ViewGroup) null);
            holder.avatarView = (RoundedImageView) view.findViewById(R.id.avatar_round_image_view);
            holder.nameView = (TextView) view.findViewById(R.id.nick_name_text_view);
            holder.messageView = (TextView) view.findViewById(R.id.latest_message_text_view);
            holder.countView = (TextView) view.findViewById(R.id.new_message_count);
            holder.timeView = (TextView) view.findViewById(R.id.message_time_text_view);
            holder.voiceIcon = (ImageView) view.findViewById(R.id.session_voice_icon);
            view.setTag(holder);
        } else {
            holder = (RecentContactViewHolder) view.getTag();
        }
        SessionItem item = getItemAt(position);
        // A new listener is set on every bind, so a recycled row reports the item it currently
        // shows.
        view.setOnClickListener(new RecentContactClickListener(this, item));
        bindItem(holder, item);
        return view;
    }

    private void setMessageText(RecentContactViewHolder holder, String text) {
        // Null or empty text leaves the view's current text unchanged.
        if (!TextUtils.isEmpty(text)) {
            holder.messageView.setText(ExpressionUtil.getExpressionMediumTextFaceSize(this.context, text, R.dimen.expression_face_size_medium));
        }
    }

    private void bindItem(RecentContactViewHolder holder, SessionItem item) {
        if (item != null) {
            // Special contacts get a coral name color, all others black.
            if (AccountUtils.isSystemAccount(item.account)) {
                holder.nameView.setTextColor(this.context.getResources().getColor(R.color.coral_orange));
            } else {
                holder.nameView.setTextColor(this.context.getResources().getColor(R.color.text_black));
            }
            holder.nameView.setText(item.displayName);
            setMessageText(holder, item.name);
            loadAvatar(holder, item);
            // type is taken as seconds. The long 1000L keeps the product from overflowing int, for
            // example 1,600,000,000 × 1000.
            holder.timeView.setText(TimeUtils.formatRelativeDate(this.context, item.type * 1000L, true));
            // Badge rule: 1 to 99 shows the number, 100 or more shows "...", and 0 or less hides
            // it. For example, 150 shows "...".
            if (item.order > 0) {
                if (item.order < 100) {
                    holder.countView.setText(String.valueOf(item.order));
                } else {
                    holder.countView.setText("...");
                }
                holder.countView.setVisibility(View.VISIBLE);
            } else {
                holder.countView.setText("0");
                holder.countView.setVisibility(View.GONE);
            }
            // Rows with team voice show the speaking icon while in the room and the chat icon
            // otherwise. Other rows hide the icon but keep its space.
            if (ManagerProxy.getManager(TeamVoiceService.class).isContactHasTeamVoice(item.account)) {
                holder.voiceIcon.setVisibility(View.VISIBLE);
                if (ManagerProxy.getManager(TeamVoiceService.class).isInRoom(item.account)) {
                    holder.voiceIcon.setImageResource(R.drawable.team_voice_speaking_icon);
                } else {
                    holder.voiceIcon.setImageResource(R.drawable.team_voice_chat_icon);
                }
            } else {
                holder.voiceIcon.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void loadAvatar(RecentContactViewHolder holder, SessionItem item) {
        // The avatar is keyed by account and loaded with the owning panel's context.
        ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(this.owner.getContext(), item.account, holder.avatarView);
    }
}
