/*
 * Foreground color span that sets its color on the paint and turns underlining off, so the covered
 * text is colored without an underline.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;

public class NoUnderlineColorSpan extends ForegroundColorSpan {

    public NoUnderlineColorSpan(int color) {
        super(color);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(this.getForegroundColor());
        ds.setUnderlineText(false);
    }
}
