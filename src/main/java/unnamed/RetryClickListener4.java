package unnamed;

import android.view.View;

import com.rennonix.ga.client.web.TTWebViewActivity;

/**
 * Retry view of TTWebViewActivity: hides itself, shows the loading view and loads the page again.
 */
public class RetryClickListener4 implements View.OnClickListener {

    final TTWebViewActivity activity;

    public RetryClickListener4(TTWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        v.setVisibility(View.GONE);
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.webController.reload();
    }
}
