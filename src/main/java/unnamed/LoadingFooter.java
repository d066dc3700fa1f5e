/*
 * Drives a list footer through three states: loading (progress and loading text, root view
 * disabled), next page (text only, root view enabled), and collapsed (nothing shown, small
 * height). Each state also tells the LoadingListView whether loading more is allowed. The static
 * hideStatus and resetStatus let other classes reach the private state methods.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.widget.base.LoadingListView;

public class LoadingFooter {

    public static void hideStatus(LoadingFooter loadingFooter) {
        loadingFooter.hideStatusViews();
    }

    public static void resetStatus(LoadingFooter loadingFooter) {
        loadingFooter.resetLoadingStatus();
    }

    final LoadingListView listView;
    private View rootView;
    private View footerView;
    private ProgressBar progressBar;
    private TextView statusText;

    /**
     * rootView must contain views with the three ids looked up here; findViewById returns null
     * otherwise, and the state methods would then fail on first use.
     */
    public LoadingFooter(LoadingListView listView, View rootView) {
        this.listView = listView;
        this.rootView = rootView;
        footerView = this.rootView.findViewById(R.id.slt_footer);
        progressBar = (ProgressBar) this.rootView.findViewById(R.id.pb_progressbar);
        statusText = (TextView) this.rootView.findViewById(R.id.tv_load_status);
    }

    public void setFooterClickListener(View.OnClickListener listener) {
        footerView.setOnClickListener(listener);
    }

    public void showLoadingMore() {
        Log.d(LoadingListView.getLogTag(), "loadingMoreStatus");
        statusText.setText(R.string.loading_value);
        statusText.setTextColor(listView.getResources().getColor(R.color.MG_4));
        statusText.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        rootView.setEnabled(false);
        setFooterHeight(R.dimen.list_item_height);
        rootView.setVisibility(View.VISIBLE);
        LoadingListView.setLoadMoreEnabled(listView, true);
    }

    private void resetLoadingStatus() {
        Log.d(LoadingListView.getLogTag(), "resetLoadingStatus");
        statusText.setText(R.string.load_next_page);
        statusText.setTextColor(listView.getResources().getColor(R.color.MG_4));
        // The color state list set here replaces the plain color set on the line before.
        statusText.setTextColor(listView.getResources().getColorStateList(R.color.lxt_button_text));
        statusText.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        rootView.setEnabled(true);
        setFooterHeight(R.dimen.list_item_height);
        rootView.setVisibility(View.VISIBLE);
        LoadingListView.setLoadMoreEnabled(listView, true);
    }

    private void hideStatusViews() {
        statusText.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        rootView.setEnabled(false);
        // Only this state turns loading more off; both other states turn it back on.
        LoadingListView.setLoadMoreEnabled(listView, false);
        setFooterHeight(R.dimen.dip_small_2);
        rootView.setVisibility(View.VISIBLE);
    }

    /**
     * Converts a dimension resource to whole pixels and writes it into the footer's existing
     * layout params; setting them again makes the new height take effect.
     */
    private void setFooterHeight(int resId) {
        ViewGroup.LayoutParams params = footerView.getLayoutParams();
        params.height = listView.getResources().getDimensionPixelOffset(resId);
        footerView.setLayoutParams(params);
    }
}
