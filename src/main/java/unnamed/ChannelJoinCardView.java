/*
 * Renders a shared channel invite as a chat card and lets the reader join that channel. onPreBind
 * parses the message content into channelInfo. refreshText picks the card text by invite type, 1,
 * 3 or anything else, and the title shows the sender's role tag and name. A click on the card
 * calls muteMember. It either joins at once or asks before switching away from the current channel
 * or team room, and joinChannel enters the channel and reports an event chosen by type.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import java.util.Map;

public class ChannelJoinCardView extends BaseChannelView {
    private ShareMessage2 channelInfo;

    @Override
    protected BaseViewHolder createHolder() {
        // Every cast to ExtendedViewHolder in this class depends on this holder type.
        return this.applyStatus();
    }

    public ChannelJoinCardView(Context context, ChannelMessage channelMessage, View convertView, Map textCache, String sourceId) {
        super(context, channelMessage, convertView, textCache, sourceId);
    }

    @Override
    protected void onPreBind() {
        super.onPreBind();
        // Each later use of channelInfo checks it for null, and a null value leads to the
        // invalid-invite text or toast.
        this.channelInfo = ShareMessageCodec.parse(this.member.content);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.float_item_channel_msg_air_ticket;
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        ((ExtendedViewHolder)this.holder).titleView = (TextView)this.contentView.findViewById(R.id.tv_channel_msg_role_name);
        ((ExtendedViewHolder)this.holder).subtitleView = (TextView)this.contentView.findViewById(R.id.float_chat_air_ticket_title);
        ((ExtendedViewHolder)this.holder).textView = (TextView)this.contentView.findViewById(R.id.float_chat_air_ticket_content);
        ((ExtendedViewHolder)this.holder).rootView = this.contentView.findViewById(R.id.float_chat_content_container);
    }

    @Override
    protected void initData() {
        super.initData();
        this.buildMenuItems();
    }

    private void buildMenuItems() {
        String roleTag = this.buildRoleTag();
        String name = this.getCachedText(this.member.account, this.member.nickname);
        // For example, role tag "[A]" and name "Bob" give "[A]Bob:". The tag span covers 0 to 3 in
        // the secondary color, and the name span covers 3 to 7 in the primary color.
        String title = roleTag + name + ":";
        SpannableString spannableString = new SpannableString(title);
        int tagEnd = 0 + roleTag.length();
        spannableString.setSpan(new ForegroundColorSpan(this.getSecondaryColor()), 0, tagEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The extra 1 takes the trailing colon into the name's span.
        int nameEnd = tagEnd + name.length() + 1;
        spannableString.setSpan(new ForegroundColorSpan(this.getPrimaryColor()), tagEnd, nameEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((ExtendedViewHolder)this.holder).titleView.setText(spannableString);
    }

    @Override
    protected void refreshText() {
        // Type 1 formats the link text with extra, type 3 formats it with title, and a null or
        // other type shows the invalid-invite string. The body text view is hidden in all three
        // cases.
        if (this.channelInfo != null && this.channelInfo.type == 1) {
            int linkColor = this.context.getResources().getColor(R.color.channel_card_link_text);
            String text = this.context.getResources().getString(R.string.channel_invite_join_format, new Object[] { this.channelInfo.extra });
            // The leading space is a placeholder character that the icon span at 0 to 1 draws
            // over.
            SpannableString spannableString = new SpannableString(" " + text);
            spannableString.setSpan(this.createIconSpan(R.drawable.ic_channel_card_link), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // With extra "1234" the length is 10, so the link span covers 1 to 11 and starts right
            // after the icon.
            int linkLength = this.channelInfo.extra.length() + 6;
            spannableString.setSpan(new ChannelLinkSpan(this, linkColor, false), 1, 1 + linkLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((ExtendedViewHolder)this.holder).subtitleView.setText(spannableString);
            ((ExtendedViewHolder)this.holder).textView.setVisibility(View.GONE);
        } else if (this.channelInfo != null && this.channelInfo.type == 3) {
            int linkColor = this.context.getResources().getColor(R.color.channel_card_link_text);
            String text = this.context.getResources().getString(R.string.channel_invite_text, new Object[] { this.channelInfo.title });
            SpannableString spannableString = new SpannableString(" " + text);
            spannableString.setSpan(this.createIconSpan(R.drawable.ic_channel_card_link), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Here the link covers just the title's length, beginning right after the icon
            // character.
            int linkLength = this.channelInfo.title.length();
            spannableString.setSpan(new ChannelMemberLinkSpan(this, linkColor, false), 1, 1 + linkLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((ExtendedViewHolder)this.holder).subtitleView.setText(spannableString);
            ((ExtendedViewHolder)this.holder).textView.setVisibility(View.GONE);
        } else {
            ((ExtendedViewHolder)this.holder).subtitleView.setText(R.string.channel_invite_invalid);
            ((ExtendedViewHolder)this.holder).textView.setVisibility(View.GONE);
        }
    }

    private ImageSpan createIconSpan(int resId) {
        int padding = this.context.getResources().getDimensionPixelOffset(R.dimen.channel_card_icon_padding);
        Drawable drawable = this.context.getResources().getDrawable(resId);
        // ImageSpan sizes and draws the icon from the drawable's bounds, so they are set to its
        // intrinsic width and height.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return new PaddedImageSpan(drawable, 1, padding);
    }

    @Override
    protected void onOtherStatus() {
        super.onOtherStatus();
        ((ExtendedViewHolder)this.holder).rootView.setBackgroundResource(R.drawable.bg_channel_card_other);
        // Padding is set after the background, because setting a background can replace the view's
        // padding with the drawable's own.
        int padding = this.context.getResources().getDimensionPixelOffset(R.dimen.channel_card_padding);
        ((ExtendedViewHolder)this.holder).rootView.setPadding(padding, padding, padding, padding);
    }

    @Override
    protected void onSelfStatus() {
        super.onSelfStatus();
        ((ExtendedViewHolder)this.holder).rootView.setBackgroundResource(R.drawable.bg_channel_card_self);
        int padding = this.context.getResources().getDimensionPixelOffset(R.dimen.channel_card_padding);
        ((ExtendedViewHolder)this.holder).rootView.setPadding(padding, padding, padding, padding);
    }

    protected ExtendedViewHolder applyStatus() {
        return new ExtendedViewHolder();
    }

    @Override
    protected void onPostBind() {
        super.onPostBind();
        ((ExtendedViewHolder)this.holder).rootView.setOnClickListener(new JoinChannelClickListener2(this));
    }

    final void muteMember() {
        // If already in a channel with the same number, the already-in toast path runs. If in a
        // different channel, or not in a channel but in a team room, a confirm dialog asks first.
        // If in neither, the channel is joined at once.
        if (this.channelInfo != null) {
            boolean inChannel = ManagerProxy.getManager(ChannelService.class).isInChannel();
            TeamVoiceService teamVoiceRoomManager = ManagerProxy.getManager(TeamVoiceService.class);
            boolean inRoom = teamVoiceRoomManager.isInRoom();
            if (inChannel) {
                if (ManagerProxy.getManager(ChannelService.class).getCurrentChannelId() == this.channelInfo.number) {
                    ToastDialog.makeText(this.context, this.context.getString(R.string.toast_channel_already_in)).dismiss();
                } else {
                    this.showJoinConfirm(this.channelInfo.number, this.channelInfo.type);
                }
            } else if (inRoom) {
                this.showJoinConfirm(this.channelInfo.number, this.channelInfo.type);
            } else {
                this.joinChannel(this.channelInfo.number, this.channelInfo.type);
            }
        } else {
            ToastDialog.makeText(this.context, this.context.getString(R.string.channel_invite_invalid)).dismiss();
        }
    }

    private void showJoinConfirm(int number, int type) {
        // The confirm listener captures number and type, so the dialog joins the channel that was
        // on screen when it opened.
        PopupFactory2.createThreeOptionDialog(this.context, R.string.channel_switch_title, this.context.getString(R.string.channel_switch_message), R.string.cancel, R.string.channel_switch_confirm, new JoinDialogCancelListener(this), new JoinDialogConfirmListener(this, number, type)).show();
    }

    final void joinChannel(int number, int type) {
        FloatWindowManager.getInstance().enterChannel(number, type);
        // Type 1 reports air_join_channel and every other type reports personal_channel_air_join,
        // each with the channel number as text.
        if (type == 1) {
            StatisticReporter.reportEvent(null, "air_join_channel", this.channelInfo.number + "");
        } else {
            StatisticReporter.reportEvent(null, "personal_channel_air_join", this.channelInfo.number + "");
        }
    }
}
