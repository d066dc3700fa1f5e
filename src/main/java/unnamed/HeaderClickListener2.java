/*
 * A click handler that opens a web page in the header layout's context.
 * UrlConfig.getGuildPackageUrlWithGuild builds the address from that same context.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.pulltorefresh.HeaderLayout;

public class HeaderClickListener2 implements View.OnClickListener {
    final HeaderLayout layout;

    public HeaderClickListener2(HeaderLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        NavigationUtil.openWebPage(this.layout.getContext(), UrlConfig.getGuildPackageUrlWithGuild(this.layout.getContext()));
    }
}
