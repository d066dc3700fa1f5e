/*
 * Builds or reuses a single topic title row and fills it once, in the constructor, from one
 * CircleTopicInfo. initHolder either takes the TopicTitleHolder stored as the tag of a passed-in
 * view, or inflates component_circle_topic_extra_promote and tags the new view with a fresh
 * holder. bindTitle then sets the title with its top and highlight icon spans, shows the tag view
 * when showFlag is set, and shows the icon view for activity topics. getView returns the row.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;

import com.rennonix.ga.model.gamecircle.CircleTopicInfo;
import com.rennonix.ga.plugin.util.ExpressionUtil;

/**
 * Item view showing a topic's title with its top/highlight icons.
 */
public class TopicTitleItemView implements CircleItemView {

    private Context context;
    private CircleTopicInfo info;
    private View rootView;
    private boolean showFlag;
    private TopicTitleHolder holder;
    LayoutInflater inflater;

    /**
     * initHolder must run before bindTitle, which writes into the holder; the row is bound only
     * here, so later topic changes do not show.
     */
    public TopicTitleItemView(Context context, CircleTopicInfo topic, View view, boolean showFlag) {
        this.context = context;
        this.info = topic;
        this.showFlag = showFlag;
        inflater = LayoutInflater.from(context);
        rootView = initHolder(view);

        bindTitle();
    }

    private void bindTitle() {
        SpannableString title = buildTitleSpan(info.title);
        holder.titleTextView.setText(title);
        holder.tagView.setVisibility(showFlag ? View.VISIBLE : View.GONE);
        holder.iconView.setVisibility(isActivity() ? View.VISIBLE : View.GONE);
    }

    private SpannableString buildTitleSpan(String title) {
        ImageSpan topSpan = null;
        ImageSpan featuredSpan = null;
        // Unlike CircleTopicViewController.buildTextWithIcons, only the top icon uses the
        // featured-topic padding height when both icons show; the featured icon and any single
        // icon use the content height.
        int iconHeight = context.getResources().getDimensionPixelOffset(R.dimen.circle_inf_info_flow_topic_content_height);

        String padding = "";
        if (isTop() && isHighlight()) {
            int topHeight = context.getResources().getDimensionPixelOffset(R.dimen.circle_inf_info_flow_topic_featured_topic_padding);
            topSpan = loadIconSpan(R.drawable.forum_recommend, topHeight);
            featuredSpan = loadIconSpan(R.drawable.ic_topic_featured_beside_top, iconHeight);
            padding = "  ";
        } else if (isTop()) {
            topSpan = loadIconSpan(R.drawable.forum_show, iconHeight);
            padding = " ";
        } else if (isHighlight()) {
            featuredSpan = loadIconSpan(R.drawable.ic_topic_featured, iconHeight);
            padding = " ";
        }

        // One leading space per icon, and the spans cover index 0 for the first icon and index 1
        // for a second, so a top and highlighted title A becomes two spaces then A.
        String contentString = padding + title;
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
            featuredStart = topEnd;
            featuredEnd = featuredStart + 1;
            spannableString.setSpan(featuredSpan, featuredStart, featuredEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    private ImageSpan loadIconSpan(int icon, int height) {
        Drawable drawable = context.getResources().getDrawable(icon);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return new PaddedImageSpan(drawable, ImageSpan.ALIGN_BASELINE, height);
    }

    private boolean isHighlight() {
        return info.isHighLightTopic();
    }

    private boolean isTop() {
        return info.isTopTopic();
    }

    private boolean isActivity() {
        return info.isActivityTopic();
    }

    private View initHolder(View view) {
        if (view != null) {
            // A passed-in view must already carry a TopicTitleHolder as its tag, as the views
            // inflated below do; the inflated view gets no parent.
            holder = (TopicTitleHolder) view.getTag();
        } else {
            view = inflater.inflate(R.layout.component_circle_topic_extra_promote, null);
            holder = new TopicTitleHolder(this, view);
            view.setTag(holder);
        }
        return view;
    }

    @Override
    public View getView() {
        return rootView;
    }
}
