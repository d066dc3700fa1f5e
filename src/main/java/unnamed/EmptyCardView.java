/*
 * Renders a placeholder card for a channel message. It inflates the empty-card layout and finds
 * the hint view in bindViews. bindData then centers the hint and shows it formatted with the
 * message's nickname.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.rennonix.ga.client.R;

public class EmptyCardView extends ChannelMessageItem {

    public EmptyCardView(Context context, ChannelMessage message, View parent, String className) {
        super(context, message, parent, className);
    }

    @Override
    protected MessageViewHolder3 createHolder() {
        return new EmptyCardHolder(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.card_empty_message_layout;
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        ((EmptyCardHolder) this.holder).textView = (TextView) this.rootView.findViewById(R.id.card_empty_hint);
    }

    @Override
    protected void bindData() {
        super.bindData();
        // The cast holds because createHolder returns an EmptyCardHolder.
        EmptyCardHolder holder = (EmptyCardHolder) this.holder;
        holder.textView.setGravity(Gravity.CENTER);
        String hint = this.context.getString(
                R.string.channel_float_empty_card_hint, this.message.nickname);
        holder.textView.setText(hint);
        // The no-op listener makes the whole card clickable while doing nothing.
        this.rootView.setOnClickListener(new EmptyCardClickListener(this));
    }
}
