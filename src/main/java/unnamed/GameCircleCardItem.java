/*
 * Shows a chat message as a game circle card. On each refresh it reads the message's extend data,
 * builds the title, and wires the card container so a tap opens the circle link and a long press
 * opens the message menu. circleInfo and circleDetail are shared state: refreshView sets them, and
 * updateTitle and openCircle read them. bindViews fills the holder's views, which refreshView then
 * needs.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.rennonix.ga.base.util.ScreenUtils;
import com.rennonix.ga.base.util.StringUtils;

public class GameCircleCardItem extends BaseMessageItem {
    /**
     * Extend data of the message. It supplies the title text and, through its params, the link
     * details.
     */
    protected ExtendContent circleInfo;
    /**
     * Params of circleInfo. Only reassigned when circleInfo is non-null, so if the extend data
     * comes back null, the previous value stays.
     */
    protected ExtendParams circleDetail;

    int maxTextWidth;

    public GameCircleCardItem(Context context, ChatMessage message, View rootView, String groupId, ChatSession callback) {
        super(context, message, rootView, groupId, callback);
    }

    @Override
    protected void parseMessage() {
        super.parseMessage();

        // Width cap for the title in pixels: display width minus the horizontal content padding.
        // For example, 1080 − 48 = 1032.
        maxTextWidth = ScreenUtils.getDisplayWidth(context) - context.getResources().getDimensionPixelSize(R.dimen.chat_message_content_padding_horizontal);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dlg_chat_message_game_circle_card;
    }

    @Override
    protected MessageViewHolder createViewHolder() {
        return new GameCircleHolder(this);
    }

    protected GameCircleHolder getHolder() {
        return (GameCircleHolder)viewHolder;
    }

    @Override
    protected void bindViews() {
        super.bindViews();

        GameCircleHolder holder = getHolder();
        // Both views must exist in the card layout, because updateTitle and bindActions use them
        // without null checks.
        holder.titleView = (TextView)rootView.findViewById(R.id.chat_message_game_circle_title);
        holder.containerView = rootView.findViewById(R.id.content);
    }

    @Override
    protected void refreshView() {
        super.refreshView();

        // Extend data is read again on every refresh, so the card follows the current message
        // contents.
        circleInfo = message.getExtendData();
        if (circleInfo != null) {
            circleDetail = circleInfo.getParams();
        }

        // Order matters: the title and actions depend on the circleInfo and circleDetail values
        // set just above.
        updateTitle();
        bindActions();
    }

    protected void bindActions() {
        GameCircleHolder holder = getHolder();
        holder.containerView.setOnLongClickListener(createLongClickListener());
        // Both listeners are set on the whole container, so any part of the card reacts.
        holder.containerView.setOnClickListener(createClickListener());
    }

    protected View.OnClickListener createClickListener() {
        return new GameCircleClickListener(this);
    }

    /**
     * Does nothing without link details. Otherwise it navigates to the detail uri, with
     * GAME_CIRCLE as the back action.
     */
    protected void openCircle() {
        if(circleDetail != null) {
            CircleNavigator.openUriWithTarget(context, circleDetail.uri, BackAction.GAME_CIRCLE, 0);
        }
    }

    protected View.OnLongClickListener createLongClickListener() {
        return new GameCircleLongClickListener(this);
    }

    /**
     * Overridable: subclasses can supply a different label to append after the title.
     */
    protected String getCircleLabel() {
        return context.getString(R.string.chat_message_game_circle_label_game_circle_card);
    }

    private void updateTitle() {
        GameCircleHolder holder = getHolder();
        // The width cap is applied even when the title text is left unchanged below.
        holder.titleView.setMaxWidth(maxTextWidth);
        if (circleDetail != null) {
            // With link details present but an empty uri, the title text is not set at all.
            if(!StringUtils.isEmpty(circleDetail.uri)) {
                String label = getCircleLabel();
                // The title is the content, a space, and then the label.
                String source = circleInfo.content + " " + label;
                SpannableString spannableString = new SpannableString(source);
                int color = context.getResources().getColor(R.color.rennonixHighlightColor);
                // The highlight runs from the end of the content to the end of the string, so it
                // covers the space and the label. For example, content "Raid" and label "Card"
                // give "Raid Card" with the span over indexes 4 to 9.
                spannableString.setSpan(new ForegroundColorSpan(color), circleInfo.content.length(), source.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.titleView.setText(spannableString);
            }
        } else if(circleInfo != null) {
            holder.titleView.setText(circleInfo.content);
        }
    }
}
