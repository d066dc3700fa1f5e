/*
 * Shows a chat bubble for a shared channel invite. onInit parses the message content with
 * ShareMessageCodec into shareMessage, and refreshText reads it to build an icon-prefixed,
 * link-coloured title for types 1 and 3. A tap on the bubble runs joinAirChannel, which either
 * selects the current tab, asks for confirmation, or joins directly. A long press offers copy and
 * delete actions. joinChannel is reached both directly and from ConfirmJoinAction once the user
 * confirms.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

public class AirInviteView extends ChatItemBase
{

    private static final String TAG = AirInviteView.class.getSimpleName();
    /**
     * Parsed from message.content in onInit; refreshText and joinAirChannel both treat null as an
     * unusable invite.
     */
    private ShareMessage2 shareMessage;

    @Override
    protected MessageViewHolder2 createHolder()
    {
        // Delegates to newHolder so the holder is a TwoTextHolder, the type that bindViews,
        // bindListeners and refreshText cast to.
        return newHolder();
    }

    public AirInviteView(Context context, ChatMessage message, View convertView, String sessionId, ChatSession callback)
    {
        super(context, message, convertView, sessionId, callback);
    }

    @Override
    protected void onInit()
    {
        super.onInit();
        shareMessage = ShareMessageCodec.parse(message.content);
    }

    @Override
    public void onLongPress(View anchor)
    {
        // The two actions copy the raw message content or delete this message; the anchor goes to
        // DeleteMsgAction so its callback can reach a Context for error toasts.
        SimpleDialog actionBox = PopupFactory2.createTwoChoiceDialog(context, new CopyAction(this), new DeleteMsgAction(this, anchor));
        actionBox.prepare();
        actionBox.showAt(anchor);
    }

    @Override
    protected void bindListeners()
    {
        super.bindListeners();
        ((TwoTextHolder)holder).bubbleLayout.setOnClickListener(new RefreshClickListener2(this));
    }

    @Override
    protected void bindViews()
    {
        super.bindViews();
        ((TwoTextHolder)holder).primaryText = (TextView)view.findViewById(R.id.float_chat_air_ticket_title);
        ((TwoTextHolder)holder).secondaryText = (TextView)view.findViewById(R.id.float_chat_air_ticket_content);
    }

    @Override
    protected void bindData()
    {
        super.bindData();
        refreshText();
    }

    protected void refreshText()
    {
        SpannableString content;
        // For any other type, or a null shareMessage, primaryText is cleared, so a recycled view
        // shows no earlier text.
        if(shareMessage != null && shareMessage.type == 1)
        {
            int spanColor = context.getResources().getColor(R.color.channel_card_link_text);
            String text = context.getResources().getString(R.string.channel_invite_join_format, new Object[] {
                shareMessage.extra
            });
            // A leading space is reserved at index 0 for the icon span, so every text offset below
            // is shifted by one.
            content = new SpannableString((new StringBuilder()).append(" ").append(text).toString());
            ImageSpan iconSpan = createIconSpan(R.drawable.ic_channel_card_link);
            // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so neither span grows when text is inserted
            // at its edges.
            content.setSpan(iconSpan, 0, 1, 33);
            int start = 1;
            // The link covers 6 characters plus the extra text; for extra "abc", end = 1 + 6 + 3 =
            // 10, so the span runs over indices 1 to 9.
            int end = start + (6 + shareMessage.extra.length());
            AirTipSpan span = new AirTipSpan(this, spanColor, false);
            content.setSpan(span, 1, end, 33);
            ((TwoTextHolder)holder).primaryText.setText(content);
        } else
        if(shareMessage != null && shareMessage.type == 3)
        {
            int spanColor = context.getResources().getColor(R.color.channel_card_link_text);
            String text = context.getResources().getString(R.string.channel_invite_text, new Object[] {
                shareMessage.title
            });
            content = new SpannableString((new StringBuilder()).append(" ").append(text).toString());
            ImageSpan iconSpan = createIconSpan(R.drawable.ic_channel_card_link);
            content.setSpan(iconSpan, 0, 1, 33);
            int start = 1;
            // The link covers just the title; for title "Team", end = 1 + 4 = 5.
            int end = start + shareMessage.title.length();
            AirNameSpan span = new AirNameSpan(this, spanColor, false);
            content.setSpan(span, 1, end, 33);
            ((TwoTextHolder)holder).primaryText.setText(content);
        } else
        {
            ((TwoTextHolder)holder).primaryText.setText("");
        }
        ((TwoTextHolder)holder).secondaryText.setText(context.getString(R.string.channel_invite_click_to_join));
    }

    private ImageSpan createIconSpan(int drawableResourceId)
    {
        int padding = context.getResources().getDimensionPixelOffset(R.dimen.channel_card_icon_padding);
        Drawable drawable = context.getResources().getDrawable(drawableResourceId);
        // ImageSpan sizes and draws from the drawable's bounds, so they are set to its intrinsic
        // size first.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return new PaddedImageSpan(drawable, 1, padding);
    }

    /**
     * If the viewer is already in a channel, the same number only switches the floating window to
     * that tab, and another number needs confirmation. In a team voice room the switch is also
     * confirmed. Otherwise the join happens at once.
     */
    final void joinAirChannel()
    {
        if(shareMessage != null)
        {
            boolean inChannel = ManagerProxy.getManager(ChannelService.class).isInChannel();
            boolean inTeam = ManagerProxy.getManager(TeamVoiceService.class).isInRoom();
            if(inChannel)
            {
                int chId = ManagerProxy.getManager(ChannelService.class).getCurrentChannelId();
                if(chId == shareMessage.number)
                    FloatWindowManager.getInstance().setSelectedTab(chId);
                else
                    showJoinConfirm(shareMessage.number, shareMessage.type);
            } else
            if(inTeam)
                showJoinConfirm(shareMessage.number, shareMessage.type);
            else
                joinChannel(shareMessage.number, shareMessage.type);
        } else
        {
            // Without a parsed invite there is nothing to join, so only a toast is shown.
            ToastDialog.makeText(context, context.getString(R.string.channel_invite_invalid)).show();
        }
    }

    private void showJoinConfirm(int number, int type)
    {
        SimpleDialog dialog = PopupFactory2.createThreeOptionDialog(context, R.string.channel_switch_title, context.getString(R.string.channel_switch_message), R.string.cancel, R.string.channel_switch_confirm, new CancelAction(this), new ConfirmJoinAction(this, number, type));
        dialog.show();
    }

    final void joinChannel(int number, int type)
    {
        // Updates the floating window with the target number and type, then records an analytics
        // event.
        FloatWindowManager.getInstance().updateBadge(number, type);
        // The label comes from shareMessage.number, which equals the number argument for both
        // callers; for example, 42 becomes "42".
        StatisticReporter.reportEvent(null, "air_join_channel", (new StringBuilder()).append("").append(shareMessage.number).toString());
    }

    @Override
    protected int getLayoutId()
    {
        // Sent messages use the right-aligned layout, received ones the left.
        return isSelf ? R.layout.float_item_chat_air_ticket_msg_right : R.layout.float_item_chat_air_ticket_msg_left;
    }

    protected TwoTextHolder newHolder()
    {
        return new TwoTextHolder();
    }
}
