package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Draws SideBar's background: the optional drawable, then the overlay colour while a finger is
 * on the bar (0 draws no overlay).
 */
public class SideBarDrawer {
    private final View view;
    private final Drawable background;
    private int overlayColor;

    public SideBarDrawer(View view, Drawable background) {
        this.view = view;
        this.background = background;
    }

    public void setOverlayColor(int color) {
        this.overlayColor = color;
    }

    public void draw(Canvas canvas, Paint paint) {
        if (background != null) {
            background.setBounds(0, 0, view.getWidth(), view.getHeight());
            background.draw(canvas);
        }
        if (overlayColor != 0) {
            paint.setColor(overlayColor);
            canvas.drawRect(0, 0, view.getWidth(), view.getHeight(), paint);
            paint.reset();
        }
    }
}
