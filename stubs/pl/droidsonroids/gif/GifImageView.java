/*
 * Stand-in for pl.droidsonroids.gif.GifImageView of android-gif-drawable (see GifDrawable here):
 * the app's layouts inflate it and hand it a GifDrawable, which it shows as an ImageView does.
 */
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {
    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
