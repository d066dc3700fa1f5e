/*
 * Renders a mission-detail message from a non-special sender as a game-circle card with a
 * do-not-disturb flag. refreshView re-reads the MissionDetail extra, and only when it exists does
 * it run fillContent and bindClickListeners. fillContent writes the texts, time and icons, and
 * stores the sender's current no-disturb state as the flag view's Boolean tag. showNoDisturbDialog
 * later reads that tag. A ControlBlockHandler for a fixed account id is built once in the
 * constructor.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.client.gamecircles.MsgBlockAlertFragment;

public class NoDisturbAccountMessage extends BaseMessageItem {

    private static final String TAG = NoDisturbAccountMessage.class.getSimpleName();
    /**
     * Replaced on every refreshView, and null when the message carries no MissionDetail extra.
     */
    MissionDetail linkBody;
    ControlBlockHandler actionHelper;
    /**
     * This fixed id goes to the handler's OfficialAccount; groupId is not used for this lookup.
     */
    private String accountId = "100@official";

    @Override
    protected int getLayoutId() {
        return R.layout.chat_item_gamecircle;
    }

    @Override
    protected GameCircleViewHolder createViewHolder() {
        return new GameCircleViewHolder(this);
    }

    protected GameCircleViewHolder getHolder() {
        return (GameCircleViewHolder) viewHolder;
    }

    public NoDisturbAccountMessage(Context context, ChatMessage message, View convertView, String groupId, ChatSession itemCallback) {
        super(context, message, convertView, groupId, itemCallback);
        // The OfficialAccount is built locally and carries only the fixed id and rawId 100. The
        // context must be a FragmentActivity, or the cast throws.
        OfficialAccount accountInfo = new OfficialAccount();
        accountInfo.account = accountId;
        accountInfo.rawId = 100;
        actionHelper = new ControlBlockHandler(context, ((FragmentActivity) context).getSupportFragmentManager(), accountInfo);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        GameCircleViewHolder holder = getHolder();
        holder.iconView = (ImageView) rootView.findViewById(R.id.item_gamecircle_icon);
        holder.badgeTextView = (TextView) rootView.findViewById(R.id.item_gamecircle_nickname);
        holder.arrowView = (ImageView) rootView.findViewById(R.id.item_gamecircle_arrow);
        holder.flagView = (ImageView) rootView.findViewById(R.id.item_gamecircle_nodisturb_flag);
        holder.nameView = (TextView) rootView.findViewById(R.id.chat_item_officialaccount_title);
        holder.countView = (TextView) rootView.findViewById(R.id.chat_item_officialaccount_desc);
        holder.avatarView = (ImageView) rootView.findViewById(R.id.chat_item_officialaccount_image);
        holder.descView = (TextView) rootView.findViewById(R.id.chat_item_officialaccount_nickname);
        holder.containerView = rootView.findViewById(R.id.item_container);
        holder.dividerView = rootView.findViewById(R.id.item_gamecircle_tip_divider);
    }

    @Override
    protected void refreshView() {
        super.refreshView();
        linkBody = message.getExtra(MissionDetail.class);
        if (linkBody != null) {
            fillContent();
            bindClickListeners();
        }
    }

    /**
     * Listeners are rebound on each refresh that has a body, so a reused row points at this item
     * and not at a previous one.
     */
    protected void bindClickListeners() {
        GameCircleViewHolder holder = getHolder();
        holder.flagView.setOnClickListener(new NoDisturbClickListener(this, holder));
        holder.containerView.setOnLongClickListener(getLongClickListener());
        holder.containerView.setOnClickListener(getClickListener());
    }

    /**
     * Called from NoDisturbClickListener with the arrow view and the tapped flag view. The flag's
     * tag must already hold the Boolean that fillContent stored. ToggleClickAction receives this
     * item and both views, and the dialog is shown with an empty tag.
     */
    final void showNoDisturbDialog(View arrowView, View view) {
        boolean noDisturb = (Boolean) view.getTag();
        MsgBlockAlertFragment msgBlockAlertFragment = MsgBlockAlertFragment.newInstance(noDisturb);
        msgBlockAlertFragment.setListener(new ToggleClickAction(this, view, arrowView));
        msgBlockAlertFragment.show(((FragmentActivity) context).getSupportFragmentManager(), "");
    }

    /**
     * Subclasses can override this hook and the next one to change what a click or long press on
     * the container does.
     */
    protected View.OnClickListener getClickListener() {
        return new OfficialAccountClickListener(this);
    }

    protected View.OnLongClickListener getLongClickListener() {
        return new NoopLongClickListener(this);
    }

    private void fillContent() {
        GameCircleViewHolder holder = getHolder();

        if (linkBody != null && linkBody.detail != null) {
            holder.nameView.setText(linkBody.detail.name);
            holder.countView.setText(linkBody.detail.dataA);
            // detail.count is treated as seconds and multiplied by 1000 for formatRelativeDate;
            // for example, 1500 becomes 1500000 ms.
            long time_stamp = Long.valueOf(linkBody.detail.count) * 1000;
            holder.descView.setText(TimeUtils.formatRelativeDate(context, time_stamp, true));
            // The arrow is shown only while no-disturb is on for the sender, and the same value
            // becomes the flag's tag for the dialog.
            boolean nodisturb = ManagerProxy.getManager(NoDisturbService.class).getNodisturb(message.senderAccount);
            holder.arrowView.setVisibility(nodisturb ? View.VISIBLE : View.GONE);
            holder.flagView.setTag(nodisturb);
            // The flag is visible only for official-account messages, but its tag is set either
            // way.
            holder.flagView.setVisibility(message.isOfficialAccount() ? View.VISIBLE : View.GONE);
            ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(context, message.senderAccount, holder.iconView);
            holder.badgeTextView.setText(message.senderName);
            // Only detail type 2 loads dataC into avatarView. Other types leave that view
            // unchanged.
            if (linkBody.detail.type == 2) {
                ManagerProxy.getManager(ImageLoader2.class)
                        .loadImage(context, linkBody.detail.dataC, holder.avatarView, R.drawable.default_officialaccount_iocon, null, true);
            }
        }
    }
}
