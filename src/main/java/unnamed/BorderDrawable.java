/*
 * Drawable that strokes a one-pixel, anti-aliased outline around its current bounds, ignoring
 * alpha and colour-filter requests.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class BorderDrawable extends Drawable {

	private Paint paint = new Paint();
	private Context context;

	public BorderDrawable() {
		super();
		paint.setARGB(200, 50, 50, 50);
		paint.setStrokeWidth(1);
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
		// The final colour is opaque white, because setColor replaces the whole ARGB value set
		// just above.
		paint.setColor(Color.WHITE);
	}
	
	public BorderDrawable(Context context) {
		super();
		paint.setARGB(200, 50, 50, 50);
		paint.setStrokeWidth(1);
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);
		this.context = context;
	}

	@Override
	public void draw(Canvas canvas) {
		// Works on a copy, so the drawable's own bounds are not touched.
		Rect r = new Rect(getBounds());
		canvas.drawRect(r, paint);
	}

	@Override
	public void setAlpha(int alpha) {

	}

	@Override
	public void setColorFilter(ColorFilter cf) {

	}

	@Override
	public int getOpacity() {
		// Zero is PixelFormat.UNKNOWN.
		return 0;
	}

}
