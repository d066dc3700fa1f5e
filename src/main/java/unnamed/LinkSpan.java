/*
 * ClickableSpan that draws its text in one fixed colour, with or without an underline; subclasses
 * supply onClick.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

public abstract class LinkSpan extends ClickableSpan {
    private int color = 0;
    private boolean underline;

    public LinkSpan(int color, boolean underline) {
        super();
        this.color = color;
        this.underline = underline;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(underline);
    }
}
