/*
 * Handles the result of a channel keyword search. An error shows a retry button that repeats the
 * same keyword, plus an error toast. Success either shows a no-match message or hides the loading
 * view, then hands the list to the adapter and attaches it to the result list.
 */
package unnamed;

import com.rennonix.ga.base.util.ListUtils;
import com.rennonix.ga.client.user.channel.search.UserChannelSearchFragment;
import com.rennonix.ga.plugin.channel.ChannelInfo;

import java.util.List;

public class ChannelSearchResultCallback extends ResultCallback {
    final UserChannelSearchFragment fragment;
    /**
     * Kept so the retry listener can run the same search again.
     */
    final String keyword;

    public ChannelSearchResultCallback(UserChannelSearchFragment fragment, Object owner, String word) {
        super(owner);
        this.fragment = fragment;
        this.keyword = word;
    }

    @Override
    public void onResult(int error, String msg, Object... objects) {
        if (error != 0) {
            fragment.loadingView.showRetryButton(new SearchRetryClickListener(this));
            UiHelper.showErrorToastWithCode(fragment.getActivity(), error, msg);
            return;
        }
        List<ChannelInfo> channels = (List<ChannelInfo>) objects[0];
        // For an empty list the no-match text is shown in the loading view instead of hiding it;
        // the adapter still receives the list.
        if (ListUtils.isEmpty(channels)) {
            fragment.loadingView.setMessage("没有匹配结果");
        } else {
            fragment.loadingView.hide();
        }
        fragment.adapter.setChannels(channels);
        fragment.resultList.setAdapter(fragment.adapter);
    }
}
