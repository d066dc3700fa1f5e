/*
 * Retries a failed welfare page load: it sets the fragment's viewReady flag so the next page start
 * shows the loading view, then reloads through the web presenter.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.gamecircles.detail.welfare.WelfareTopicFragment;

class WelfareRetryClickListener implements View.OnClickListener {
    final WelfareWebViewClient webClient;

    WelfareRetryClickListener(WelfareWebViewClient webClient) {
        this.webClient = webClient;
    }

    @Override
    public void onClick(View v) {
        webClient.fragment.viewReady = true;
        WelfareTopicFragment.getWebPresenter(webClient.fragment).reload();
    }
}
