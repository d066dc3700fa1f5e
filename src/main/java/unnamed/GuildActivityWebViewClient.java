/*
 * Page callbacks for the guild activity panel. They hide the error view when a page starts
 * loading, and show it with a retry action when certain load errors occur.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class GuildActivityWebViewClient implements WebViewCallback {
	
	final GuildActivityPanel panel;
	
	GuildActivityWebViewClient(GuildActivityPanel panel) {
		this.panel = panel;
	}

	@Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Hiding the error view at page start clears a failure left over from an earlier load
        // before the retry runs.
        if (panel.errorView.getVisibility() == View.VISIBLE) {
        	panel.errorView.setVisibility(View.GONE);
        }
    }
    
	@Override
	public void onPageFinished(WebView view, String url) {
	}
	
	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		// Only host-lookup and unknown errors show the error view. Other error codes leave the
		// view as it is. The retry listener is attached again on each such error.
		if (errorCode == WebViewClient.ERROR_HOST_LOOKUP || errorCode == WebViewClient.ERROR_UNKNOWN) {
			panel.errorView.setVisibility(View.VISIBLE);
			panel.errorView.findViewById(R.id.web_page_error_view_replay_layout).setOnClickListener(new GuildActivityRetryClickListener(this));
        }
	}
}
