/*
 * The constructor binds the bitmap to the paint's shader once. Each draw rebuilds the shader
 * matrix from the current bounds and paints one filled circle through it. Alpha and color filter
 * changes go to the same paint and trigger a redraw.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * Draws a bitmap as a circle filling the bounds, the bitmap scaled to cover them. antiAlias
 * smooths the edge.
 */
public class RoundBitmapDrawable extends Drawable {
    /**
     * Read at each draw but not followed by invalidateSelf, so a change shows at the next redraw.
     */
    public boolean antiAlias;
    private final Bitmap bitmap;
    private final Paint paint = new Paint();

    private RoundBitmapDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (bitmap != null) {
            // With a null bitmap no shader is set, and draw returns before touching it.
            paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
    }

    public static RoundBitmapDrawable create(Bitmap bitmap) {
        return new RoundBitmapDrawable(bitmap);
    }

    @Override
    public void draw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        Rect bounds = getBounds();
        // The larger ratio makes the bitmap cover the bounds, cropping the other axis. For
        // example, bounds 100x50 and a 200x200 bitmap give scale 0.5; the 100x100 image is shifted
        // up 25 to center it.
        float scale = Math.max((float) bounds.width() / bitmap.getWidth(), (float) bounds.height() / bitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(bounds.left + (bounds.width() - bitmap.getWidth() * scale) / 2,
                bounds.top + (bounds.height() - bitmap.getHeight() * scale) / 2);
        paint.getShader().setLocalMatrix(matrix);
        paint.setAntiAlias(antiAlias);
        // The radius is half the shorter side, so with non-square bounds the longer side's ends
        // stay undrawn, hence the translucent opacity.
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), Math.min(bounds.width(), bounds.height()) / 2f, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
