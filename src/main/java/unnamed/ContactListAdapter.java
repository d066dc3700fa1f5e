/*
 * Backs a list of recent sessions. setItems copies the given SessionItem list without system
 * accounts. getView inflates or recycles a row, then binds the name, last message, relative time,
 * avatar and team-voice icon, and attaches a click listener that carries that row's item. The
 * owning ContactListPanel is kept so ContactListClickListener can reach its callback, and context
 * is used both for inflation and for resources.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.client.widget.base.RoundedImageView;
import com.rennonix.ga.plugin.util.ExpressionUtil;

import java.util.ArrayList;
import java.util.List;

class ContactListAdapter extends BaseAdapter {
    Context context;
    /**
     * Owned by the adapter; setItems refills it in place instead of keeping the caller's list.
     */
    private List<SessionItem> items;
    final ContactListPanel owner;

    @Override // android.widget.Adapter, android.widget.BaseAdapter
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public ContactListAdapter(ContactListPanel owner, Context context) {
        this.owner = owner;
        this.context = context;
        this.items = new ArrayList();
    }

    /**
     * A null argument is ignored and the previous items stay. Nothing here refreshes the list
     * view, so callers call notifyDataSetChanged afterwards.
     */
    public void setItems(List<SessionItem> items2) {
        if (items2 != null) {
            this.items.clear();
            this.items.addAll(filterVisible(items2));
        }
    }

    /**
     * Keeps input order: three items whose second is a system account give a two-item list holding
     * the first and the third.
     */
    protected List<SessionItem> filterVisible(List<SessionItem> list) {
        List<SessionItem> result = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            SessionItem item = list.get(i);
            if (!AccountUtils.isSystemAccount(item.account)) {
                result.add(item);
            }
        }
        return result;
    }

    @Override // android.widget.Adapter, android.widget.BaseAdapter
    public int getCount() {
        return this.items.size();
    }

    public SessionItem getItemAt(int position) {
        return this.items.get(position);
    }

    @Override // android.widget.Adapter, android.widget.BaseAdapter
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay tied to an item across setItems calls.
        return (long) position;
    }

    @Override // android.widget.Adapter, android.widget.BaseAdapter
    public View getView(int position, View view, ViewGroup viewGroup) {
        ContactViewHolder2 holder;
        if (view == null) {
            holder = new ContactViewHolder2(this);
            // Inflated with no parent view group, so the layout parameters on the XML root element
            // are ignored.
            view = LayoutInflater.from(this.context).inflate(R.layout.layout_recent_contact, (ViewGroup) null);
            holder.avatarView = (RoundedImageView) view.findViewById(R.id.avatar_round_image_view);
            holder.nameView = (TextView) view.findViewById(R.id.nick_name_text_view);
            holder.messageView = (TextView) view.findViewById(R.id.latest_message_text_view);
            holder.timeView = (TextView) view.findViewById(R.id.message_time_text_view);
            holder.voiceIcon = (ImageView) view.findViewById(R.id.session_voice_icon);
            // The holder rides on the view's tag, so a recycled row skips the findViewById
            // lookups.
            view.setTag(holder);
        } else {
            holder = (ContactViewHolder2) view.getTag();
        }
        SessionItem item = getItemAt(position);
        // A fresh listener is set on every bind because a recycled row may now show a different
        // item.
        view.setOnClickListener(new ContactListClickListener(this, item));
        bindItem(holder, item);
        return view;
    }

    private void setMessageText(ContactViewHolder2 holder, String text) {
        // Null or empty text clears the view's current text.
        if (!TextUtils.isEmpty(text)) {
            holder.messageView.setText(ExpressionUtil.getExpressionMediumTextFaceSize(this.context, text, R.dimen.expression_face_size_medium));
        } else {
            holder.messageView.setText("");
        }
    }

    private void bindItem(ContactViewHolder2 holder, SessionItem item) {
        // A null item leaves the row's views as they were.
        if (item != null) {
            // Both branches set a color, so a recycled row never keeps the previous row's color.
            if (AccountUtils.isSystemAccount(item.account)) {
                holder.nameView.setTextColor(this.context.getResources().getColor(R.color.coral_orange));
            } else {
                holder.nameView.setTextColor(this.context.getResources().getColor(R.color.text_black));
            }
            holder.nameView.setText(item.displayName);
            setMessageText(holder, item.name);
            loadAvatar(holder, item);
            // The value is scaled by 1000 before formatting. The long literal makes the product
            // long, so 3,000,000 gives 3,000,000,000 without int overflow.
            holder.timeView.setText(TimeUtils.formatRelativeDate(this.context, item.type * 1000L, true));
            // Visibility is set in every branch because rows are recycled, and INVISIBLE rather
            // than GONE keeps the row layout steady. An account in a team voice room shows the
            // speaking icon; otherwise it shows the chat icon.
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

    private void loadAvatar(ContactViewHolder2 holder, SessionItem item) {
        ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(this.context, item.account, holder.avatarView);
    }
}
