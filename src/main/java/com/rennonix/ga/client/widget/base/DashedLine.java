/*
 * View that draws a horizontal dashed stroke along its top edge, spanning its measured width, in
 * the line_gray color. Paint, path and dash effect are built once in the constructor: 2dp dashes,
 * 2dp gaps, a 2dp stroke and a 1dp phase offset into the pattern. onDraw adds the segment to the
 * path and strokes it.
 */
package com.rennonix.ga.client.widget.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import com.rennonix.ga.R;
import com.rennonix.ga.base.util.ScreenUtils;

public class DashedLine extends View {

    private Paint paint = null;
    private Path path = null;
    private PathEffect pathEffect = null;

    public DashedLine(Context context) {
        this(context, null);
    }

    public DashedLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        int color = getResources().getColor(R.color.line_gray);
        paint = new Paint();
        path = new Path();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(ScreenUtils.dpToPx(getContext(), 2.0F));
        float[] param = new float[] { ScreenUtils.dpToPx(getContext(), 2.0F),
                ScreenUtils.dpToPx(getContext(), 2.0F),
                ScreenUtils.dpToPx(getContext(), 2.0F),
                ScreenUtils.dpToPx(getContext(), 2.0F) };
        pathEffect = new DashPathEffect(param, ScreenUtils.dpToPx(
                getContext(), 1.0F));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The line sits at y = 0, so the stroke is centred on the top edge and only its lower half
        // falls inside the view.
        path.moveTo(0, 0);
        path.lineTo(getMeasuredWidth(), 0);
        paint.setPathEffect(pathEffect);
        canvas.drawPath(path, paint);
    }
}
