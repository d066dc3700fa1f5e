/*
 * Base for one circle topic card in a list. The constructor runs the subclass's prepare(), then
 * reuses or inflates the row view with a CircleTopicViewHolder stored as the view's tag, then
 * wires the click listeners and binds the topic into the holder. Subclasses supply the layout id,
 * the holder and the prepare step, and may extend bindViews and bindData. Circle detail, sync info
 * and manager roles are read from CircleService at bind time; a missing circle name sends a detail
 * request whose callback fills it in later.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.client.widget.summer.LevelView;
import com.rennonix.ga.client.widget.summer.LikeView;
import com.rennonix.ga.model.gamecircle.CircleInfo;
import com.rennonix.ga.model.gamecircle.CircleTopicInfo;

public abstract class CircleTopicItemView implements CircleItemView {

    protected View view;
    /**
     * Package-private so LikeTopicCallback can rebind the like view; stays null when no layout was
     * inflated.
     */
    CircleTopicViewHolder holder;
    protected Context context;
    CircleTopicInfo topic;
    protected int position;
    private int type;

    /**
     * prepare() runs before initView, so subclass setup is finished before getLayoutResId and
     * createHolder are called; these run inside the constructor, so subclass field initializers
     * have not run yet.
     */
    public CircleTopicItemView(Context context, CircleTopicInfo topic, View convertView, int type, int position) {
        this.topic = topic;
        this.context = context;
        this.type = type;
        this.position = position;
        prepare();     // Call abstract method prepare()
        this.view = initView(convertView);
        setup();
    }

    /**
     * A non-null convertView is expected to carry a CircleTopicViewHolder tag from an earlier
     * inflate, and its views are not looked up again. If getLayoutResId() is 0 or less, no view is
     * made, holder stays null and getView returns null.
     */
    private View initView(View convertView) {
        if (convertView != null) {
            holder = (CircleTopicViewHolder) convertView.getTag();
        } else {
            if (getLayoutResId() > 0) {
                LayoutInflater factory = LayoutInflater.from(this.context);
                holder = createHolder();
                convertView = factory.inflate(getLayoutResId(), null);
                // Keeping the holder in the view's tag lets a later reuse of this convertView pick
                // it up without calling findViewById.
                convertView.setTag(holder);

                bindViews(convertView);
            } else {
                return null;
            }
        }
        return convertView;
    }

    /**
     * Ids missing from a subclass layout give null fields; the circle name, manager badge,
     * official icon and gender steps check for null, while the other bind steps expect their views
     * to exist.
     */
    protected void bindViews(View convertView) {
        holder.headerLayout = convertView.findViewById(R.id.card_header);
        holder.userInfoLayout = convertView.findViewById(R.id.user_info_layout);
        holder.avatarView = (ImageView) convertView.findViewById(R.id.icon);
        holder.nicknameView = (TextView) convertView.findViewById(R.id.summer_info_name);
        holder.genderIcon = (ImageView) convertView.findViewById(R.id.gender_icon);
        holder.likeView = (LikeView) convertView.findViewById(R.id.like_view);
        holder.shareLayout = convertView.findViewById(R.id.share_layout);
        holder.shareIcon = (ImageView) convertView.findViewById(R.id.share_icon);
        holder.detailLayout = convertView.findViewById(R.id.detail_layout);
        holder.commentIcon = (ImageView) convertView.findViewById(R.id.comment_icon);
        holder.commentCountView = (TextView) convertView.findViewById(R.id.comment_count);
        holder.growBadge = (ImageView) convertView.findViewById(R.id.grow_badge);
        holder.officialIcon = (ImageView) convertView.findViewById(R.id.official_icon);
        holder.managerBadge = (ImageView) convertView.findViewById(R.id.manager_badge);
        holder.circleNameView = (TextView) convertView.findViewById(R.id.circle_name);
        holder.growLevelView = (LevelView) convertView.findViewById(R.id.id_level_view);
    }

    private void setup() {
        bindClickListeners();
        bindData();
    }

    private boolean isTypeOne() {
        return type == 1;
    }

    /**
     * Types 1 and 2 show the circle name, skip the not-followed check in GuardedClickListener, and
     * let LikeTopicCallback adjust the count locally.
     */
    protected boolean isTypeOneOrTwo() {
        return isTypeOne() || type == 2;
    }

    /**
     * Like, detail and share clicks each go through GuardedClickListener.handleClick before the
     * action runs.
     */
    protected void bindClickListeners() {
        if (holder != null) {
            holder.likeView.setOnClickListener(new LikeClickListener(this));
            holder.detailLayout.setOnClickListener(new TopicDetailClickListener(this));
            holder.shareLayout.setOnClickListener(new ShareClickListener2(this));
        }
    }

    /**
     * The share dialog needs a FragmentActivity; with any other context the share click does
     * nothing.
     */
    void openShareDialog() {
        if (context instanceof FragmentActivity) {
            CircleTopicShare shareHelper = new CircleTopicShare((FragmentActivity) context, getTopic());
            shareHelper.share();
        }
    }

    void toggleLike() {
        CircleTopicInfo currentTopic = getTopic();
        // Only 1 counts as liked, so the request asks for the opposite state: 0 sends like, 1
        // sends unlike. LikeTopicCallback applies the reply.
        boolean isLiked = currentTopic.isLiked == 1 ? true : false;

        ManagerProxy.getManager(CircleService.class).likeTopic(currentTopic.circleId, currentTopic.topicId, !isLiked, new LikeTopicCallback(this, context, currentTopic));
    }

    /**
     * bindLike is passed false, so binding a row never animates the like state; only
     * LikeTopicCallback rebinds with animation.
     */
    protected void bindData() {
        if (holder != null) {
            bindNickname(holder, topic);
            bindAvatar(holder, topic);
            bindLike(holder, topic, false);
            bindCommentCount(holder, topic);
            bindGrowLevel(holder, topic);
            bindGender(holder, topic);
            bindOfficialIcon(holder, topic);
            bindManagerBadge(holder, topic);
            bindCircleName(holder, topic);

        }
    }


    private void bindCircleName(CircleTopicViewHolder holder, CircleTopicInfo topic) {

        if (holder.circleNameView == null) {

            return;
        }

        // Cached sync info is used first. If it is absent, a detail request is sent and the view
        // keeps its previous text and visibility until CircleDetailCallback fills it in on code 0.
        if (isTypeOneOrTwo()) {

            CircleInfo circleInfo = getCircleInfo(topic.circleId);
            if (circleInfo != null) {

                holder.circleNameView.setText(context.getString(R.string.circle_name_prefix, circleInfo.name));
                holder.circleNameView.setVisibility(View.VISIBLE);

            } else {

                // The callback keeps this holder, and that holder is the one it writes to when the
                // reply arrives.
                ManagerProxy.getManager(CircleService.class).requestCircleDetailInfo(topic.circleId, new CircleDetailCallback(this, context, holder));
            }
        } else {

            holder.circleNameView.setVisibility(View.GONE);
        }
    }

    private void bindManagerBadge(CircleTopicViewHolder holder, CircleTopicInfo topic) {

        if (holder.managerBadge == null) {
            return;
        }

        // The manager check comes first, so if both roles match, the big badge is shown.
        if (isCreatorManager()) {

            holder.managerBadge.setImageResource(R.drawable.big_manager_badge);
            holder.managerBadge.setVisibility(View.VISIBLE);

        } else if (isCreatorViceManager()) {

            holder.managerBadge.setImageResource(R.drawable.mini_manager_badge);
            holder.managerBadge.setVisibility(View.VISIBLE);

        } else {

            holder.managerBadge.setVisibility(View.GONE);
        }
    }

    private void bindOfficialIcon(CircleTopicViewHolder holder, CircleTopicInfo topic) {

        if (holder.officialIcon == null) {
            return;
        }

        if (isOfficial()) {

            holder.officialIcon.setVisibility(View.VISIBLE);

        } else {

            holder.officialIcon.setVisibility(View.GONE);
        }

    }

    private void bindGender(CircleTopicViewHolder holder, CircleTopicInfo topic) {

        if (holder.genderIcon == null) {
            return;
        }

        if (isOfficial()) {
            holder.genderIcon.setVisibility(View.GONE);
        } else {

            // sex 0 shows the male icon; any other value shows the female icon.
            if (topic.creator.sex == 0) {
                holder.genderIcon.setImageResource(R.drawable.icon_circle_gender_male);
            } else {
                holder.genderIcon.setImageResource(R.drawable.icon_circle_gender_female);
            }

            holder.genderIcon.setVisibility(View.VISIBLE);
        }

    }

    /**
     * A count of 0 or less hides the number, but the text is still set to the current count.
     */
    private void bindCommentCount(CircleTopicViewHolder holder, CircleTopicInfo topic) {

        int comment = topic.commentCount;

        if (comment > 0) {
            holder.commentCountView.setVisibility(View.VISIBLE);
        } else {
            holder.commentCountView.setVisibility(View.GONE);
        }
        holder.commentCountView.setText(String.valueOf(comment));
    }

    /**
     * Package-private and final so LikeTopicCallback can call it with animate true after a like
     * request.
     */
    final void bindLike(CircleTopicViewHolder holder, CircleTopicInfo topic, boolean animate) {

        holder.likeView.setLikeState(topic.isLiked, topic.likeCount, animate);
    }

    private void bindAvatar(CircleTopicViewHolder holder, CircleTopicInfo topic) {

        // Official topics show the circle's official account avatar. If circle detail or its
        // official account is missing, no image is loaded and the avatar is cleared.
        if (isOfficial()) {
            CircleInfo circleInfo = getCircleDetail();

            if (circleInfo != null && circleInfo.officialAccount != null) {
                ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(this.context, circleInfo.officialAccount.account, holder.avatarView);
            } else {
                holder.avatarView.setImageDrawable(null);
            }

        } else {

            ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(this.context, topic.creator.account, holder.avatarView);
        }

    }


    /**
     * Official topics show the official account's name from circle detail, or a default string
     * when it is missing. Otherwise a friend's contact display name is preferred; it falls back to
     * creator.name when the creator is not a friend or the display name is empty.
     */
    private void bindNickname(CircleTopicViewHolder holder, CircleTopicInfo topic) {

        if (isOfficial()) {

            CircleInfo circleInfo = getCircleDetail();
            if (circleInfo != null && circleInfo.officialAccount != null) {
                holder.nicknameView.setText(circleInfo.officialAccount.name);
            } else {

                holder.nicknameView.setText(context.getString(R.string.official_topic_default_name));
            }
        } else {
            String nick = "";
            if (AccountUtils.isFriend(topic.creator.account)) {
                nick = ManagerProxy.getManager(ContactService.class).getContactDisplayName(topic.creator.account);
            }
            if (TextUtils.isEmpty(nick)) {
                nick = topic.creator.name;
            }
            holder.nicknameView.setText(nick);
        }
    }

    /**
     * The level view is shown only for non-official creators with growInfo, and the badge is then
     * handled by LevelViewHelper.showMedalIcon; otherwise both are hidden.
     */
    private void bindGrowLevel(CircleTopicViewHolder holder, CircleTopicInfo topic) {
        GrowInfo growInfo = topic.creator.growInfo;
        if (growInfo != null && !isOfficial()) {
            LevelViewHelper.bindLevel(growInfo, holder.growLevelView);
            LevelViewHelper.showMedalIcon(context, growInfo, holder.growBadge);
            holder.growLevelView.setVisibility(View.VISIBLE);
        } else {
            holder.growLevelView.setVisibility(View.GONE);
            holder.growBadge.setVisibility(View.GONE);
        }
    }


    /**
     * Detail info for this topic's circle; the avatar, nickname and CircleDetailCallback use it,
     * while the circle name row first tries getCircleInfo.
     */
    protected CircleInfo getCircleDetail() {
        return ManagerProxy.getManager(CircleService.class).getCircleDetailInfo(topic.circleId);
    }

    protected CircleInfo getCircleInfo(int circleId) {
        return ManagerProxy.getManager(CircleService.class).getSyncCircleInfo(circleId);
    }

    protected boolean isCreatorManager() {
        return isCircleManager2(getTopic().creator.account);
    }

    protected boolean isCreatorViceManager() {
        return isCircleViceManager2(getTopic().creator.account);
    }

    /**
     * Returns false without asking the service when topic is null.
     */
    protected boolean isCircleManager2(String account) {
        return topic != null && ManagerProxy.getManager(CircleService.class).isCircleManager(account, topic.circleId);
    }

    protected boolean isCircleViceManager2(String account) {
        return topic != null && ManagerProxy.getManager(CircleService.class).isCircleViceManager(account, topic.circleId);
    }

    /**
     * Reads through getTopic(), so a subclass that overrides getTopic changes this result too.
     */
    protected boolean isOfficial() {
        return getTopic().isOfficialTopic();
    }

    @Override
    public View getView() {
        return view;
    }

    protected CircleTopicViewHolder getHolder() {
        return holder;
    }

    /**
     * Must be greater than 0 for a view to be inflated; otherwise the item has no view and no
     * holder.
     */
    protected abstract int getLayoutResId();

    /**
     * Called first in the constructor, before any view or holder exists.
     */
    protected abstract void prepare();

    /**
     * Called only when a fresh view is inflated; reused views keep the holder found in their tag.
     */
    protected abstract CircleTopicViewHolder createHolder();

    protected CircleTopicInfo getTopic() {
        return topic;
    }
}
