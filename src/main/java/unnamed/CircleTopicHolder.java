/*
 * Row holder for one circle topic. bindData stores the topic, and bindContent then fills the name,
 * avatar, like state, comment count, growth badges, gender, official tag, manager icon and circle
 * name from it and from the CircleService cache. The topic field is shared state read by every
 * bind step, click listener and callback, so bindData must run before a click is handled. Official
 * topics take the circle's official account name and avatar and hide personal badges. sourceType
 * decides whether the circle name is shown and whether clicks skip the follow check.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.client.widget.summer.LevelView;
import com.rennonix.ga.client.widget.summer.LikeView;
import com.rennonix.ga.model.gamecircle.CircleInfo;
import com.rennonix.ga.model.gamecircle.CircleTopicInfo;

public class CircleTopicHolder extends BaseTopicHolder {
    public ImageView avatar;
    public View commentBtn;
    public ImageView commentIcon;
    public TextView commentText;
    public View detailBtn;
    public View divider;
    public LikeView digView;
    public ImageView digIcon;
    public ImageView gameCircleManageIcon;
    public TextView gameCircleName;
    public ImageView growTip;
    public View headerView;
    public ImageView levelTip;
    public LevelView levelView;
    public TextView nickname;
    public ImageView officialTag;
    /**
     * The values 1 and 2 make canManageCircle true. It is assigned after the super constructor, so
     * it still reads 0 while bindViews and onInit run.
     */
    private int sourceType;
    /**
     * Package-private so LikeTopicCallback2 can write the new like state back into the bound
     * topic.
     */
    CircleTopicInfo topic;

    public CircleTopicHolder(Context context, View itemView, int sourceType) {
        super(context, itemView);
        this.sourceType = sourceType;
    }

    @Override
    protected void bindViews(View itemView) {
        // Optional views are null-checked in their bind methods. digView, detailBtn, commentBtn,
        // commentText, nickname, levelView and growTip are used without a check, so the layout
        // must provide them.
        this.headerView = itemView.findViewById(R.id.header);
        this.divider = itemView.findViewById(R.id.divider);
        this.avatar = (ImageView) itemView.findViewById(R.id.avatar);
        this.nickname = (TextView) itemView.findViewById(R.id.nickname);
        this.levelTip = (ImageView) itemView.findViewById(R.id.level_tip);
        this.digView = (LikeView) itemView.findViewById(R.id.like_particle_view);
        this.commentBtn = itemView.findViewById(R.id.comment_btn);
        this.commentIcon = (ImageView) itemView.findViewById(R.id.comment_icon);
        this.detailBtn = itemView.findViewById(R.id.detail);
        this.digIcon = (ImageView) itemView.findViewById(R.id.dig_icon);
        this.commentText = (TextView) itemView.findViewById(R.id.comment_tv);
        this.growTip = (ImageView) itemView.findViewById(R.id.grow_tip);
        this.officialTag = (ImageView) itemView.findViewById(R.id.official_tag_iv);
        this.gameCircleManageIcon = (ImageView) itemView.findViewById(R.id.gamecircle_manage_icon_iv);
        this.gameCircleName = (TextView) itemView.findViewById(R.id.gamecircle_name_tv);
        this.levelView = (LevelView) itemView.findViewById(R.id.level_view);
    }

    @Override
    public void bindData(CircleTopicInfo topic) {
        this.topic = topic;
        bindContent();
    }

    protected void bindContent() {
        bindCreatorName(this.topic);
        bindAvatar(this.topic);
        // false gives a plain bind without animation; LikeTopicCallback2 passes true after a like
        // request succeeds.
        bindLikeView(this.topic, false);
        bindCommentCount(this.topic);
        bindGrowthInfo(this.topic);
        bindGenderIcon(this.topic);
        bindOfficialTag(this.topic);
        bindManagerIcon(this.topic);
        bindCircleName(this.topic);
    }

    @Override
    protected void onInit() {
        super.onInit();
        // Each listener extends TopicViewClickListener, so its action runs only when
        // canManageCircle is true or the not-followed toast is not shown.
        this.itemView.setOnClickListener(new TopicContentClickListener2(this));
        this.digView.setOnClickListener(new TopicLikeClickListener(this));
        this.detailBtn.setOnClickListener(new TopicDetailClickListener2(this));
        this.commentBtn.setOnClickListener(new TopicCommentClickListener(this));
    }

    void openComment() {
        // The share helper needs a FragmentActivity; with any other context the tap does nothing.
        if (this.context instanceof FragmentActivity) {
            new CircleTopicShare((FragmentActivity) this.context, getTopic()).share();
        }
    }

    void toggleLike() {
        CircleTopicInfo topic = getTopic();
        // isLiked is an int where 1 means liked. The request asks for the opposite state, so a
        // liked topic (1) sends false and any other value sends true.
        boolean like = topic.isLiked == 1;
        // The answer arrives in LikeTopicCallback2, which updates this holder's topic and rebinds
        // the like view with animation.
        ManagerProxy.getManager(CircleService.class).likeTopic(topic.circleId, topic.topicId, like ^ true, new LikeTopicCallback2(this, this.context, topic));
    }

    private void bindCircleName(CircleTopicInfo topic) {
        if (this.gameCircleName != null) {
            // Only sources 1 and 2 show the circle name. A cached circle shows it at once;
            // otherwise a detail request is sent and CircleDetailCallback2 fills the label when it
            // succeeds.
            if (canManageCircle()) {
                CircleInfo circleInfo = getCircleInfoById(topic.circleId);
                if (circleInfo != null) {
                    this.gameCircleName.setText(this.context.getString(R.string.msg_gamecircle_manage_tag, new Object[]{circleInfo.name}));
                    this.gameCircleName.setVisibility(View.VISIBLE);
                } else {
                    ManagerProxy.getManager(CircleService.class).requestCircleDetailInfo(topic.circleId, new CircleDetailCallback2(this, this.context));
                }
            } else {
                this.gameCircleName.setVisibility(View.GONE);
            }
        }
    }

    private void bindManagerIcon(CircleTopicInfo topic) {
        if (this.gameCircleManageIcon == null) {
            return;
        }
        // The creator's role in the topic's circle picks the icon. Manager is checked first, so it
        // wins if both checks pass, and any other creator gets no icon.
        if (isManager()) {
            this.gameCircleManageIcon.setImageResource(R.drawable.gamecircle_creator_icon_left_ts);
            this.gameCircleManageIcon.setVisibility(View.VISIBLE);
        } else if (isViceManager()) {
            this.gameCircleManageIcon.setImageResource(R.drawable.gamecircle_admin_icon_left_ts);
            this.gameCircleManageIcon.setVisibility(View.VISIBLE);
        } else {
            this.gameCircleManageIcon.setVisibility(View.GONE);
        }
    }

    private void bindOfficialTag(CircleTopicInfo topic) {
        if (this.officialTag != null) {
            if (isOfficialTopic()) {
                this.officialTag.setVisibility(View.VISIBLE);
            } else {
                this.officialTag.setVisibility(View.GONE);
            }
        }
    }

    private void bindGenderIcon(CircleTopicInfo topic) {
        if (this.levelTip != null) {
            // Official topics hide the gender icon. Otherwise sex 0 shows the female icon and any
            // other value the male one.
            if (isOfficialTopic()) {
                this.levelTip.setVisibility(View.GONE);
                return;
            }
            if (topic.creator.sex == 0) {
                this.levelTip.setImageResource(R.drawable.gender_female);
            } else {
                this.levelTip.setImageResource(R.drawable.gender_male);
            }
            this.levelTip.setVisibility(View.VISIBLE);
        }
    }

    private void bindCommentCount(CircleTopicInfo topic) {
        int count = topic.commentCount;
        // The text is set even when hidden, so a recycled row holds the current count; zero or a
        // negative count hides it.
        if (count > 0) {
            this.commentText.setVisibility(View.VISIBLE);
        } else {
            this.commentText.setVisibility(View.GONE);
        }
        this.commentText.setText(String.valueOf(count));
    }

    void bindLikeView(CircleTopicInfo topic, boolean fromAnimation) {
        this.digView.setLikeState(topic.isLiked, topic.likeCount, fromAnimation);
    }

    private void bindAvatar(CircleTopicInfo topic) {
        // Official topics load the avatar of the circle's official account. If the circle or that
        // account is not cached, nothing is loaded and the image view keeps whatever it showed
        // before.
        if (isOfficialTopic()) {
            CircleInfo circle = getCircleInfo();
            if (circle != null && circle.officialAccount != null) {
                ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(this.context, circle.officialAccount.account, this.avatar);
            }
            return;
        }
        ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(this.context, topic.creator.account, this.avatar);
    }

    private void bindCreatorName(CircleTopicInfo topic) {
        // Official topics fall back to the generic official string when the circle or its official
        // account is not cached.
        if (isOfficialTopic()) {
            CircleInfo circle = getCircleInfo();
            if (circle == null || circle.officialAccount == null) {
                this.nickname.setText(this.context.getString(R.string.official));
                return;
            } else {
                this.nickname.setText(circle.officialAccount.name);
                return;
            }
        }
        // Friends show their contact display name. Non-friends, or an empty display name, fall
        // back to the creator's own name.
        String displayname = "";
        if (AccountUtils.isFriend(topic.creator.account)) {
            displayname = ManagerProxy.getManager(ContactService.class).getContactDisplayName(topic.creator.account);
        }
        if (TextUtils.isEmpty(displayname)) {
            displayname = topic.creator.name;
        }
        this.nickname.setText(displayname);
    }

    private void bindGrowthInfo(CircleTopicInfo topic) {
        GrowInfo growInfo = topic.creator.growInfo;
        // A creator without growth info, or an official topic, hides both level and medal.
        // Otherwise only levelView is made visible here, and growTip is handed to showMedalIcon.
        if (growInfo == null || isOfficialTopic()) {
            this.levelView.setVisibility(View.GONE);
            this.growTip.setVisibility(View.GONE);
            return;
        }
        LevelViewHelper.bindLevel(growInfo, this.levelView);
        LevelViewHelper.showMedalIcon(this.context, growInfo, this.growTip);
        this.levelView.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the circle detail cache for the bound topic; CircleDetailCallback2 also calls it after
     * its request returns.
     */
    protected CircleInfo getCircleInfo() {
        return ManagerProxy.getManager(CircleService.class).getCircleDetailInfo(this.topic.circleId);
    }

    /**
     * bindCircleName uses this lookup to decide whether a detail request is needed.
     */
    protected CircleInfo getCircleInfoById(int circleId) {
        return ManagerProxy.getManager(CircleService.class).getSyncCircleInfo(circleId);
    }

    protected boolean isManager() {
        return isManagerAccount(getTopic().creator.account);
    }

    protected boolean isViceManager() {
        return isViceManagerAccount(getTopic().creator.account);
    }

    /**
     * Checks the account against the bound topic's circle; the result is false when no topic is
     * bound.
     */
    protected boolean isManagerAccount(String account) {
        boolean isCircleManager = false;
        if (this.topic == null) {
            return false;
        }
        if (ManagerProxy.getManager(CircleService.class).isCircleManager(account, this.topic.circleId)) {
            isCircleManager = true;
        }
        return isCircleManager;
    }

    protected boolean isViceManagerAccount(String account) {
        boolean isCircleViceManager = false;
        if (this.topic == null) {
            return false;
        }
        if (ManagerProxy.getManager(CircleService.class).isCircleViceManager(account, this.topic.circleId)) {
            isCircleViceManager = true;
        }
        return isCircleViceManager;
    }

    /**
     * Needs a bound topic; several bind steps and the detail click listener rely on it.
     */
    protected boolean isOfficialTopic() {
        return getTopic().isOfficialTopic();
    }

    protected CircleTopicInfo getTopic() {
        return this.topic;
    }

    private boolean isSourceCircle() {
        return this.sourceType == 1;
    }

    /**
     * Example: sourceType 1 or 2 gives true, while 0 (the value seen before the constructor body
     * runs) gives false.
     */
    protected boolean canManageCircle() {
        return isSourceCircle() || this.sourceType == 2;
    }
}
