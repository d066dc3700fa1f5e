package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

/**
 * Shows a page's full-screen video view in videoLayout, and takes it away again when the page or
 * VideoEnabledWebView's "notifyVideoEnd" bridge ends the video.
 */
public class VideoChromeClient extends WebChromeClient {
    private final ViewGroup videoLayout;
    private View videoView;
    private CustomViewCallback videoCallback;

    public VideoChromeClient(ViewGroup videoLayout) {
        this.videoLayout = videoLayout;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        videoView = view;
        videoCallback = callback;
        videoLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing while no video view is shown, so a second notifyVideoEnd is harmless.
     */
    @Override
    public void onHideCustomView() {
        if (videoView == null) {
            return;
        }
        videoLayout.setVisibility(View.GONE);
        videoLayout.removeView(videoView);
        videoView = null;
        videoCallback.onCustomViewHidden();
    }
}
