package unnamed;

import android.view.View;

import com.rennonix.ga.client.web.WebGameActivity;

/**
 * Retry view of WebGameActivity: shows the loading view and loads the page again.
 */
public class RetryClickListener5 implements View.OnClickListener {

    final WebGameActivity activity;

    public RetryClickListener5(WebGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WebGameActivity.getLoadingView(activity).setVisibility(View.VISIBLE);
        WebGameActivity.getWebController(activity).reload();
    }
}
