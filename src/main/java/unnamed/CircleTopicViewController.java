/*
 * Binds one CircleTopicInfo to the component_circle_topic row. bindViews copies the row's views
 * into a TopicViewHolder, bindData fills the title and content, label, time and images, and
 * bindClickListeners attaches handlers that live in their own classes. Those handlers and the menu
 * callbacks call back into package-private methods here, and the refresh callbacks rebind the text
 * section through bindTopic. The topic from getTopic is shared state: bindTopic may write a
 * placeholder into its title. bindViews must run before the bind methods, which read the holder
 * fields it sets.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.base.util.ListUtils;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.RegexUtil;
import com.rennonix.ga.client.widget.base.VolatileGapGrid;
import com.rennonix.ga.model.gamecircle.CircleTopicInfo;
import com.rennonix.ga.plugin.util.ExpressionUtil;

import java.util.HashMap;
import java.util.Map;

public class CircleTopicViewController extends CircleTopicItemView {

    /**
     * Created with the controller, so every topic menu opened from this row gets these same two
     * callback instances through buildCallbacks.
     */
    private ResultCallback refreshCallback = new InfoRefreshCallback(this, context);
    private ResultCallback titleCallback = new TitleRefreshCallback(this, context);
    /**
     * Stored as passed to the constructor and put under key 16 in every menu callback map, so a
     * null here becomes a null map value.
     */
    private ResultCallback extraCallback;

    @Override
    protected CircleTopicViewHolder createHolder() {
        return setup();
    }

    @Override
    protected CircleTopicViewHolder getHolder() {
        return topicHolder();
    }

    public CircleTopicViewController(Context context, CircleTopicInfo topic, View view, int position, int type, ResultCallback extraCallback) {
        super(context, topic, view, position, type);
        this.extraCallback = extraCallback;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.component_circle_topic;
    }

    protected TopicViewHolder setup() {
        return new TopicViewHolder(this);
    }

    @Override
    protected void prepare() {
    }

    @Override
    protected void bindData() {
        super.bindData();
        TopicViewHolder holder = topicHolder();
        CircleTopicInfo topicInfo = getTopic();

        bindTopic(holder, topicInfo);
        bindLabel(holder, topicInfo);
        bindTime(holder, topicInfo);
        bindImages(holder, topicInfo);
    }

    @Override
    protected void bindClickListeners() {
        super.bindClickListeners();
        TopicViewHolder holder = topicHolder();
        holder.imageView.setOnClickListener(new TopicContentClickListener(this));
        holder.moreView.setOnClickListener(new ActionMenuClickListener(this));
        holder.avatarView.setOnClickListener(new OfficialAccountClickListener2(this));
        holder.imageGridAdapter.setInterceptor(new VisibilityCheck(this));
    }

    /**
     * The context must be a FragmentActivity for the cast to work; the menu gets the callback map
     * and the value 31, and is shown with an empty tag.
     */
    final void openShareDialog() {
        CircleTopicInfo topic = getTopic();
        CircleOperationHelper.createTopicMenu(topic, buildCallbacks(), 31)
                .show(((FragmentActivity) context).getSupportFragmentManager(), "");
    }

    private Map<Integer, ResultCallback> buildCallbacks() {
        // A fresh map on each call, with keys 1 and 2 for the refresh and title callbacks and key
        // 16 for the constructor's callback.
        Map<Integer, ResultCallback> callbacks = new HashMap<>();
        callbacks.put(1, refreshCallback);
        callbacks.put(2, titleCallback);
        callbacks.put(16, extraCallback);
        return callbacks;
    }

    @Override
    protected void bindViews(View view) {
        // Every holder field that bindData, bindClickListeners and the callbacks read is set here;
        // a new grid adapter is created on each call.
        super.bindViews(view);
        TopicViewHolder holder = topicHolder();
        setContentView(holder, (TextView) view.findViewById(R.id.content_text));
        holder.containerView = view.findViewById(R.id.content_container);
        holder.titleView = (TextView) view.findViewById(R.id.title_text);
        holder.labelView = (TextView) view.findViewById(R.id.label_text);
        holder.timeView = (TextView) view.findViewById(R.id.time_text);
        holder.moreView = view.findViewById(R.id.more_view);
        holder.avatarView2 = (ImageView) view.findViewById(R.id.avatar_image_view);
        holder.expandView = (TextView) view.findViewById(R.id.text_visible_tv);

        holder.imageView = (ImageView) view.findViewById(R.id.image_view);
        holder.imageGridView = (VolatileGapGrid) view.findViewById(R.id.imgs_grid);
        holder.imageGridAdapter = new ImageGridAdapter(context);
    }

    private void setContentView(TopicViewHolder holder, TextView contentView) {
        holder.contentView = contentView;
    }

    /**
     * Reads the current topic; TitleRefreshCallback uses it to decide whether the placeholder
     * title can be cleared.
     */
    final boolean hasContent() {
        return !TextUtils.isEmpty(getTopic().content);
    }

    /**
     * The checks read getTopic() rather than topicInfo, so the placeholder only counts when the
     * caller passes the current topic, as every caller here does.
     */
    final void bindTopic(TopicViewHolder holder, CircleTopicInfo topicInfo) {

        // a highlighted topic with neither title nor content gets a full-width space as title
        if (!hasTitle() && !hasContent() && isHighlight()) {
            // The U+3000 ideographic space makes hasTitle true, so the container, title and icon
            // spans still show; it is written into the topic itself and stays until
            // TitleRefreshCallback clears it.
            topicInfo.title = "\u3000";
        }

        if (!hasTitle() && !hasContent()) {
            // With neither title nor content, the whole container is hidden and the title and
            // content views keep whatever state they had.
            holder.containerView.setVisibility(View.GONE);
            return;
        }

        bindTitleSection(holder, topicInfo);
        bindContentSection(holder, topicInfo);

        holder.containerView.setVisibility(View.VISIBLE);
    }

    private void bindContentSection(TopicViewHolder holder, CircleTopicInfo topicInfo) {
        // Official topics whose content RegexUtil.isURL accepts as a URL show no content text and
        // no expand hint.
        if (TextUtils.isEmpty(topicInfo.content)
                || (isOfficial() && RegexUtil.isURL(topicInfo.content))) {
            holder.contentView.setVisibility(View.GONE);
            holder.expandView.setVisibility(View.GONE);
            return;
        }

        bindContentText(holder, topicInfo);
        holder.contentView.setVisibility(View.VISIBLE);

        updateExpandHint(holder, topicInfo);
    }

    private void bindTitleSection(TopicViewHolder holder, CircleTopicInfo topicInfo) {
        if (hasTitle()) {
            bindTitle(holder, topicInfo);
            holder.titleView.setVisibility(View.VISIBLE);
        } else {
            holder.titleView.setVisibility(View.GONE);
        }
    }

    private void bindTitle(TopicViewHolder holder, CircleTopicInfo topicInfo) {
        // When a title exists, the top and highlight icons go in front of it.
        SpannableString title = buildTextWithIcons(topicInfo, topicInfo.title);
        holder.titleView.setText(title);
    }

    private void updateExpandHint(TopicViewHolder holder, CircleTopicInfo topicInfo) {
        // Shown only when the content is strictly longer than the threshold resource; with a
        // threshold of 100, 100 characters hide the hint and 101 show it.
        if (topicInfo.content.length() > context.getResources().getInteger(R.integer.text_expand_lenth_threshold)) {
            holder.expandView.setVisibility(View.VISIBLE);
        } else {
            holder.expandView.setVisibility(View.GONE);
        }
    }

    protected void bindContentText(TopicViewHolder holder, CircleTopicInfo topicInfo) {
        // With a title, the content is plain expression text in the smaller grey style, because
        // the icons already sit on the title; without one, the content carries the icons and the
        // larger dark style.
        SpannableString text = hasTitle() ?
                ExpressionUtil.getExpressionFaceLargeTextSize(context, topicInfo.content, R.dimen.text_size_lsu) :
                buildTextWithIcons(topicInfo, topicInfo.content);
        holder.contentView.setText(text);
        if (hasTitle()) {
            holder.contentView.setTextColor(context.getResources().getColor(R.color.text_color_9f9f9f));
            holder.contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    context.getResources().getDimensionPixelSize(R.dimen.text_size_sm));
        } else {
            holder.contentView.setTextColor(context.getResources().getColor(R.color.text_color_333333));
            holder.contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    context.getResources().getDimensionPixelSize(R.dimen.text_size_lsu));
        }
    }

    private boolean hasTitle() {
        CircleTopicInfo topicInfo = getTopic();
        return !TextUtils.isEmpty(topicInfo.title);
    }

    private boolean isHighlight() {
        CircleTopicInfo topicInfo = getTopic();
        return topicInfo.isHighLightTopic();
    }

    private boolean isTop() {
        CircleTopicInfo topicInfo = getTopic();
        return topicInfo.isTopTopic();
    }

    /**
     * Adds one leading space per icon and puts each ImageSpan over one of those spaces, so the
     * icons replace the padding, not the text. For a topic that is both top and highlighted, text
     * Hi becomes two spaces then Hi, with the top icon at index 0 and the featured icon at index
     * 1. A topic that is only highlighted gets its featured icon at index 0.
     */
    public SpannableString buildTextWithIcons(CircleTopicInfo topicInfo, String text) {
        ImageSpan topSpan = null;
        ImageSpan featuredSpan = null;
        String padding = "";
        if (isTop() && isHighlight()) {
            // When both icons show, both use the featured-topic padding dimension as height; a
            // single icon uses the content height dimension.
            int iconHeight = context.getResources().getDimensionPixelOffset(R.dimen.circle_inf_info_flow_topic_featured_topic_padding);
            topSpan = loadIconSpan(R.drawable.forum_recommend, iconHeight);
            featuredSpan = loadIconSpan(R.drawable.ic_topic_featured_beside_top, iconHeight);
            padding = "  ";
        } else if (isTop()) {
            int topHeight = context.getResources().getDimensionPixelOffset(R.dimen.circle_inf_info_flow_topic_content_height);
            topSpan = loadIconSpan(R.drawable.forum_show, topHeight);
            padding = " ";
        } else if (isHighlight()) {
            int featuredHeight = context.getResources().getDimensionPixelOffset(R.dimen.circle_inf_info_flow_topic_content_height);
            featuredSpan = loadIconSpan(R.drawable.ic_topic_featured, featuredHeight);
            padding = " ";
        }

        String contentString = padding + text;
        SpannableString spannableString = ExpressionUtil.getExpressionFaceLargeTextSize(context, contentString, R.dimen.text_size_lsu);
        int topStart = 0;
        int topEnd = 0;
        int featuredStart = 0;
        int featuredEnd = 0;
        if (topSpan != null) {
            topEnd = topStart + 1;
            spannableString.setSpan(topSpan, topStart, topEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (featuredSpan != null) {
            // The featured span starts where the top span ends: at 1 after a top icon, otherwise
            // at 0.
            featuredStart = topEnd;
            featuredEnd = featuredStart + 1;
            spannableString.setSpan(featuredSpan, featuredStart, featuredEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    private ImageSpan loadIconSpan(int icon, int height) {
        // Bounds are the drawable's intrinsic size; the height goes to PaddedImageSpan along with
        // baseline alignment.
        Drawable drawable = context.getResources().getDrawable(icon);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return new PaddedImageSpan(drawable, ImageSpan.ALIGN_BASELINE, height);
    }

    /**
     * Sizes the single image view from the bitmap it holds now. Official topics fill the screen
     * width minus 24dp and keep the aspect ratio: on a 1080px screen where 24dp is 72px, an
     * 800x400 bitmap has ratio 2, so it gets width 1008 and height 504. Other topics set the
     * longer side to 180dp and scale the other side. A zero-height bitmap leaves the size
     * unchanged.
     */
    final void adjustImageSize(TopicViewHolder holder, CircleTopicInfo topicInfo) {

        if (topicInfo.isOfficialTopic()) {
            if (context == null) {
                return;
            }
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display defaultDisplay = wm.getDefaultDisplay();
            Point point = new Point();
            defaultDisplay.getSize(point);

            BitmapDrawable drawable = (BitmapDrawable) holder.imageView.getDrawable();
            float height = drawable.getBitmap().getHeight();
            float width = drawable.getBitmap().getWidth();
            if (height > 0) {
                float rate = width / height;
                // A zero-width bitmap gives ratio 0 and is also left unsized.
                if (rate > 0) {
                    ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
                    float rateWidth = (point.x - UiHelper.dipToPxInt(context, 24)) / rate;
                    layoutParams.width = point.x - UiHelper.dipToPxInt(context, 24);
                    layoutParams.height = (int) rateWidth;
                    holder.imageView.setLayoutParams(layoutParams);
                }
            }
        } else {
            if (context == null) {
                return;
            }
            BitmapDrawable drawable = (BitmapDrawable) holder.imageView.getDrawable();
            float height = drawable.getBitmap().getHeight();
            float width = drawable.getBitmap().getWidth();
            if (height > 0) {
                float rate = width / height;
                ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
                // For a 300 wide by 600 high bitmap the ratio is 0.5, so the height becomes 180dp
                // in pixels and the width half of that; a square bitmap gets 180dp on both sides.
                if (height > width) {
                    height = UiHelper.dipToPxInt(context, 180);
                    width = height * rate;
                } else if (height < width) {
                    width = UiHelper.dipToPxInt(context, 180);
                    height = width / rate;
                } else {
                    width = UiHelper.dipToPxInt(context, 180);
                    height = UiHelper.dipToPxInt(context, 180);
                }
                layoutParams.width = (int) width;
                layoutParams.height = (int) height;
                holder.imageView.setLayoutParams(layoutParams);
            }
        }
    }

    private void bindImages(TopicViewHolder holder, CircleTopicInfo topicInfo) {
        // An empty thumbnail list hides both the single image view and the grid.
        if (ListUtils.isEmpty(topicInfo.getThubImageUrlList())) {
            holder.imageView.setVisibility(View.GONE);
            holder.imageGridView.setVisibility(View.GONE);
            return;
        }

        if (topicInfo.getThubImageUrlList().size() == 1) {
            // set image
            holder.imageGridView.setVisibility(View.GONE);
            // Detaching the adapter and resetting the size to wrap_content means the view is not
            // kept at a fixed size from an earlier adjustImageSize call while the new image loads.
            holder.imageGridView.setAdapter(null);
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.imageView.setLayoutParams(layoutParams);
            ImageLoader2 loader = ManagerProxy.getManager(ImageLoader2.class);
            // TopicImageLoadListener resizes the view when the load ends, whether it succeeds or
            // fails.
            loader.loadImage(context, topicInfo.getThubImageUrlList().get(0), holder.imageView, R.drawable.forum_image_bg, new TopicImageLoadListener(this, holder, topicInfo));
            holder.imageView.setVisibility(View.VISIBLE);
        } else {
            // More than nine thumbnails, or more than nine full images (that list may be null),
            // only logs a warning; every URL still goes to the grid.
            if (topicInfo.getThubImageUrlList().size() > 9) {
                Log.w("CircleInfoFlowViewController", "imgThumbUrlList.size() = " + topicInfo.getThubImageUrlList().size());
            }

            if (topicInfo.getImageUrlList() != null && topicInfo.getImageUrlList().size() > 9) {
                Log.w("CircleInfoFlowViewController", "imgUrlList.size() = " + topicInfo.getImageUrlList().size());
            }

            // Thumbnails become the grid's images and full-size URLs its extra URLs;
            // notifyDataSetChanged makes the grid redraw with the new lists.
            holder.imageGridAdapter.setImageUrls(topicInfo.getThubImageUrlList());
            holder.imageGridAdapter.setExtraUrls(topicInfo.getImageUrlList());
            holder.imageGridView.setAdapter(holder.imageGridAdapter);
            holder.imageGridAdapter.notifyDataSetChanged();
            holder.imageView.setVisibility(View.GONE);
            holder.imageGridView.setVisibility(View.VISIBLE);
        }
    }

    private void bindTime(TopicViewHolder holder, CircleTopicInfo topicInfo) {
        // When position equals 4 the last comment time goes through formatActiveTime; otherwise
        // the creation time, cast to long, goes through formatTime.
        if (position == 4) {
            holder.timeView.setText(MemberCountFormatter.formatActiveTime(topicInfo.lastCommentTime));
        } else {
            Log.d("devuser", "sendTime = " + topicInfo.createTime);
            holder.timeView.setText(MemberCountFormatter.formatTime(((long) topicInfo.createTime)));
        }
    }

    private void bindLabel(TopicViewHolder holder, CircleTopicInfo topicInfo) {
        boolean isLocal = topicInfo.creator.uid > 0;
        // The label is hidden for every topic.
        holder.labelView.setVisibility(View.GONE);
    }

    protected TopicViewHolder topicHolder() {
        // The cast holds because createHolder returns setup's TopicViewHolder, so an override of
        // setup must still return that type.
        return (TopicViewHolder) super.getHolder();
    }
}
