/*
 * Footer row that tracks paged loading through loadState (-1 idle, 1 loading, 2 failed, as isIdle,
 * isLoading and isFailed read them), a hasMore flag and a row offset. startLoading reports offset
 * 0 with refresh true to the LoadMoreListener. loadMore and showLoading advance the offset and
 * report it with refresh false. hideLoading and setIdle return the state to -1, the only state
 * from which startLoading and loadMore act. The footer's text, spinner, height and clickability
 * change with each state.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rennonix.ga.model.gamecircle.CircleTopicInfo;

public class LoadMoreHolder extends BaseTopicHolder {
    private View footerView;
    private boolean hasMore;
    /**
     * Starts at 0, which none of the state checks match, so startLoading and loadMore do nothing
     * until reset or setIdle sets -1.
     */
    private int loadState;
    private LoadMoreListener loadListener;
    /**
     * Row offset of the next page; reset and startLoading set it back to 0.
     */
    private int offset = 0;
    private ProgressBar progressBar;
    private TextView statusText;

    @Override
    protected void bindViews(View itemView) {
        this.footerView = itemView.findViewById(R.id.load_more_layout);
        this.progressBar = (ProgressBar) itemView.findViewById(R.id.load_progress_bar);
        this.statusText = (TextView) itemView.findViewById(R.id.load_more_text);
    }

    @Override
    public void bindData(CircleTopicInfo topicInfo) {
    }

    @Override
    protected void onInit() {
        this.itemView.setOnClickListener(new LoadMoreClickListener(this));
    }

    public void setLoadListener(LoadMoreListener loadListener) {
        this.loadListener = loadListener;
    }

    public void reset() {
        this.loadState = -1;
        this.hasMore = true;
        this.offset = 0;
    }

    /**
     * resId must name a dimension resource; its pixel offset becomes the footer height, which
     * relies on layout params being present.
     */
    public void setHeight(int resId) {
        ViewGroup.LayoutParams lp = this.footerView.getLayoutParams();
        lp.height = this.context.getResources().getDimensionPixelOffset(resId);
        this.footerView.setLayoutParams(lp);
    }

    public void showLoading() {
        this.statusText.setText(R.string.loading);
        this.statusText.setTextColor(this.context.getResources().getColor(R.color.global_link_color));
        this.statusText.setVisibility(View.VISIBLE);
        this.progressBar.setVisibility(View.VISIBLE);
        // A disabled item view delivers no clicks, so the footer cannot call loadMore again until
        // showFailed enables it.
        this.itemView.setEnabled(false);
        setHeight(R.dimen.circle_load_more_height);
        this.itemView.setVisibility(View.VISIBLE);
        // Example: after startLoading sets offset 0, the first showLoading reports 20 and the next
        // one 40; without a listener the offset stays as it is.
        if (this.loadListener != null) {
            // Each further page starts 20 entries later.
            this.offset += 20;
            this.loadListener.onLoadStateChanged(this.offset, false);
        }
    }

    public void retryIfNeeded() {
        // Only state 2 redraws the failed footer; all other states are left alone.
        if (this.loadState == 2) {
            showFailed();
        }
    }

    public boolean isFailed() {
        return this.loadState == 2;
    }

    public boolean isLoading() {
        return this.loadState == 1;
    }

    public boolean isIdle() {
        return this.loadState == -1;
    }

    public void setIdle() {
        this.loadState = -1;
    }

    private void showFailed() {
        // The footer becomes clickable and hasMore is set to true again, but loadMore acts only
        // once loadState is -1, so setIdle must run before a tap here takes effect.
        this.statusText.setText(R.string.click_and_reload);
        this.statusText.setTextColor(this.context.getResources().getColor(R.color.global_link_color));
        this.statusText.setTextColor(this.context.getResources().getColorStateList(R.color.textcolor));
        this.statusText.setVisibility(View.VISIBLE);
        this.progressBar.setVisibility(View.GONE);
        this.itemView.setEnabled(true);
        setHeight(R.dimen.circle_load_more_height);
        this.itemView.setVisibility(View.VISIBLE);
        this.hasMore = true;
    }

    /**
     * Ends paging: the state returns to -1 but hasMore becomes false, so loadMore ignores taps
     * until startLoading, reset or showFailed sets hasMore again.
     */
    public void hideLoading() {
        this.statusText.setVisibility(View.GONE);
        this.progressBar.setVisibility(View.GONE);
        this.itemView.setEnabled(false);
        this.loadState = -1;
        this.hasMore = false;
    }

    public void startLoading() {
        // Ignored unless idle, so a refresh already in state 1 is not reported twice.
        if (this.loadState == -1) {
            this.loadState = 1;
            this.hasMore = true;
            this.offset = 0;
            if (this.loadListener != null) {
                this.loadListener.onLoadStateChanged(this.offset, true);
            }
        }
    }

    public void loadMore() {
        // State 2 is set before showLoading, so isFailed and retryIfNeeded see 2 while this page
        // loads.
        if (this.loadState == -1 && this.hasMore) {
            this.loadState = 2;
            showLoading();
        }
    }

    public void hideStatus() {
        this.statusText.setVisibility(View.GONE);
    }

    public LoadMoreHolder(Context context) {
        // inflateView is static because it has to run before the super constructor.
        super(context, inflateView(context));
    }

    private static View inflateView(Context context) {
        // Inflating without a parent leaves the root with no layout params, so width MATCH_PARENT
        // and height WRAP_CONTENT are set explicitly; setHeight depends on them.
        View view = LayoutInflater.from(context).inflate(getLayoutId(), null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    public static int getLayoutId() {
        return R.layout.gamecircle_load_more_item;
    }
}
