/*
 * ImageSpan that reports a larger width than its image, leaving padding pixels of empty space
 * after it while the drawing itself is unchanged.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class PaddedImageSpan extends ImageSpan {

    private int padding = 0;

    public PaddedImageSpan(Drawable d, int verticalAlignment, int padding) {
        super(d, verticalAlignment);
        this.padding = padding;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Example: an image 40 px wide with padding 6 takes 46 px.
        return super.getSize(paint, text, start, end, fm) + padding;
    }

}
