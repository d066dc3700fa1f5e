/*
 * Contract for a grid item: the alpha used with Drawable.setAlpha, and a bitmap loaded with a
 * Context.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

public interface ExpressionItem2 {
    int getAlpha();

    Bitmap loadBitmap(Context context);
}
