/*
 * Puts a title bar into an activity window and offers helpers to edit views inside it. Each
 * constructor inflates a layout, lets initLayout place it, then picks a status bar colour for a
 * BaseActivity. initLayout looks up android.R.id.title in the decor view: a RelativeLayout there
 * is reused and its first child becomes contentView; any other such view has its parent emptied,
 * resized and given a new RelativeLayout wrapper; with none, the root layout's first child is
 * swapped for a new wrapper. Those last two cases also add a status bar view and a voice status
 * fragment unless the activity is one of four listed types.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennonix.ga.client.chatting.av.room.TeamVoiceStatusBarFragment;
import com.rennonix.ga.client.common.app.BaseActivity;
import com.rennonix.ga.client.common.crop.image.CropImageActivity;
import com.rennonix.ga.client.guild.channel.ChannelRoomManageActiviy;
import com.rennonix.ga.client.guild.home.other.GuildHomeOtherActivity;
import com.rennonix.ga.client.picture.PictureActivity;
import com.rennonix.ga.client.web.WebGameActivity;

public abstract class TitleBar {

    /**
     * Starts as the inflated layout but may be replaced in initLayout; every find-by-id helper
     * searches it.
     */
    protected ViewGroup contentView;

    protected FragmentActivity activity;

    /**
     * Set in every initLayout branch; hide and show act on its parent.
     */
    protected ViewGroup titleBarWrapper;

    /**
     * Title height in dp, reset to 48 before initLayout reads it.
     */
    int titleHeightDp = 48;

    /**
     * Set once by addStatusBar; later calls leave it unchanged.
     */
    protected View statusBar;

    private TeamVoiceStatusBarFragment statusBarFragment;

    /**
     * Picks tool_bar_bg when applyDarkStatusBar returns false and white otherwise; an activity
     * that is not a BaseActivity gets no colour change.
     */
    public TitleBar(FragmentActivity activity) {
        this.activity = activity;
        this.contentView = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.layout_tool_bar, null);
        titleHeightDp = 48;
        initLayout();
        if (activity instanceof BaseActivity) {
            if (!ActivityBackHelper.applyDarkStatusBar(activity)) {
                ((BaseActivity) activity).compatStatusColor(R.color.tool_bar_bg);
            } else {
                ((BaseActivity) activity).compatStatusColor(R.color.white);
            }

        }
    }

    /**
     * Same as above with a caller-chosen layout, except that GuildHomeOtherActivity always gets
     * the guild background colour and applyDarkStatusBar is not called for it.
     */
    public TitleBar(FragmentActivity activity, int layoutId) {
        this.activity = activity;
        this.contentView = (ViewGroup) activity.getLayoutInflater().inflate(layoutId, null);
        titleHeightDp = 48;
        initLayout();
        if (activity instanceof BaseActivity) {
            if (activity instanceof GuildHomeOtherActivity) {
                ((BaseActivity) activity).compatStatusColor(R.color.guild_content_bg_color);
            } else if (!ActivityBackHelper.applyDarkStatusBar(activity)) {
                ((BaseActivity) activity).compatStatusColor(R.color.tool_bar_bg);
            } else {
                ((BaseActivity) activity).compatStatusColor(R.color.white);
            }

        }
    }

    private void initLayout() {
        View titleView = findTitleView();
        // The freshly inflated layout is dropped in this branch, and no status bar or fragment is
        // added.
        if (titleView instanceof RelativeLayout) {
            titleBarWrapper = (ViewGroup) titleView;
            this.contentView = (ViewGroup) titleBarWrapper.getChildAt(0);
        } else {
            if (titleView != null) {
                // The old title view's parent becomes the container: padding cleared, height set
                // to dpToPx(48), e.g. 96 px at density 2, and all its children, the old title view
                // included, removed.
                ViewGroup decorView = (ViewGroup) titleView.getParent();
                decorView.setPadding(0, 0, 0, 0);
                ViewGroup.LayoutParams params = decorView.getLayoutParams();
                params.height = dpToPx(titleHeightDp);
                decorView.setLayoutParams(params);
                decorView.removeAllViews();

                titleBarWrapper = new RelativeLayout(activity);
                // Giving the wrapper android.R.id.title means a later TitleBar on the same window
                // finds a RelativeLayout and takes the reuse branch.
                titleBarWrapper.setId(android.R.id.title);
                titleBarWrapper.addView(this.contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                decorView.addView(titleBarWrapper, 0);
            } else {
                // Without a title view the root's first child is removed; removeViewInLayout
                // requests no layout, but the addView below does.
                View oldContentView = getRootLayout().getChildAt(0);
                if (oldContentView != null) {
                    getRootLayout().removeViewInLayout(oldContentView);
                }
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx((float) titleHeightDp));
                titleBarWrapper = new RelativeLayout(activity);
                titleBarWrapper.setLayoutParams(params);
                // The content fills the width and wraps its height inside the fixed-height
                // wrapper.
                titleBarWrapper.addView(this.contentView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                getRootLayout().addView(titleBarWrapper, 0);
            }
            if (!isSpecialActivity()) {
                addStatusBar(createStatusBarView());
                addStatusBarFragment();
            }
        }
    }

    /**
     * commit is asynchronous, so R.id.team_voice_status_bar_group must be in the view hierarchy by
     * the time the transaction runs.
     */
    private void addStatusBarFragment() {
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        statusBarFragment = TeamVoiceStatusBarFragment.newInstance();
        fragmentTransaction.add(R.id.team_voice_status_bar_group, statusBarFragment);
        fragmentTransaction.commit();
    }

    public ViewGroup getContentView() {
        return this.contentView;
    }

    protected View findTitleView() {
        ViewGroup decorView = getDecorView();
        return decorView.findViewById(android.R.id.title);
    }

    protected ViewGroup getDecorView() {
        return (ViewGroup) activity.getWindow().getDecorView();
    }

    protected ViewGroup getRootLayout() {
        ViewGroup decorView = getDecorView();
        return (ViewGroup) decorView.getChildAt(0);
    }

    /**
     * The result is truncated toward zero: 48 dp at density 1.5 gives 72 px, and 0.3 dp at density
     * 1 gives 0.
     */
    protected int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, activity.getResources().getDisplayMetrics());
    }

    /**
     * The id must name an ImageView inside contentView; this method, setVisible and findTextView
     * have no null check, unlike setText and the container helpers, which skip a missing id.
     */
    public void showImage(int imageId, int imageRes) {
        ImageView imageView = (ImageView) contentView.findViewById(imageId);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(imageRes);
    }

    /**
     * false uses GONE, so the view also gives up its layout space.
     */
    public void setVisible(int id, boolean visible) {
        View view = contentView.findViewById(id);
        if (visible) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public void setItemClickListener(int id, View.OnClickListener listener) {
        View view = contentView.findViewById(id);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public void setText(int id, String text) {
        TextView textView = (TextView) contentView.findViewById(id);
        if (textView != null) {
            textView.setText(text);
        }
    }

    public TextView findTextView(int id) {
        return (TextView) contentView.findViewById(id);
    }

    /**
     * Resolves the string resource first, then follows setText, which skips a missing id.
     */
    public void setTextById(int id, int stringId) {
        setText(id, activity.getResources().getString(stringId));
    }

    public void addChildView(int id, View childView) {
        ViewGroup containerView = (ViewGroup) contentView.findViewById(id);
        if (containerView != null) {
            containerView.addView(childView);
        }
    }

    public void clearContainer(int id) {
        ViewGroup containerView = (ViewGroup) contentView.findViewById(id);
        if (containerView != null) {
            containerView.removeAllViews();
        }
    }

    protected int getColor(int colorRes) {
        return activity.getResources().getColor(colorRes);
    }

    protected ColorStateList getColorStateList(int colorRes) {
        return activity.getResources().getColorStateList(colorRes);
    }

    protected float getDimension(int dimenRes) {
        return activity.getResources().getDimension(dimenRes);
    }

    protected String getString(int id) {
        return activity.getResources().getString(id);
    }

    /**
     * Acts on the wrapper's parent, not the wrapper: the emptied title container in one branch, or
     * the root layout when no title view existed, so everything in that parent hides or shows with
     * it.
     */
    public void hide() {
        ((View)titleBarWrapper.getParent()).setVisibility(View.GONE);
    }

    public void show() {
        ((View)titleBarWrapper.getParent()).setVisibility(View.VISIBLE);
    }

    /**
     * Inserted at index 0 after the wrapper, so the status bar ends up above the title bar; at
     * most one is added per TitleBar.
     */
    private void addStatusBar(View statusBar) {
        if (this.statusBar == null) {
            this.statusBar = statusBar;
            getRootLayout().addView(this.statusBar, 0);
        }
    }

    public View createStatusBarView() {
        return activity.getLayoutInflater().inflate(R.layout.common_status_bar, null);
    }

    /**
     * These activities get neither the status bar view nor the voice fragment.
     */
    private boolean isSpecialActivity() {
        return activity instanceof PictureActivity
                || activity instanceof CropImageActivity
                || activity instanceof ChannelRoomManageActiviy
                || activity instanceof WebGameActivity;
    }
}
