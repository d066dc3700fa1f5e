/*
 * Shows the guild's activity web page inside a host view, with separate loading and error views.
 * refresh asks ActivityService for the current guild activity and switches between web content and
 * the loading view. When there is content, it loads a URL built from the activity's address and
 * the user's guild id. One InternalWebHandler is created on first load and reused after that.
 * release destroys it when the host goes away.
 */
package unnamed;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.rennonix.ga.model.GuildActivityModel;

public class GuildActivityPanel {

    private FragmentActivity activity;
    private View contentView;
    private View headerView;
    private WebView webView;
    private View loadingView;
    private GuildActivityModel guildActivity;
    /**
     * Package-visible so that GuildActivityWebViewClient can show and hide it.
     */
    View errorView;
    
    /**
     * Package-visible so the retry listener can reload it. It stays null until the first load with
     * content.
     */
    InternalWebHandler webHelper;

    public GuildActivityPanel(FragmentActivity activity, View view) {
        this.activity = activity;
        contentView = view.findViewById(R.id.guild_activity_content_layout);
        webView = (WebView) view.findViewById(R.id.guild_activity_website);
        loadingView = view.findViewById(R.id.guild_activity_loading_view);
        headerView = view.findViewById(R.id.guild_activity_header);
        errorView = view.findViewById(R.id.guild_activity_error_view);
    }

    /**
     * hasGuildActivity must run first, because it stores the guildActivity that loadWebPage reads.
     */
    public void refresh() {
        if (hasGuildActivity()) {
            contentView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);

            // The header sits 108 dp from the top when web content shows, and 60 dp when only the
            // loading view shows.
            setHeaderTopMargin(108);
            loadWebPage();
        } else {
        	loadingView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);

            setHeaderTopMargin(60);
        }
    }

    /**
     * The header must already have RelativeLayout parameters, or the cast fails. The margin is
     * given in dp and converted to pixels.
     */
    private void setHeaderTopMargin(int margin) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) headerView.getLayoutParams();
        params.setMargins(0, UiHelper.dipToPxInt(activity, margin), 0, 0);
        headerView.setLayoutParams(params);
    }

    private void loadWebPage() {
        // The guild id is appended directly to the normalized URL. For example, if normalization
        // gives ".../act?gid=", then guild id 42 gives ".../act?gid=42".
        String url = UrlConfig.normalizeUrl(guildActivity.guildActivityUrl)
                + ManagerProxy.getManager(GuildService.class).getMyGuildId();
        // The first load packs the URL and a source type of 1 into an Intent for WebPageConfig.
        // Later loads only change the URL on the existing handler.
        if (webHelper == null) {
            Intent intent = new Intent();
            intent.putExtra("com.rennonix.ga.extra.url", url);
            intent.putExtra("com.rennonix.ga.extra.fromType", 1);
            WebPageConfig config = new WebPageConfig(intent);
            webHelper = new InternalWebHandler(activity, webView, null, config);
        } else {
            webHelper.setUrl(url);
        }
        // A new page listener is set on every load, just before the reload that uses it.
        webHelper.setPageListener(new GuildActivityWebViewClient(this));
        webHelper.reload();
    }

    /**
     * Has a side effect: it replaces the cached guildActivity. It returns false when the service
     * has no activity or the activity has an empty URL.
     */
    private boolean hasGuildActivity() {
        guildActivity = ManagerProxy.getManager(ActivityService.class).getGuildActivity();
        return guildActivity == null ? false : (!TextUtils.isEmpty(guildActivity.guildActivityUrl));
    }

    /**
     * Does nothing if no page was ever loaded.
     */
    public void release() {
        if (webHelper != null) {
            webHelper.onDestroy();
        }
    }
}
