package unnamed;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.client.widget.base.RedPointView;
import com.rennonix.ga.client.widget.base.RoundedImageView;
import com.rennonix.ga.plugin.util.ExpressionUtil;

/**
 * 用于构造聊天列表页item view
 *
 */
public class ChatListItemRenderer {

    Context context;

    public ChatListItemRenderer(Context context) {
        this.context = context;
    }

    /**
     * Fills one chat list row for item, reusing v when given. A non-null v must have come from
     * this method, since its tag is cast to ChatListItemHolder.
     */
    public View bindItemView(View v, SessionItem item, boolean isInvisibleDivider) {
        ChatListItemHolder holder;
        if (v == null) {
            holder = new ChatListItemHolder(this);
            // Inflated without a parent. The holder below caches each child so that recycled rows
            // skip these lookups.
            v = LayoutInflater.from(context).inflate(R.layout.item_message_list, null);
            holder.avatar = (RoundedImageView) v.findViewById(R.id.chat_list_avatar);
            holder.statusIcon = (ImageView) v.findViewById(R.id.chat_list_status_icon);
            holder.nameText = (TextView) v.findViewById(R.id.chat_list_name);
            holder.summaryText = (TextView) v.findViewById(R.id.chat_list_summary);
            holder.timeText = (TextView) v.findViewById(R.id.chat_list_time);
            holder.photoBadge = (ImageView) v.findViewById(R.id.chat_list_photo_badge);
            holder.videoBadge = (ImageView) v.findViewById(R.id.chat_list_video_badge);
            holder.tagText = (TextView) v.findViewById(R.id.chat_list_tag);
            holder.divider = v.findViewById(R.id.chat_list_item_bottom);
            holder.muteIcon = (ImageView) v.findViewById(R.id.chat_list_mute_icon);
            holder.redDot = (RedPointView) v.findViewById(R.id.chat_list_red_dot);
            holder.teamVoiceIcon = (ImageView) v.findViewById(R.id.chat_list_teamvoice_icon);
            holder.officialMark = v.findViewById(R.id.chat_list_official_mark);
            holder.secretaryMark = v.findViewById(R.id.chat_list_chairman_secretary_mark);
            v.setTag(holder);
        } else {
            holder = (ChatListItemHolder) v.getTag();
        }

        if (ManagerProxy.getManager(TeamVoiceService.class).isContactHasTeamVoice(item.account)) {
            holder.teamVoiceIcon.setVisibility(View.VISIBLE);
            if (ManagerProxy.getManager(TeamVoiceService.class).isInRoom(item.account)) {
                holder.teamVoiceIcon.setImageResource(R.drawable.ic_chat_list_team_voice_joined);
            } else {
                holder.teamVoiceIcon.setImageResource(R.drawable.ic_chat_list_team_voice);
            }
        } else {
            // INVISIBLE rather than GONE, so the row keeps the icon's space whether or not the
            // contact has team voice.
            holder.teamVoiceIcon.setVisibility(View.INVISIBLE);
        }

        if (item.hasUnread()) {
            v.setBackgroundResource(R.drawable.chat_list_item_bg_unread);
        } else {
            v.setBackgroundResource(R.drawable.chat_list_item_bg_read);
        }

        if (isInvisibleDivider) {
            holder.divider.setVisibility(View.INVISIBLE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        // Recycled rows may still show badges from an earlier item, so these start hidden and only
        // the checks below show them again.
        holder.photoBadge.setVisibility(View.GONE);
        holder.videoBadge.setVisibility(View.GONE);
        holder.tagText.setVisibility(View.GONE);

        // Without a display name the raw account is shown. The "100@official" and guild secretary
        // names apply only when a display name exists.
        if (item.displayName == null) {
            holder.nameText.setText(item.account);
        } else {
            if (item.account.equals("100@official")) {
                holder.nameText.setText("我的游戏消息");
            } else if (AccountUtils.isGuildSecretary(item.account)){
                ContactInfo contactInfo = ManagerProxy.getManager(ContactService.class)
                        .getGuildChairmanSecretaryContact(item.account);
                holder.nameText.setText(contactInfo.defaultName);
            } else {
                holder.nameText.setText(item.displayName);
            }
        }

        // Sets a base name colour. The official group and secretary checks further down may
        // replace it, so keep them after this step.
        if (AccountUtils.isOfficialAccount(item.account)
                || AccountUtils.isCustomerServiceAccount(item.account)
                || AccountUtils.isSystemAccount(item.account)) {
            holder.nameText.setTextColor(context.getResources().getColor(R.color.chat_list_name_official));
        } else {
            holder.nameText.setTextColor(context.getResources().getColor(R.color.chat_list_name_normal));
        }

        ImageLoader2 imageLoader = ManagerProxy.getManager(ImageLoader2.class);
        if (item.account.equals("100@official")) {
            holder.avatar.setImageResource(R.drawable.avatar_official_account);
        } else {
            imageLoader.loadSmallIcon(context, item.account, holder.avatar);
        }

        if (ManagerProxy.getManager(InterestGroupService.class).isOfficialGroup(item.account)) {
            holder.nameText.setTextColor(context.getResources().getColor(R.color.chat_list_name_official));
            holder.officialMark.setVisibility(View.VISIBLE);
        } else {
            holder.officialMark.setVisibility(View.GONE);
        }

        if (ManagerProxy.getManager(ContactService.class).isGuildChairmanSecretaryContact(item.account)) {
            holder.nameText.setTextColor(context.getResources().getColor(R.color.chat_list_name_official));
            holder.secretaryMark.setVisibility(View.VISIBLE);
        } else {
            holder.secretaryMark.setVisibility(View.GONE);
        }

        // Scaled by 1000 before formatting, e.g. a stored 1700 becomes 1700000.
        long type = Long.valueOf(item.type) * 1000L;
        holder.timeText.setText(TimeUtils.formatRelativeDate(context, type, true));

        if (TextUtils.isEmpty(item.pinyin))
            holder.tagText.setVisibility(View.GONE);
        else
            holder.tagText.setVisibility(View.VISIBLE);

        if (item.flags != 0) {
            if (item.flags == 1) {
                holder.photoBadge.setVisibility(View.VISIBLE);
            } else if (item.flags == 2) {
                holder.videoBadge.setVisibility(View.VISIBLE);
            }
        }

        boolean nodisturb = ManagerProxy.getManager(NoDisturbService.class).getNodisturb(item.account);
        if (nodisturb) {
            holder.muteIcon.setVisibility(View.VISIBLE);
        } else {
            holder.muteIcon.setVisibility(View.GONE);
        }

        // The summary is the pinyin when that is non-empty, otherwise the name. Highlighting is
        // requested only when count is 3 and pinnedRank is non-zero.
        setMessageSummary(holder, !TextUtils.isEmpty(item.pinyin) ? item.pinyin : item.name,
                item.count == 3 && item.pinnedRank != 0);

        // A positive order shows its number unless the account is muted, in which case the dot is
        // cleared. Zero or less hides the dot.
        if (item.order > 0) {
            if (!nodisturb) {
                holder.redDot.setNumber(item.order);
            } else {
                holder.redDot.clear();
            }
        } else {
            holder.redDot.setVisibility(View.GONE);
        }

        // The status icon is hidden for every row.
        holder.statusIcon.setVisibility(View.GONE);

        return v;
    }

    /**
     * Writes summary into the summary view. With setTag, every "[语音]" match is highlighted;
     * otherwise expression faces are rendered. Any exception is printed, and the view keeps its
     * previous text.
     */
    void setMessageSummary(final ChatListItemHolder holder, String summary, boolean setTag) {
        if (!TextUtils.isEmpty(summary)) {
            try {
                if (setTag) {
                    UiHelper.setHighlightedHtml(holder.summaryText, summary, "\\[语音\\]");
                } else {
                    SpannableString sp = ExpressionUtil.getExpressionMediumTextFaceSize(context, summary, R.dimen.expression_face_size_medium);
                    holder.summaryText.setText(sp);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // An empty or null summary is set as it is, without formatting.
            holder.summaryText.setText(summary);
        }
    }

}
