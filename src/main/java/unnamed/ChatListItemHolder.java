package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.client.widget.base.RedPointView;
import com.rennonix.ga.client.widget.base.RoundedImageView;

/**
 * Holds view references for message list view
 *
 */
class ChatListItemHolder {

    /**
     * View references for one row, cached by ChatListItemRenderer.bindItemView and kept in the
     * row's tag.
     */
    RoundedImageView avatar;
    ImageView statusIcon;
    TextView nameText;
    TextView summaryText;
    TextView timeText;
    ImageView photoBadge;
    ImageView videoBadge;
    TextView tagText;
    View divider;
    ImageView muteIcon;
    RedPointView redDot;
    ImageView teamVoiceIcon;
    View officialMark;
    View secretaryMark;
    /**
     * The renderer that created this holder.
     */
    final ChatListItemRenderer owner;

    ChatListItemHolder(ChatListItemRenderer chatListItemRenderer) {
        super();
        owner = chatListItemRenderer;
    }
}
