/*
 * Span that opens the user detail screen for its stored string when tapped and draws the linked
 * text in a fixed color parsed from a hex string, without underline.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class LinkClickableSpan extends ClickableSpan {

    String url;

    public LinkClickableSpan(String url) {
        this.url = url;
    }

    @Override
    public void onClick(View widget) {
        NavigationUtil.startUserDetailActivity(widget.getContext(), url);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(Color.parseColor("#0bb75b"));
        ds.setUnderlineText(false);
    }
}
