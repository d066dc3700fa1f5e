package unnamed;

import android.view.View;

import com.rennonix.ga.base.util.ListUtils;
import com.rennonix.ga.plugin.channel.ChannelInfo;

import java.util.List;

/**
 * Loading is hidden on both outcomes. On failure, the current list stays.
 */
class SearchCallback2 extends ResultCallback {

    final ChannelSearchPresenter presenter;

    SearchCallback2(ChannelSearchPresenter presenter, Object context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onResult(int ret, String errMsg, Object... datas) {
        presenter.view.setLoadingVisible(View.GONE);
        if (ret != 0) {
            ToastDialog.showErrorToast(presenter.context, ret, errMsg);
        } else {
            List<ChannelInfo> results = (List<ChannelInfo>) datas[0];
            // The empty view is shown for null or empty results. It is not hidden here when
            // results arrive.
            if (ListUtils.isEmpty(results)) {
                presenter.view.setEmptyVisible(View.VISIBLE);
            }
            // Still called for empty results, so the list swaps to the search adapter.
            presenter.view.showSearchResults(results);
        }

    }
}
