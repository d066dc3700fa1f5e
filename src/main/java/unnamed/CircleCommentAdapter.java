/*
 * Supplies the rows of a topic's comment list to a sticky-header list view: one shared header
 * showing the comment count, and one row per comment with its author, role badge, reply quote,
 * text, images, gender and level. Pages of pageSize comments come from CircleService.
 * CommentListCallback replaces the whole list through setComments, and the scroll listener's
 * callback adds later pages through appendComments. The constructor registers
 * CommentInputListener2 with the event center, keyed by this adapter; that listener adjusts
 * commentCount and reloads the first page after a comment is posted or deleted. unregisterEvents
 * removes that registration.
 */
package unnamed;

import android.app.Activity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.ListUtils;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.client.gamecircles.detail.FgmGameCircleItemDetail;
import com.rennonix.ga.client.gamecircles.detail.ICircleInputEvent;
import com.rennonix.ga.client.widget.base.VolatileGapGrid;
import com.rennonix.ga.client.widget.summer.LevelView;
import com.rennonix.ga.model.gamecircle.CircleCommentImageInfo;
import com.rennonix.ga.model.gamecircle.CircleTopicCommentInfo;
import com.rennonix.ga.model.gamecircle.CircleTopicInfo;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class CircleCommentAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    /**
     * Rows in display order. setComments swaps in the caller's list object, and appendComments
     * adds to whichever list is current at that moment.
     */
    private List<CircleTopicCommentInfo> comments = new ArrayList();

    Activity activity;

    /**
     * Total number of comments on the topic, which can exceed the rows loaded. It feeds the header
     * text and hasMoreComments, and is changed by CommentInputListener2 and setCommentCount.
     */
    int commentCount = 0;

    private LayoutInflater inflater;

    CircleService service;

    /**
     * Receives comment events once registerEvents runs. It holds this adapter so it can change
     * commentCount and trigger a reload.
     */
    ICircleInputEvent inputListener = new CommentInputListener2(this);

    boolean loading = false;

    LoadingFooter loadingView = null;
    FgmGameCircleItemDetail detail;

    /**
     * topicInfo may be null, in which case commentCount stays 0 until setCommentCount or a comment
     * event changes it.
     */
    public CircleCommentAdapter(Activity activity, CircleTopicInfo topicInfo, FgmGameCircleItemDetail detail) {
        this.activity = activity;
        inflater = activity.getLayoutInflater();
        service = ManagerProxy.getManager(CircleService.class);
        this.detail = detail;

        if (topicInfo != null) {
            this.commentCount = topicInfo.commentCount;
        }

        registerEvents();
    }

    public void registerEvents() {
        // The handler is keyed by this adapter as its source, so unregisterEvents can remove it by
        // source alone.
        EventCenter.addHandlerWithSource(this, inputListener);
    }

    public void unregisterEvents() {
        EventCenter.removeSource(this);
    }

    /**
     * Requests one page of pageSize comments after anchorCommentId; the callers shown pass 0 for
     * the first page. The reply replaces the current rows rather than appending to them.
     */
    public void loadComments(int circleId, int topicId, int anchorCommentId) {
        service.requestCommentList(circleId, topicId, anchorCommentId, pageSize, new CommentListCallback(this, activity));
    }

    public void setComments(List<CircleTopicCommentInfo> comments) {
        // A null list is ignored and the current rows stay. A non-empty list first asks the detail
        // screen to refresh its header; an empty list clears the rows without that refresh.
        if (comments != null) {
            if (comments.size() > 0) {
                detail.refreshHeader();
            }
            this.comments = comments;
            notifyDataSetChanged();
        }
    }

    public void appendComments(List<CircleTopicCommentInfo> comments) {
        this.comments.addAll(comments);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return getComment(position);
    }

    public CircleTopicCommentInfo getComment(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The three fields below are reassigned on every getView call to point into the row being
     * built. bindImages reads them, so they refer to the current row only during that call.
     */
    private ImageView singleImage;

    private VolatileGapGrid imageGrid;

    private ImageGridAdapter imageAdapter;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so each view below is set on both branches of every check, clearing
        // whatever a previous comment left.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.game_circle_comment_item, parent, false);
        }

        Log.d("test", "height ->" + convertView.getHeight());

        final CircleTopicCommentInfo info = getComment(position);
        final ImageView head = (ImageView) convertView.findViewById(R.id.head_icon);
        final ImageView leaderManager = (ImageView) convertView.findViewById(R.id.leader);
        final ImageView viceLeaderManager = (ImageView) convertView.findViewById(R.id.vice_leader);

        // These must be assigned before bindImages runs, because bindImages works on the fields
        // rather than on the row.
        singleImage = (ImageView) convertView.findViewById(R.id.single_image);
        imageGrid = (VolatileGapGrid) convertView.findViewById(R.id.image_grid);
        imageAdapter = new ImageGridAdapter(activity);

        bindImages(info);
        // The manager check runs before the vice-manager check, so at most one badge shows; a
        // creator matching neither shows none.
        if (ManagerProxy.getManager(CircleService.class).isCircleManager(info.creator.account, info.circleId)) {
            UiHelper.setVisible(leaderManager);
            UiHelper.setGone(viceLeaderManager);
        } else if (ManagerProxy.getManager(CircleService.class).isCircleViceManager(info.creator.account, info.circleId)) {
            UiHelper.setGone(leaderManager);
            UiHelper.setVisible(viceLeaderManager);
        } else {
            UiHelper.setGone(leaderManager);
            UiHelper.setGone(viceLeaderManager);
        }
        ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(activity, info.creator.account, head);
        head.setOnClickListener(new AvatarClickListener2(this,info));

        final TextView replyContentView = (TextView) convertView.findViewById(R.id.comment_reply);
        // status 1 marks a deleted comment
        if (info.repliedComment != null && info.status != 1) {
            UiHelper.setVisible(replyContentView);
            String text = ResourceHelper.getString(R.string.circle_comment_reply, info.repliedComment.creator.name, info.repliedComment.content);
            UiHelper.setClickableExpressionText(activity, replyContentView, text, info.repliedComment.creator.name,
                    info.repliedComment.creator.account, 3);
        } else {
            UiHelper.setGone(replyContentView);
        }

        final TextView commentView = (TextView) convertView.findViewById(R.id.comment);
        // A deleted comment is shown as plain text in dark gray at the space_18 size. A live
        // comment goes through expression rendering at the space_16 size.
        if (info.status == 1) {
            commentView.setTextColor(ResourceHelper.getColor(R.color.dark_gray));
            commentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.getDimension(R.dimen.space_18));
            commentView.setText(info.content);
        } else {
            commentView.setTextColor(ResourceHelper.getColor(R.color.content_text_color));
            commentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.getDimension(R.dimen.space_16));
            UiHelper.setExpressionText(activity, commentView, info.content);
        }
        // For comments with images, the grid adapter is filled again from imageList, with
        // thumbnails as the shown URLs and full images as extras.
        if (info.imageList != null && info.imageList.size() > 0) {
            List<String> thumbUrls = new ArrayList<String>();
            List<String> imageUrls = new ArrayList<String>();

            for (CircleCommentImageInfo imageInfo : info.imageList) {
                imageUrls.add(imageInfo.imageUrl);
                thumbUrls.add(imageInfo.thumbUrl);
            }

            imageAdapter.setImageUrls(thumbUrls);
            imageAdapter.setExtraUrls(imageUrls);
            imageGrid.setAdapter(imageAdapter);
            imageAdapter.notifyDataSetChanged();
        }

        final TextView name = (TextView) convertView.findViewById(R.id.name);
        name.setText(info.creator.name);
        final TextView time = (TextView) convertView.findViewById(R.id.time);
        time.setText(info.createTimeDesc);

        View menu = convertView.findViewById(R.id.cb_comment);
        // The listener keeps the position captured for this row.
        menu.setOnClickListener(new CommentMenuClickListener(this,position));

        ImageView sex = (ImageView) convertView.findViewById(R.id.sex);
        // Only 0 selects the male icon; every other value shows the female one.
        sex.setImageResource(info.creator.sex == 0 ? R.drawable.user_male : R.drawable.user_female);

        LevelView levelView = (LevelView) convertView.findViewById(R.id.userLevel);
        ImageView medal = (ImageView) convertView.findViewById(R.id.medal);
        // Without growInfo, both the level view and the medal are hidden.
        if (info.creator.growInfo != null) {
            UiHelper.setVisible(levelView);
            LevelViewHelper.bindLevel(info.creator.growInfo, levelView);
            LevelViewHelper.showMedalIcon(activity, info.creator.growInfo, medal);
        } else {
            UiHelper.setGone(levelView);
            UiHelper.setGone(medal);
        }

        return convertView;
    }

    /**
     * Chooses the image layout by count. With none, both views are hidden. With exactly one, the
     * single image is shown, the grid adapter is cleared, and a click opens the viewer. With two
     * or more, the grid gets thumbnail and full URLs and only the grid is shown. A null info
     * leaves both views as the recycled row had them.
     */
    private void bindImages(CircleTopicCommentInfo info) {
        if (info != null) {
            if (ListUtils.isEmpty(info.imageList)) {
                singleImage.setVisibility(View.GONE);
                imageGrid.setVisibility(View.GONE);
            } else if (info.imageList.size() == 1) {
                imageGrid.setVisibility(View.GONE);
                singleImage.setVisibility(View.VISIBLE);
                imageGrid.setAdapter(null);
                singleImage.setOnClickListener(new ImageClickListener3(this,info));
                String thumbUrl = info.getThumbImageUrlList().get(0);
                ManagerProxy.getManager(ImageLoader2.class).loadImage(activity, thumbUrl, singleImage, R.drawable.default_img);
            } else {
                imageAdapter.setImageUrls(info.getThumbImageUrlList());
                imageAdapter.setExtraUrls(info.getImageUrlList());
                imageGrid.setAdapter(imageAdapter);
                imageAdapter.notifyDataSetChanged();

                singleImage.setVisibility(View.GONE);
                imageGrid.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public View getHeaderView(int position, View view, ViewGroup parent) {
        // A new header is inflated on every call, and the passed view is not reused. The text
        // shows commentCount, so a total of 45 with 20 rows loaded still reads 45.
        View headerView = inflater.inflate(R.layout.game_circle_detail_comment_header, null);
        TextView commentHeader = (TextView) headerView.findViewById(R.id.comment_header);
        commentHeader.setText(ResourceHelper.getString(R.string.circle_comment_header, commentCount));
        return headerView;
    }

    /**
     * This does not notify the list; the new count appears the next time the header is built.
     */
    public void setCommentCount(int counts) {
        this.commentCount = counts;

    }

    @Override
    public long getHeaderId(int position) {
        // Every row reports the same header id, so the list shows one header over all comments.
        return 1;
    }

    /**
     * Page size shared by loadComments and by the scroll listener's load-more request.
     */
    public static int pageSize = 20;

    public CircleTopicCommentInfo getLastComment() {
        // On an empty list this asks for index -1, and List.get throws IndexOutOfBoundsException.
        // The scroll listener calls it only after hasMoreComments, which needs at least one row.
        return getComment(getCount() - 1);
    }

    public boolean hasMoreComments() {
        boolean hasMoore = false;
        int total = commentCount;
        int size = getCount();
        // True only when some rows are loaded and the total exceeds them. A total of 45 with 20
        // rows gives true, 45 with 45 gives false, and any total with 0 rows gives false.
        if (size != 0 && total > size) {
            hasMoore = true;
        }
        return hasMoore;
    }
}
