/*
 * Shows a chat message as a contact card built from its sender: the avatar is loaded from
 * senderAccount, senderName is the name and the message content is the description. bindViews
 * looks up the three views into the ContactCardHolder that createViewHolder made, and refreshView
 * fills them, so bindViews has to run first. Only the action button leads anywhere, to the
 * sender's user detail opened with this chat's group id.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.rennonix.ga.client.widget.base.RoundedImageView;

public class ContactCardMessageView extends BaseMessageItem {
    public ContactCardMessageView(Context context, ChatMessage message, View rootView, String groupId, ChatSession callback) {
        super(context, message, rootView, groupId, callback);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.chat_message_item_contact_card;
    }

    @Override
    protected MessageViewHolder createViewHolder() {
        return new ContactCardHolder(this);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        // The cast holds because createViewHolder returns a ContactCardHolder; an override
        // returning another holder type would break it.
        ContactCardHolder holder = (ContactCardHolder) this.viewHolder;
        holder.avatar = (RoundedImageView) this.rootView.findViewById(R.id.contact_avatar);
        holder.nameText = (TextView) this.rootView.findViewById(R.id.name_text);
        holder.descriptionText = (TextView) this.rootView.findViewById(R.id.description_text);
    }

    @Override
    protected void refreshView() {
        super.refreshView();
        ContactCardHolder holder = (ContactCardHolder) this.viewHolder;
        ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(this.context, this.message.senderAccount, holder.avatar);
        holder.nameText.setText(this.message.senderName);
        holder.descriptionText.setText(this.message.content);
        // Both listeners are new instances on every refresh and replace the ones set before.
        this.rootView.setOnClickListener(new ContactCardClickListener(this));
        this.rootView.findViewById(R.id.action_button).setOnClickListener(new ContactCardActionListener(this));
    }

    protected void onContactCardClick() {
        NavigationUtil.startUserDetailActivityWithChat(this.context, this.message.senderAccount, this.groupId);
    }
}
