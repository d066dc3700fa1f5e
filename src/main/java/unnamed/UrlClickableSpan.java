/*
 * Clickable replacement for a URL span. On tap, it opens the span's URL with the text view's
 * context, passing the bot flag and mode fixed when the span was created.
 */
package unnamed;

import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

class UrlClickableSpan extends ClickableSpan {
    final UrlLinkExtension owner;
    final TextSpanManager holder;
    final URLSpan span;
    final boolean isBot;
    final int mode;

    UrlClickableSpan(UrlLinkExtension owner, TextSpanManager holder, URLSpan span, boolean isBot, int mode) {
        this.owner = owner;
        this.holder = holder;
        this.span = span;
        this.isBot = isBot;
        this.mode = mode;
    }

    @Override
    public void onClick(View widget) {
        NavigationUtil.openWebPageWithDownloadAndType(holder.getTextView().getContext(), span.getURL(), isBot, mode);
    }
}
