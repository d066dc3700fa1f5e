/*
 * Backs the list of circle notifications: it holds the messages, inflates and binds one row per
 * message, and wires each row's click, long-press and avatar listeners. getView binds the sender,
 * then the comment body, then the commented topic. The topic comes from CircleService's cache or,
 * when it is absent, from an asynchronous request whose TopicInfoCallback later calls
 * bindTopicContent. Because rows are recycled, each bind step reads the holder from the row's tag.
 * The topic container's tag records which message the row currently shows, so late results for an
 * older message are ignored.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.gamecircles.notice.GameCircleTopicMessageFragment;
import com.rennonix.ga.client.widget.base.RoundedImageView;
import com.rennonix.ga.client.widget.base.VolatileGapGrid;
import com.rennonix.ga.client.widget.summer.LevelView;
import com.rennonix.ga.model.gamecircle.CircleInfo;
import com.rennonix.ga.model.gamecircle.CircleTopicImageInfo;
import com.rennonix.ga.model.gamecircle.CircleTopicInfo;
import com.rennonix.ga.model.gamecircle.GameCircleMessageInfo;
import com.rennonix.ga.model.gamecircle.GameCircleUserInfo;
import com.rennonix.ga.plugin.util.ExpressionUtil;

import java.util.ArrayList;
import java.util.List;

public class GameCircleMessageAdapter extends BaseAdapter {
    /**
     * The live list shown by the list view. getMessages hands it out as is, so a caller that
     * changes it must then call notifyDataSetChanged.
     */
    private ArrayList<GameCircleMessageInfo> messages = new ArrayList<>();

    @Override
    public Object getItem(int position) {
        return getMessage(position);
    }

    public void setMessages(List<GameCircleMessageInfo> messages) {
        // A null list is only logged, and the current rows stay.
        if (messages == null) {
            Log.e(GameCircleTopicMessageFragment.getLogTag(), "null guild member infos.");
        } else {
            // When the fragment's isScrolling flag is set, the incoming list replaces the current
            // one; otherwise it is appended, as for a following page. TopicNewMessageListener sets
            // that flag before it reloads.
            if (GameCircleTopicMessageFragment.isScrolling(fragment)) {
                this.messages.clear();
            }
            this.messages.addAll(messages);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    public ArrayList<GameCircleMessageInfo> getMessages() {
        return messages;
    }

    public GameCircleMessageInfo getMessage(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    final GameCircleTopicMessageFragment fragment;

    public GameCircleMessageAdapter(GameCircleTopicMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CircleMessageViewHolder holder;
        // A new row is inflated only when there is no view to recycle. Its holder is attached as
        // the tag, which the bind methods below read back, so setTag must run before them.
        if (convertView == null) {
            holder = new CircleMessageViewHolder(fragment);
            convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.game_circle_message_item_layout, null);
            holder.avatar = (RoundedImageView) convertView.findViewById(R.id.avatar);
            holder.nameText = (TextView) convertView.findViewById(R.id.nick_name);
            holder.sexIcon = (ImageView) convertView.findViewById(R.id.sex);
            holder.timeText = (TextView) convertView.findViewById(R.id.time);
            holder.replyLabel = (TextView) convertView.findViewById(R.id.reply);
            holder.replyText = (TextView) convertView.findViewById(R.id.reply_text);
            holder.contentText = (TextView) convertView.findViewById(R.id.content);
            holder.topicText = (TextView) convertView.findViewById(R.id.topic_text);
            holder.imageCountText = (TextView) convertView.findViewById(R.id.image_count);
            holder.imageGrid = (VolatileGapGrid) convertView.findViewById(R.id.image_grid);
            holder.contentImage = (ImageView) convertView.findViewById(R.id.content_face);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.item_layout);
            holder.divider = convertView.findViewById(R.id.iv_divider);
            holder.levelView = (LevelView) convertView.findViewById(R.id.level_view);
            holder.levelIcon = (ImageView) convertView.findViewById(R.id.level_icon);
            holder.circleNameText = (TextView) convertView.findViewById(R.id.circle_name);
            holder.topicContainer = (RelativeLayout) convertView.findViewById(R.id.content_container);
            holder.systemMark = convertView.findViewById(R.id.sys_mark);
            convertView.setTag(holder);
        } else {
            holder = (CircleMessageViewHolder) convertView.getTag();
        }

        final GameCircleMessageInfo messageInfo = messages.get(position);

        bindUserInfo(messageInfo, convertView);

        bindCommentContent(messageInfo, convertView);

        loadTopicInfo(messageInfo, convertView, position);

        // Each time position 0 is bound, the first row's svrMsgId is written to the fragment's
        // messageType field.
        if (position == 0) {
            fragment.messageType = messageInfo.svrMsgId;
        }

        // The last row hides its divider and every other row shows it; both are set because a
        // recycled view may come from either.
        if (position == getCount() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        CircleService circleService = ManagerProxy.getManager(CircleService.class);
        // The circle name line appears only when CircleService returns cached circle info
        // synchronously; otherwise it is hidden.
        CircleInfo circleInfo = circleService.getSyncCircleInfo(messageInfo.circleId);
        if (circleInfo != null) {
            holder.circleNameText.setVisibility(View.VISIBLE);
            holder.circleNameText.setText(fragment.getString(R.string.game_circle_from, circleInfo.name));
        } else {
            holder.circleNameText.setVisibility(View.GONE);
        }

        // sysMsgType 1 marks a system message: the mark is shown, the sex and level views are
        // hidden, and the name and content colours are swapped relative to normal messages. Both
        // branches set every one of these views, so a recycled row carries nothing over.
        if (messageInfo.sysMsgType == 1) {
            holder.systemMark.setVisibility(View.VISIBLE);

            holder.sexIcon.setVisibility(View.GONE);
            holder.levelView.setVisibility(View.GONE);
            holder.levelIcon.setVisibility(View.GONE);

            holder.nameText.setTextColor(fragment.getResources().getColor(R.color.dark_gray_color));
            holder.contentText.setTextColor(fragment.getResources().getColor(R.color.text_gray_color));
        } else {
            holder.systemMark.setVisibility(View.GONE);

            holder.sexIcon.setVisibility(View.VISIBLE);
            // The level views show only when the sender has growInfo; bindUserInfo binds them
            // under the same condition.
            holder.levelView.setVisibility(messageInfo.sender.growInfo != null ? View.VISIBLE : View.GONE);
            holder.levelIcon.setVisibility(messageInfo.sender.growInfo != null ? View.VISIBLE : View.GONE);

            holder.nameText.setTextColor(fragment.getResources().getColor(R.color.text_gray_color));
            holder.contentText.setTextColor(fragment.getResources().getColor(R.color.dark_gray_color));
        }

        return convertView;
    }

    public void bindUserInfo(GameCircleMessageInfo message, View parent) {
        CircleMessageViewHolder holder = (CircleMessageViewHolder) parent.getTag();
        final GameCircleUserInfo sender = message.sender;
        final GameCircleUserInfo touchSender = message.sender;
        holder.nameText.setText(sender.name == null ? "" : sender.name);
        // A sex value of 1 picks the male icon; any other value, 0 included, gets the female icon.
        if (sender.sex == 1) {
            holder.sexIcon.setImageResource(R.drawable.gamecircle_male_icon);
        } else {
            holder.sexIcon.setImageResource(R.drawable.gamecircle_female_icon);
        }

        holder.timeText.setText(TimeUtils.formatTimestamp(message.msgTime));
        // The reply label and reply text are always hidden here. Reply context is shown through
        // topicText in bindTopicContent instead.
        UiHelper.setGone(holder.replyLabel);
        UiHelper.setGone(holder.replyText);

        ImageLoader2 imageLoader = ManagerProxy.getManager(ImageLoader2.class);
        imageLoader.loadSmallIcon(fragment.getActivity(), sender.account, holder.avatar);
        // A new touch listener on each bind replaces the one left by the row's previous message.
        holder.avatar.setOnTouchListener(new AvatarTouchListener(this, holder, message, touchSender));

        GrowInfo growInfo = message.sender.growInfo;
        if (growInfo != null) {
            LevelViewHelper.bindLevel(growInfo, holder.levelView);
            LevelViewHelper.showMedalIcon(fragment.getActivity(), growInfo, holder.levelIcon);
        }
    }

    public void loadTopicInfo(GameCircleMessageInfo messageInfo, final View view, final int position) {
        final GameCircleMessageInfo message = messageInfo;
        CircleMessageViewHolder holder = (CircleMessageViewHolder) view.getTag();
        // Tags the container with this message before any topic work. bindTopicContent, whether it
        // is called now or from the async callback, uses the tag to tell whether the row still
        // shows this message.
        holder.topicContainer.setTag(message);
        int topicId = messageInfo.topicId;
        int circleId = messageInfo.circleId;

        CircleService circleService = ManagerProxy.getManager(CircleService.class);
        CircleTopicInfo topicInfo = circleService.getCommentedTopicInfo(circleId, topicId);
        // On a cache miss the topic area is cleared and the row's click and long-press listeners
        // are removed, so a recycled row keeps neither another message's topic nor its actions.
        // Both return when bindTopicContent runs.
        if (topicInfo == null) {
            holder.topicText.setText("");
            holder.topicContainer.setVisibility(View.GONE);
            holder.imageGrid.setVisibility(View.GONE);
            holder.imageCountText.setVisibility(View.GONE);
            holder.itemLayout.setOnClickListener(null);
            holder.itemLayout.setOnLongClickListener(null);
            // TopicInfoCallback keeps this row view and position; the fragment is passed as its
            // owner.
            circleService.requestMessageTopicInfo(circleId, topicId, new TopicInfoCallback(this, fragment, message, view, position));
        } else {
            bindTopicContent(message, view, getTopicContentType(topicInfo), topicInfo, position);
        }
    }

    public void bindTopicContent(GameCircleMessageInfo messageInfo, View parent, int topicContentType, CircleTopicInfo topicInfo, int position) {
        CircleMessageViewHolder holder = (CircleMessageViewHolder) parent.getTag();
        // Identity check: if the row was rebound to another message while the topic request was
        // pending, the result is dropped.
        if (holder.topicContainer.getTag() != messageInfo) {
            return;
        }
        // Replies hide the topic preview and show the replied comment in topicText instead.
        if (isReply(messageInfo)) {
            holder.imageGrid.setVisibility(View.GONE);
            holder.imageCountText.setVisibility(View.GONE);
            holder.topicContainer.setVisibility(View.GONE);
            String account = ManagerProxy.getManager(AccountService.class).getMyAccount();
            // When the reply was to the current user's own comment, the text is the quoted comment
            // alone. Otherwise it is formatted with the replied user's name, and that name is made
            // clickable with their account.
            if (account.equals(messageInfo.repliedSender.account)) {
                holder.topicText.setText(messageInfo.repliedCommentContent == null ? "" : ExpressionUtil.getExpressionFaceLargeTextSize(fragment.getActivity(), fragment.getString(R.string.game_circle_message_topic_format, messageInfo.repliedCommentContent), R.dimen.layout_lib_expression_text_size));
            } else {
                String topicFormat = fragment.getString(R.string.game_circle_message_reply_format, messageInfo.repliedSender.name, messageInfo.repliedCommentContent == null ? "" : messageInfo.repliedCommentContent);
                UiHelper.setClickableExpressionText(fragment.getActivity(), holder.topicText, topicFormat, messageInfo.repliedSender.name, messageInfo.repliedSender.account, 3);
            }
        } else {
            // Image-only topics show the grid, with the topic format filled by an empty string.
            // TYPE_COMMENT messages use the topic format and other types use the opinion format.
            if (topicContentType == GAMECIRCLE_POST_TYPE_IMAGE) {
                holder.topicContainer.setVisibility(View.VISIBLE);
                holder.imageGrid.setVisibility(View.VISIBLE);
                if (messageInfo.type == GameCircleMessageInfo.TYPE_COMMENT) {
                    holder.topicText.setText(fragment.getString(R.string.game_circle_topic_format, ""));
                } else {
                    holder.topicText.setText(fragment.getString(R.string.game_circle_topic_opinion_format, ""));
                }
                // Each bind creates a fresh TopicImageAdapter, and its getCount caps the grid at
                // one image.
                TopicImageAdapter adapter = new TopicImageAdapter(fragment);
                holder.imageGrid.setAdapter(adapter);
                if (topicInfo.imageList != null && topicInfo.imageList.size() > 0) {
                    holder.imageCountText.setVisibility(View.GONE);
                    holder.imageCountText.setText(fragment.getString(R.string.game_circle_format_count, topicInfo.imageList.size()));
                    adapter.setImageInfos(topicInfo.imageList);
                }
            } else if (topicContentType == GAMECIRCLE_POST_TYPE_BOTH) {
                holder.topicContainer.setVisibility(View.VISIBLE);
                holder.imageGrid.setVisibility(View.VISIBLE);
                holder.imageCountText.setVisibility(View.GONE);
                if (messageInfo.type == GameCircleMessageInfo.TYPE_COMMENT) {
                    holder.topicText.setText(topicInfo.content == null ? "" : ExpressionUtil.getExpressionFaceLargeTextSize(fragment.getActivity(), (fragment.getString(R.string.game_circle_topic_format, topicInfo.content)), R.dimen.layout_lib_expression_text_size));
                } else {
                    holder.topicText.setText(topicInfo.content == null ? "" : ExpressionUtil.getExpressionFaceLargeTextSize(fragment.getActivity(), fragment.getString(R.string.game_circle_topic_opinion_format, topicInfo.content), R.dimen.layout_lib_expression_text_size));
                }
                TopicImageAdapter adapter = new TopicImageAdapter(fragment);
                holder.imageGrid.setAdapter(adapter);
                if (topicInfo.imageList != null && topicInfo.imageList.size() > 0) {
                    holder.imageCountText.setVisibility(View.GONE);
                    holder.imageCountText.setText(fragment.getString(R.string.game_circle_format_count, topicInfo.imageList.size()));
                    adapter.setImageInfos(topicInfo.imageList);
                }
            } else {
                holder.imageGrid.setVisibility(View.GONE);
                holder.imageCountText.setVisibility(View.GONE);
                holder.topicContainer.setVisibility(View.GONE);
                if (messageInfo.type == GameCircleMessageInfo.TYPE_COMMENT) {
                    holder.topicText.setText(topicInfo.content == null ? "" : ExpressionUtil.getExpressionFaceLargeTextSize(fragment.getActivity(), (fragment.getString(R.string.game_circle_topic_format, topicInfo.content)), R.dimen.layout_lib_expression_text_size));
                } else {
                    holder.topicText.setText(topicInfo.content == null ? "" : ExpressionUtil.getExpressionFaceLargeTextSize(fragment.getActivity(), fragment.getString(R.string.game_circle_topic_opinion_format, topicInfo.content), R.dimen.layout_lib_expression_text_size));
                }
            }
        }
        // Listeners are set only once the topic is known. The long-press listener captures the
        // current position for the delete.
        holder.itemLayout.setOnClickListener(new TopicClickListener(this, topicInfo));
        holder.itemLayout.setOnLongClickListener(new MessageLongClickListener(this, messageInfo, position));
    }

    /**
     * The values do not follow the amount of content: image-only is 0, text-only is 1 and both is
     * 2.
     */
    private static final int GAMECIRCLE_POST_TYPE_TEXT = 1;
    private static final int GAMECIRCLE_POST_TYPE_IMAGE = 0;
    private static final int GAMECIRCLE_POST_TYPE_BOTH = 2;

    /**
     * Classifies a topic by whether its content is blank and whether it has any images. Content
     * "hi" with two images gives 2 (both), blank content with one image gives 0 (image), "hi" with
     * no images gives 1 (text), and blank content with no images gives -1.
     */
    public int getTopicContentType(CircleTopicInfo topicInfo) {
        String content = topicInfo.content;
        List<String> images = new ArrayList<String>();
        if (topicInfo.imageList != null) {
            for (CircleTopicImageInfo imageInfo : topicInfo.imageList) {
                // Only the number of entries matters below; the thumbnail URLs themselves are not
                // used.
                images.add(imageInfo.thumbUrl);
            }
        }

        if (StringUtils.isBlank(content)) {
            if (images != null && images.size() > 0) {
                return GAMECIRCLE_POST_TYPE_IMAGE;
            }
        } else {
            if (!StringUtils.isBlank(content) && images != null && images.size() > 0) {
                return GAMECIRCLE_POST_TYPE_BOTH;
            }
            return GAMECIRCLE_POST_TYPE_TEXT;
        }
        return -1;
    }

    public boolean isReply(GameCircleMessageInfo messageInfo) {
        // A message is a reply only when its replied comment id is not 0 and its replied content
        // is not blank. An id with blank content counts as not a reply.
        return messageInfo.repliedCommentId != 0 && !StringUtils.isBlank(messageInfo.repliedCommentContent);
    }

    public void bindCommentContent(GameCircleMessageInfo messageInfo, View parent) {
        CircleMessageViewHolder holder = (CircleMessageViewHolder) parent.getTag();
        // Replies and TYPE_COMMENT messages show their commentContent as expression text. Every
        // other type hides the text and shows the chat_voice_line image.
        if (isReply(messageInfo)) {
            holder.contentText.setVisibility(View.VISIBLE);
            holder.contentImage.setVisibility(View.GONE);
            holder.contentText.setText(ExpressionUtil.getExpressionFaceLargeTextSize(fragment.getActivity(), messageInfo.commentContent, R.dimen.layout_lib_expression_text_size));
        } else {
            if (messageInfo.type == GameCircleMessageInfo.TYPE_COMMENT) {
                holder.contentText.setVisibility(View.VISIBLE);
                holder.contentImage.setVisibility(View.GONE);
                holder.contentText.setText(ExpressionUtil.getExpressionFaceLargeTextSize(fragment.getActivity(), messageInfo.commentContent, R.dimen.layout_lib_expression_text_size));
            } else {
                holder.contentText.setVisibility(View.GONE);
                holder.contentImage.setVisibility(View.VISIBLE);
                holder.contentImage.setImageResource(R.drawable.chat_voice_line);
            }
        }
    }
}
