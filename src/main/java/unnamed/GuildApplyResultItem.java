/*
 * Renders the outcome of an application to join a guild club from a guild-assistant message. It
 * adds share-card widgets on top of the four-text fields and fills them in bindContent, which the
 * parent's bindData calls once the content has parsed. An agreed application shows a success badge
 * with the content as a tag. Any other state shows a failure badge and a card holding the optional
 * fail reason, the content and the contact.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.model.im.GuildAsstMessage;

public class GuildApplyResultItem extends GuildAsstItem2 {

    @Override
    protected MessageViewHolder2 createHolder() {
        return newHolder();
    }

    public GuildApplyResultItem(Context context, ChatMessage chatMessage, View view, String chatId, ChatSession callback) {
        super(context, chatMessage, view, chatId, callback);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.msg_item_guild_club_apply_result;
    }

    @Override
    protected void bindViews() {
        super.bindViews();

        ((ShareMessageHolder) holder).shareIcon = (ImageView) view.findViewById(R.id.apply_state_icon);
        ((ShareMessageHolder) holder).shareTitle = (TextView) view.findViewById(R.id.apply_state_text);
        ((ShareMessageHolder) holder).shareLayout = view.findViewById(R.id.share_content);
        ((ShareMessageHolder) holder).shareDescription = (TextView) view.findViewById(R.id.share_card_description);
        ((ShareMessageHolder) holder).shareTagText = (TextView) view.findViewById(R.id.share_tag_tv);
        ((ShareMessageHolder) holder).shareActionText = (TextView) view.findViewById(R.id.share_action_tv);
        ((ShareMessageHolder) holder).shareFooterLayout = view.findViewById(R.id.share_footer_drawer);
        ((ShareMessageHolder) holder).shareSourceText = (TextView) view.findViewById(R.id.share_source_text);
        ((ShareMessageHolder) holder).shareTimeText = (TextView) view.findViewById(R.id.share_time_text);
    }

    @Override
    protected void bindContent() {
        ((ShareMessageHolder) holder).fourthText.setText(guildAsst.pkgName);
        ((ShareMessageHolder) holder).shareDescription.setText(guildAsst.pkgContent);

        // Only APPLY_STATE_AGREE counts as success; every other state takes the failure layout.
        // Each branch sets the visibility of both the tag and the card, because a recycled row
        // keeps whatever the previous message left.
        if (guildAsst.applyState == GuildAsstMessage.APPLY_STATE_AGREE) {
            ((ShareMessageHolder) holder).shareIcon.setImageResource(R.drawable.icon_club_wait_join);
            ((ShareMessageHolder) holder).shareTitle.setText(context.getString(R.string.msg_item_guild_club_apply_result_succ));
            ((ShareMessageHolder) holder).shareTitle.setTextColor(Color.parseColor("#34B919"));
            ((ShareMessageHolder) holder).shareTagText.setVisibility(View.VISIBLE);
            ((ShareMessageHolder) holder).shareTagText.setText(guildAsst.content);
            ((ShareMessageHolder) holder).shareLayout.setVisibility(View.GONE);
        } else {
            ((ShareMessageHolder) holder).shareIcon.setImageResource(R.drawable.icon_club_join_failed);
            ((ShareMessageHolder) holder).shareTitle.setText(context.getString(R.string.msg_item_guild_club_apply_result_fail));
            ((ShareMessageHolder) holder).shareTitle.setTextColor(Color.parseColor("#FF2B2B"));
            ((ShareMessageHolder) holder).shareTagText.setVisibility(View.GONE);
            ((ShareMessageHolder) holder).shareLayout.setVisibility(View.VISIBLE);
            // A blank reason hides the footer rather than showing an empty line.
            if (StringUtils.isBlank(guildAsst.failReason)) {
                ((ShareMessageHolder) holder).shareFooterLayout.setVisibility(View.GONE);
            } else {
                ((ShareMessageHolder) holder).shareFooterLayout.setVisibility(View.VISIBLE);
                ((ShareMessageHolder) holder).shareSourceText.setText(guildAsst.failReason);
            }
            ((ShareMessageHolder) holder).shareActionText.setText(guildAsst.content);
            ((ShareMessageHolder) holder).shareTimeText.setText(guildAsst.contact);
        }
    }

    /**
     * bindViews casts this holder to FourTextHolder in the parent and to ShareMessageHolder here,
     * so the returned object must be of both types.
     */
    protected ShareMessageHolder newHolder() {
        return new ShareMessageHolder();
    }
}
