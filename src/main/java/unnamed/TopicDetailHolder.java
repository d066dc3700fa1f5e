/*
 * Binds one game-circle topic into a detail row: title and content text with top and highlight
 * icons, a time, and either one resized cover image or a grid of thumbnails. bindViews finds the
 * views and creates imageGridAdapter, and onInit then attaches click listeners to them.
 * bindContent drives the text and image binding. The cover size is settled only after loading,
 * when ThumbnailLoadCallback calls bindCreatorName. The more button opens an operation menu whose
 * results return through TopicRefreshCallback, TopicEditCallback or the constructor's callback;
 * the first two re-bind the text through bindManagerIcon.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.base.util.ListUtils;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.RegexUtil;
import com.rennonix.ga.client.gamecircles.widget.CircleOperationDialogFragment;
import com.rennonix.ga.client.widget.base.VolatileGapGrid;
import com.rennonix.ga.model.gamecircle.CircleTopicInfo;
import com.rennonix.ga.plugin.util.ExpressionUtil;

import java.util.HashMap;
import java.util.Map;

public class TopicDetailHolder extends CircleTopicHolder {
    /**
     * Log tag for the warnings bindGrowthInfo writes about lists longer than nine.
     */
    private static final Object TAG = TopicDetailHolder.class.getSimpleName();
    public TextView titleView;
    public View textContainer;
    public TextView tagView;
    public TextView timeView;
    public View moreButton;
    public ImageView iconView;
    public ImageView coverImage;
    public VolatileGapGrid imageGrid;
    public ImageGridAdapter imageGridAdapter;
    public TextView expandView;
    public TextView contentView;
    /**
     * Supplied by the constructor and handed to the operation menu under key 16; this holder never
     * calls it itself.
     */
    private ResultCallback actionCallback;
    /**
     * Menu key 2: on success it clears a placeholder title and re-binds the text.
     */
    private ResultCallback editCallback = new TopicEditCallback(this, context);
    /**
     * Menu key 1: on success it re-binds the text.
     */
    private ResultCallback refreshCallback = new TopicRefreshCallback(this, context);

    public TopicDetailHolder(Context context, ViewGroup parent, int viewType, ResultCallback callback) {
        super(context, inflateView(context, parent), viewType);
        actionCallback = callback;
    }

    public static View inflateView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.fgm_game_circle_topic_detail_item, parent, false);
    }

    /**
     * Binds the base content first, then the text block, tag, time and images, each step reading
     * the same getTopic() value.
     */
    protected void bindContent() {
        super.bindContent();
        CircleTopicInfo item = getTopic();
        bindManagerIcon(item);
        hideTag(item);
        refreshTime(item);
        bindGrowthInfo(item);
    }

    /**
     * Needs bindViews to have run first, because coverImage, moreButton and imageGridAdapter are
     * set there. The grid's interceptor can consume image clicks from users who neither manage nor
     * follow the circle.
     */
    protected void onInit() {
        super.onInit();
        coverImage.setOnClickListener(new TopicContentClickListener3(this));
        moreButton.setOnClickListener(new TopicMoreClickListener(this));
        avatar.setOnClickListener(new TopicAuthorClickListener(this));
        imageGridAdapter.setInterceptor(new OwnerPermissionChecker(this));
    }

    /**
     * Opens the topic operation menu; its actions report back through the callbacks from
     * menuCallbacks.
     */
    final void openComment() {
        CircleOperationDialogFragment dialog = CircleOperationHelper.createTopicMenu(getTopic(), menuCallbacks(), 31);
        // The context must be a FragmentActivity, or this cast throws.
        dialog.show(((FragmentActivity) context).getSupportFragmentManager(), "");
    }

    /**
     * Builds a new map on each call, so every menu gets keys 1, 2 and 16 bound to the refresh,
     * edit and constructor callbacks.
     */
    private Map<Integer, ResultCallback> menuCallbacks() {
        Map<Integer, ResultCallback> map = new HashMap<>();
        map.put(1, refreshCallback);
        map.put(2, editCallback);
        map.put(16, actionCallback);
        return map;
    }

    protected void bindViews(View view) {
        super.bindViews(view);

        setContentView((TextView) view.findViewById(R.id.tv_topic));
        textContainer = view.findViewById(R.id.ll_text_container);
        titleView = (TextView) view.findViewById(R.id.publish_title);
        tagView = (TextView) view.findViewById(R.id.tv_tag);
        timeView = (TextView) view.findViewById(R.id.tv_time);
        moreButton = view.findViewById(R.id.btn_more);
        iconView = (ImageView) view.findViewById(R.id.iv_icon);
        expandView = (TextView) view.findViewById(R.id.tv_expand);
        coverImage = (ImageView) view.findViewById(R.id.iv_image);
        imageGrid = (VolatileGapGrid) view.findViewById(R.id.gv_images);
        // The adapter is created here rather than in onInit, so that onInit can attach its
        // interceptor.
        imageGridAdapter = new ImageGridAdapter(context);
    }

    private void setContentView(TextView contentView) {
        this.contentView = contentView;
    }

    /**
     * True when the topic has non-empty content; TopicEditCallback checks it before clearing a
     * placeholder title.
     */
    final boolean isSourceCircle() {
        return !TextUtils.isEmpty(getTopic().content);
    }

    final void bindManagerIcon(CircleTopicInfo item) {
        if (!hasTitle() && !isSourceCircle()) {
            if (isHighlight()) {
                item.title = "\u3000";
            }
        }
        // Rechecked after the placeholder may have been set, so a highlighted topic with no title
        // and no content takes the else branch.
        if (!hasTitle() && !isSourceCircle()) {
            textContainer.setVisibility(View.GONE);
        } else {
            bindGenderIcon(item);
            bindOfficialTag(item);
            textContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the content and expand views when the content is empty, or when an official topic's
     * content is a URL according to RegexUtil. Otherwise it sets the content text, shows it and
     * decides on the expand hint.
     */
    private void bindOfficialTag(CircleTopicInfo item) {
        if (TextUtils.isEmpty(item.content)
                || (isOfficialTopic() && RegexUtil.isURL(item.content))) {
            contentView.setVisibility(View.GONE);
            expandView.setVisibility(View.GONE);
        } else {
            bindCircleName(item);
            contentView.setVisibility(View.VISIBLE);
            bindAvatar(item);
        }
    }

    /**
     * Shows the title row, with icons built by buildText, only when the topic has a title.
     */
    private void bindGenderIcon(CircleTopicInfo item) {
        if (hasTitle()) {
            bindCommentCount(item);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    private void bindCommentCount(CircleTopicInfo item) {
        SpannableString buildTitle = buildText(item, item.title);
        titleView.setText(buildTitle);
    }

    /**
     * Shows the expand hint when the content is longer than the chat_room_max_title_length
     * integer; for example, a limit of 100 with 150 characters of content shows it.
     */
    private void bindAvatar(CircleTopicInfo item) {
        int len = context.getResources().getInteger(R.integer.chat_room_max_title_length);
        if (item.content.length() > len) {
            expandView.setVisibility(View.VISIBLE);
        } else {
            expandView.setVisibility(View.GONE);
        }
    }

    /**
     * With a title, the content is secondary: plain emoji-expanded text in grey at hint size.
     * Without a title, the content takes the title's role, so it gets the top and highlight icons
     * from buildText, a dark color and the title size.
     */
    protected void bindCircleName(CircleTopicInfo item) {
        SpannableString titleStr = null;
        if (hasTitle()) {
            titleStr = ExpressionUtil.getExpressionFaceLargeTextSize(context, item.content, R.dimen.chatroom_title_text);
        } else {
            titleStr = buildText(item, item.content);
        }
        contentView.setText(titleStr);
        if (hasTitle()) {
            contentView.setTextColor(context.getResources().getColor(R.color.color_888888));
            // COMPLEX_UNIT_PX matches the pixel size read from resources.
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.chatroom_hint_text));
        } else {
            contentView.setTextColor(context.getResources().getColor(R.color.color_333333));
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.chatroom_title_text));
        }
    }

    private boolean hasTitle() {
        return !TextUtils.isEmpty(getTopic().title);
    }

    private boolean isHighlight() {
        return getTopic().isHighLightTopic();
    }

    private boolean isTop() {
        return getTopic().isTopTopic();
    }

    /**
     * Prefixes one space per icon, then sets each icon span over its space. With top and
     * highlight, "Hi" becomes "  Hi", with the top icon at index 0 and the highlight icon at index
     * 1; with highlight only it becomes " Hi", with the icon at index 0. In the two-icon case both
     * icons use the highlight label size. The item argument is not read, since the flags come from
     * getTopic().
     */
    public SpannableString buildText(CircleTopicInfo item, String text) {
        ImageSpan highlightIconSpan = null;
        ImageSpan topIconSpan = null;
        int iconSize = context.getResources().getDimensionPixelOffset(R.dimen.chatroom_manager_label_height);
        String content = "";
        if (isTop() && isHighlight()) {
            content = "  ";
            int topSize = context.getResources().getDimensionPixelOffset(R.dimen.chatroom_highlight_manager_label_height);
            topIconSpan = createIconSpan(R.drawable.l_game_circle_top_highlight, topSize);
            highlightIconSpan = createIconSpan(R.drawable.l_highlight, topSize);
        } else if (isTop()) {
            content = " ";
            topIconSpan = createIconSpan(R.drawable.r_game_circle_top, iconSize);
        } else if (isHighlight()) {
            content = " ";
            highlightIconSpan = createIconSpan(R.drawable.l_highlight_initiative, iconSize);
        }
        content += text;
        SpannableString spannableString = ExpressionUtil.getExpressionFaceLargeTextSize(context, content,
                R.dimen.chatroom_title_text);

        int topIconStart = 0;
        if (topIconSpan != null) {
            spannableString.setSpan(topIconSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            topIconStart = 1;
        }
        if (highlightIconSpan != null) {
            spannableString.setSpan(highlightIconSpan, topIconStart, topIconStart
                    + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * A Drawable with empty bounds draws nothing inside an ImageSpan, so the bounds are set to its
     * intrinsic size.
     */
    private ImageSpan createIconSpan(int resourceId, int size) {
        Drawable todoIconDrawable = context.getResources().getDrawable(resourceId);
        todoIconDrawable.setBounds(0, 0, todoIconDrawable.getIntrinsicWidth(), todoIconDrawable.getIntrinsicHeight());
        return new PaddedImageSpan(todoIconDrawable, ImageSpan.ALIGN_BASELINE, size);
    }

    /**
     * Sizes coverImage from the displayed bitmap's aspect ratio, reading the view's drawable as a
     * BitmapDrawable. ThumbnailLoadCallback calls it after the load succeeds or fails.
     */
    final void bindCreatorName(CircleTopicInfo item) {
        if (item.isOfficialTopic()) {
            if (context != null) {
                // Official topics fill the screen width less UiHelper.dipToPxInt(context, 24) and
                // take their height from the ratio. For example, with a 1080 px screen, a 72 px
                // margin and a 400 by 200 bitmap, the width is 1008 and the height 504.
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                Display display = wm.getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                BitmapDrawable ssss = (BitmapDrawable) coverImage.getDrawable();
                float height = ssss.getBitmap().getHeight();
                float widthq = ssss.getBitmap().getWidth();
                if (height > 0 && widthq / height > 0) {
                    float per = widthq / height;
                    ViewGroup.LayoutParams if2Params = coverImage.getLayoutParams();
                    float ffx = (float) (size.x - UiHelper.dipToPxInt(context, 24)) / per;
                    if2Params.width = size.x - UiHelper.dipToPxInt(context, 24);
                    if2Params.height = (int) ffx;
                    coverImage.setLayoutParams(if2Params);
                }
            }
        } else {
            if (context != null) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) coverImage.getDrawable();
                float height = bitmapDrawable.getBitmap().getHeight();
                float width = bitmapDrawable.getBitmap().getWidth();
                // Requiring height > 0 avoids a division by zero when the ratio is computed.
                if (height > 0) {
                    float perApp = width / height;
                    ViewGroup.LayoutParams ifParams = coverImage.getLayoutParams();
                    float ffx;
                    float ff = 1f;
                    // Other topics fit a box whose longer side is UiHelper.dipToPxInt(context,
                    // 180). If that is 540 px, a bitmap 300 wide and 600 high gets height 540 and
                    // width 270, and a square bitmap gets 540 by 540.
                    if (height > width) {
                        ffx = (float) UiHelper.dipToPxInt(context, 180);
                        ff = ffx * perApp;
                    } else if (height < width) {
                        ff = (float) UiHelper.dipToPxInt(context, 180);
                        ffx = ff / perApp;
                    } else {
                        ff = (float) UiHelper.dipToPxInt(context, 180);
                        ffx = (float) UiHelper.dipToPxInt(context, 180);
                    }
                    ifParams.width = (int) ff;
                    ifParams.height = (int) ffx;
                    coverImage.setLayoutParams(ifParams);
                }
            }
        }
    }

    /**
     * Picks the image layout by thumbnail count: an empty list hides both views, exactly one uses
     * coverImage, and two or more use the grid.
     */
    private void bindGrowthInfo(final CircleTopicInfo item) {
        if (ListUtils.isEmpty(item.getThubImageUrlList())) {
            coverImage.setVisibility(View.GONE);
            imageGrid.setVisibility(View.GONE);
        } else if (item.getThubImageUrlList().size() == 1) {
            imageGrid.setVisibility(View.GONE);
            // Detaches the grid adapter while the single cover image is in use.
            imageGrid.setAdapter(null);
            coverImage.setScaleType(ImageView.ScaleType.FIT_XY);
            ViewGroup.LayoutParams ifParams = coverImage.getLayoutParams();
            // -2 is WRAP_CONTENT. Resetting it drops any size an earlier bindCreatorName call set
            // on this view, before the new image loads and the callback sizes it again.
            ifParams.height = -2;
            ifParams.width = -2;
            coverImage.setLayoutParams(ifParams);
            ImageLoader2 loader = ManagerProxy.getManager(ImageLoader2.class);
            loader.loadImage(context, item.getThubImageUrlList().get(0), coverImage, R.drawable.launch, new ThumbnailLoadCallback(this, item));
            coverImage.setVisibility(View.VISIBLE);
        } else {
            // Lists longer than nine are only logged, and the full lists still go to the adapter.
            if (item.getThubImageUrlList().size() > 9) {
                Log.w(TAG, "imgThumbUrlList.size() = " + item.getThubImageUrlList().size());
            }
            if (item.getImageUrlList() != null && item.getImageUrlList().size() > 9) {
                Log.w(TAG, "imgUrlList.size() = " + item.getImageUrlList().size());
            }
            imageGridAdapter.setImageUrls(item.getThubImageUrlList());
            // Both the thumbnail and full-size URL lists are handed to the adapter before it is
            // attached and notified.
            imageGridAdapter.setExtraUrls(item.getImageUrlList());
            imageGrid.setAdapter(imageGridAdapter);
            imageGridAdapter.notifyDataSetChanged();
            coverImage.setVisibility(View.GONE);
            imageGrid.setVisibility(View.VISIBLE);
        }
    }

    private void refreshTime(CircleTopicInfo item) {
        timeView.setText(MemberCountFormatter.format(item.lastCommentTime));
    }

    private void hideTag(CircleTopicInfo item) {
        if (item.creator.uid > 0) {
        }
        // the tag is hidden for every creator
        tagView.setVisibility(View.GONE);
    }
}
