/*
 * Span that overrides text colour, size, or both, treating -1 as unset for each.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

public class TextStyleSpan extends CharacterStyle {

    private float textSize = -1;
    /**
     * A colour of -1 is 0xFFFFFFFF, opaque white, and is read as unset.
     */
    private int textColor = -1;

    public TextStyleSpan(float textSize, int textColor) {
        this.textSize = textSize;
        this.textColor = textColor;
    }

    /**
     * Size stays -1, so only the colour changes.
     */
    public TextStyleSpan(int color) {
        textColor = color;
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        if (textColor != -1) {
            textPaint.setColor(textColor);
        }

        if (textSize != -1) {
            textPaint.setTextSize(textSize);
        }
    }

}
