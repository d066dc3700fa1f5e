/*
 * Draws a horizontal bar whose left part, a percentage of the width, is in the progress colour and
 * whose rest is in the background colour, both as rounded rectangles with the same corner radius.
 * Colours, radius, starting percentage and an optional border come from layout attributes.
 * setProgressRation clamps a new percentage and redraws. onDraw fills the whole area with the
 * progress colour, then paints the background over it, clipped to the part right of the progress
 * edge.
 */
package com.rennonix.ga.client.widget.summer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.rennonix.ga.R;

/**
 * 一个简单的进度条控件
 */

public class HorizontalProgressBar extends View {

    private final int defaultProgressColor = Color.rgb(0x0b, 0xb7, 0x5b);
    private final int defaultBackgroundColor = Color.rgb(0xe5, 0xe5, 0xe5);
    private final int defaultBorderColor = Color.rgb(0xe5, 0xe5, 0xe5);

    /**
     * A percentage in 0..100, not a 0..1 fraction; onDraw divides it by 100.
     */
    private float progressRatio;
    private int progressColor;
    private int backgroundColor;
    private int cornerRadius;
    private int borderColor;
    private boolean showBorder;

    private Paint progressPaint;
    private Paint backgroundPaint;
    private Paint borderPaint;

    private RectF progressRect;
    private RectF backgroundRect;
    private RectF borderRect;

    public HorizontalProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (isInEditMode()) {
            return;
        }

        // 获取自定义属性值
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HorizontalProgressBar, defStyle, 0);

        progressRatio = a.getFloat(0, 0);
        progressColor = a.getColor(2, defaultProgressColor);
        backgroundColor = a.getColor(1, defaultBackgroundColor);
        // Read as a pixel offset, so a fractional dimension is truncated to an integer.
        cornerRadius = a.getDimensionPixelOffset(3, 0);
        borderColor = a.getColor(4, defaultBorderColor);
        showBorder = a.getBoolean(5, false);

        a.recycle();

        // 初始化画笔

        progressPaint = new Paint();
        backgroundPaint = new Paint();
        borderPaint = new Paint();

        progressPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setStyle(Paint.Style.FILL);
        borderPaint.setStyle(Paint.Style.STROKE);

        progressPaint.setAntiAlias(true);
        backgroundPaint.setAntiAlias(true);
        borderPaint.setAntiAlias(true);

        progressPaint.setColor(progressColor);
        backgroundPaint.setColor(backgroundColor);
        borderPaint.setColor(borderColor);

        // 初始化绘制区域
        progressRect = new RectF();
        backgroundRect = new RectF();
        borderRect = new RectF();
    }

    public HorizontalProgressBar(Context context) {
        this(context, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // EXACTLY keeps the given size. AT_MOST takes the smaller of the limit and the suggested
        // minimum. UNSPECIFIED uses the suggested minimum, which comes from minWidth/minHeight or
        // the background. With wrap_content and no minimum, the bar therefore measures zero.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        if (widthMode == MeasureSpec.EXACTLY) {

        } else if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, getSuggestedMinimumWidth());
        } else {
            width = getSuggestedMinimumWidth();
        }

        if (heightMode == MeasureSpec.EXACTLY) {

        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, getSuggestedMinimumHeight());
        } else {
            height = getSuggestedMinimumHeight();
        }

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Progress edge in pixels. For example, 40 percent of a 200 px wide bar gives 80, so
        // pixels 0..80 keep the progress colour and 80..200 get the background.
        float ratio = (progressRatio * (float) width) / 100;

        // 根据配置确定是否显示边框
        if (showBorder) {
            // 绘制包裹整个进度条的边框
            borderRect.set(0, 0, width, height);
            canvas.drawRoundRect(borderRect, cornerRadius, cornerRadius, borderPaint);
        }

        progressRect.set(0, 0, width, height);
        backgroundRect.set(0, 0, width, height);

        canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, progressPaint);
        // save and restore limit the clip to the background draw, so the canvas state shared with
        // later drawing is not left clipped to the right-hand part.
        canvas.save();
        //绘制背景时，需要根据进度做clip,以造成进度条的视觉效果
        canvas.clipRect(ratio, 0, width, height);
        canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, backgroundPaint);
        canvas.restore();
    }

    public void setProgressRation(float ratio) {
        // Out-of-range values are clamped; for example, -5 becomes 0 and 130 becomes 100.
        // invalidate then schedules onDraw with the new value.
        if (ratio < 0) {
            progressRatio = 0;
        } else if (ratio > 100) {
            progressRatio = 100;
        } else {
            progressRatio = ratio;
        }

        invalidate();
    }
}
