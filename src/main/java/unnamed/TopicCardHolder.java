/*
 * Binds a topic into a compact row: a title with top and highlight icons, an optional divider and
 * an activity icon. The constructor stores the view type as mode, which isTopicMode reads so that
 * PermissionClickListener can skip the not-followed check. onInit attaches TopicCardClickListener
 * to the whole row. bindData must run before any click, because both the title and the click path
 * read the stored topicInfo.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.model.gamecircle.CircleTopicInfo;
import com.rennonix.ga.plugin.util.ExpressionUtil;

public class TopicCardHolder extends BaseTopicHolder {

	/**
	 * View type from the constructor; values 1 and 2 count as topic mode.
	 */
	private int mode;
	private TextView titleView;
	private View divider;
	private ImageView iconView;
	/**
	 * Fixed per holder at construction and applied again on every bind.
	 */
	private boolean showDivider;
	private CircleTopicInfo topicInfo;

	public TopicCardHolder(Context context, ViewGroup parent, int viewType, boolean showDivider) {
		super(context, inflateView(context, parent));
		this.showDivider = showDivider;
		this.mode = viewType;
	}

	private static View inflateView(Context context, ViewGroup parent) {
		return LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
	}

	public static int getLayoutId() {
		return R.layout.fgm_search_circle_topic_item;
	}

	@Override
	protected void bindViews(View view) {
		titleView = (TextView) view.findViewById(R.id.tv_title);
		divider = view.findViewById(R.id.divider_v);
		iconView = (ImageView) view.findViewById(R.id.iv_status);
	}

	@Override
	public void bindData(CircleTopicInfo item) {
		topicInfo = item;
		refreshViews();
	}

	@Override
	protected void onInit() {
		super.onInit();

		itemView.setOnClickListener(new TopicCardClickListener(this));
	}

	private void refreshViews() {
		SpannableString titleStr = buildTitle(topicInfo.title);

		titleView.setText(titleStr);
		divider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
		iconView.setVisibility(isActivity() ? View.VISIBLE : View.GONE);
	}

	/**
	 * Puts one space per icon in front of the title, then sets each icon span over its own space.
	 * With both top and highlight, "Hi" becomes "  Hi", with the top icon at index 0 and the
	 * highlight icon at index 1. With only one flag it becomes " Hi", with that icon at index 0.
	 * Only in the two-icon case does the top icon use the larger highlight label size.
	 */
	private SpannableString buildTitle(String title) {
		ImageSpan highlightIconSpan = null;
		ImageSpan topIconSpan = null;
		String content = "";
		int iconSize = context.getResources().getDimensionPixelOffset(R.dimen.chatroom_manager_label_height);
		if (isTop() && isHighlight()) {
			content = "  ";
			int topSize = context.getResources().getDimensionPixelOffset(R.dimen.chatroom_highlight_manager_label_height);
			topIconSpan = createIconSpan(R.drawable.l_game_circle_top_highlight, topSize);
			highlightIconSpan = createIconSpan(R.drawable.l_highlight, iconSize);
		} else if (isTop()) {
			content = " ";
			topIconSpan = createIconSpan(R.drawable.r_game_circle_top, iconSize);
		} else if (isHighlight()) {
			content = " ";
			highlightIconSpan = createIconSpan(R.drawable.l_highlight_initiative, iconSize);
		}
		content += title;

		SpannableString spannableString = ExpressionUtil.getExpressionFaceLargeTextSize(context, content,
				R.dimen.chatroom_title_text);
		int topIconStart = 0;
		if (topIconSpan != null) {
			spannableString.setSpan(topIconSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			topIconStart = 1;
		}
		if (highlightIconSpan != null) {
			spannableString.setSpan(highlightIconSpan, topIconStart, topIconStart + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return spannableString;
	}

	private ImageSpan createIconSpan(int resourceId, int size) {
		Drawable todoIconDrawable = context.getResources().getDrawable(resourceId);
		// A Drawable with empty bounds draws nothing inside an ImageSpan, so the bounds are set to
		// its intrinsic size.
		todoIconDrawable.setBounds(0, 0, todoIconDrawable.getIntrinsicWidth(), todoIconDrawable.getIntrinsicHeight());
		return new PaddedImageSpan(todoIconDrawable, ImageSpan.ALIGN_BASELINE, size);
	}

	private boolean isHighlight() {
		return topicInfo.isHighLightTopic();
	}

	private boolean isTop() {
		return topicInfo.isTopTopic();
	}

	private boolean isActivity() {
		return topicInfo.isActivityTopic();
	}

	private boolean isModeOne() {
		return (mode == 1);
	}

	/**
	 * Clicks in these modes bypass the not-followed hint in PermissionClickListener.
	 */
	protected boolean isTopicMode() {
		return isModeOne() || (mode == 2);
	}

	protected CircleTopicInfo getTopicInfo() {
		return topicInfo;
	}
}
