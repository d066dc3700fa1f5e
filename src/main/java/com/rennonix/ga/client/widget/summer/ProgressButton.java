/*
 * Draws a rounded progress button whose look and label depend on an integer status. States 0, 1, 3
 * and 4 are painted as a filled rounded bar, and state 2 as a nine-patch bitmap. The constructor
 * reads styled attributes, builds paints, decodes both bitmaps and then applies the status style;
 * setStatus and touch handling later re-run that style step, which loads colours into the shared
 * paints that onDraw reads. A press swaps in pressed colours or the pressed bitmap, and release
 * restores the status style and calls the listener method picked by status. Saving view state
 * round-trips the colours, texts, ratio and status.
 */
package com.rennonix.ga.client.widget.summer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.rennonix.ga.R;

import unnamed.ActionState;
import unnamed.GameDownloadButtonListener;
import unnamed.ProgressButtonSavedState;
import unnamed.UiHelper;

/**
 * ProgressButton that shows a progress ratio and a text for each status
 * @see {@link ActionState}
 * @see {@link GameDownloadButtonListener}
 */
public class ProgressButton extends View{

    /**
     * Fill paint for the full-width bar; applyStatusStyle and applyPressedStyle rewrite its
     * colour, so a colour put on it any other way lasts only until the next status or touch
     * change.
     */
    private Paint reachedPaint;             
    private Paint unReachedPaint;
    private Paint borderPaint;
    private Paint textPaint;

    /**
     * Built from normalBitmap when status 2 is styled and from pressedBitmap while status 2 is
     * pressed; onDraw draws it only in status 2.
     */
    private NinePatch ninePatch;
    
    /**
     * Reaches reachedPaint only in statuses 1 and 3, so a new value from setReachedAreaColor shows
     * after the next applyStatusStyle.
     */
    private int reachedAreaColor;           //color of the complete area

    private int unReachedAreaColor;         //color of the unfinished area

    private int borderColor;

    private int textColor;
    
    private int ninePatchTextColor;

    private int unFinishedPressedColor;     //color of the pressed unfinished area

    private int finishedPressedColor;       //color of the pressed complete area

    private int failColor;                  //color of the fail area

    private int failPressedColor;           //color of the pressed fail area

    private float textSize;

    private int borderWidth;

    /**
     * Percentage from 0 to 100 that onDraw scales by the view width; the setter clamps it, while
     * the XML attribute is taken as given.
     */
    private float progressRatio;

    /**
     * The three rectangles are reused on every draw instead of being allocated in onDraw.
     */
    private RectF reachedRect;

    private RectF unReachedRect;

    private RectF borderRect;

    private Rect ninePatchRect;

    private boolean drawText;

    private int cornerRadius;

    private String text;

    private String textFail;

    private String textLoading;

    private String textLoaded;

    private boolean drawBorder;

    private GameDownloadButtonListener clickListener;

    private int verticalPadding;

    private int minHeight;

    private int minWidth;

    /**
     * Matched against the numeric cases 0 to 4 in applyStatusStyle, applyPressedStyle and onDraw,
     * and compared to ActionState values in notifyStatusListener.
     */
    private int status;
    
    private int normalBitmapId;
    private int pressedBitmapId;
    private Bitmap normalBitmap;
    private Bitmap pressedBitmap;
    
    /**
     * Label chosen in onDraw for the bar statuses; for a status that none of the branches match,
     * it keeps the previous label.
     */
    private String currentText;

    private final int defaultTextSize = 14;
    private final int defaultTextColor = Color.WHITE;
    private final int defaultReachedColor = Color.rgb(24, 180, 237);
    private final int defaultPadding = 0;
    private final int defaultCornerRadius = 8;
    
    /**
     * Restyles only when the status changes, so an equal status keeps any pressed colours in
     * place. It always redraws, so a progress ratio set before this call shows.
     */
    public void setStatus(int status){
        if (this.status != status) {
            this.status = status;
            applyStatusStyle();
        }
        invalidate();
    }
    
    public ProgressButton(Context context){
        this(context, null);
    }

    public ProgressButton(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public ProgressButton(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        // Set before initAttributes so the applyStatusStyle call at its end styles the starting
        // state.
        status = ActionState.NORMAL.value;
        initAttributes(attrs, defStyleAttr);
    }

    private void initAttributes(AttributeSet attrs, int defStyleAttr) {

        TypedArray attributes = getContext().getTheme().obtainStyledAttributes(attrs,
            R.styleable.ProgressButton, defStyleAttr, 0);
        // In the layout editor the method stops here, leaving the paints, rectangles and bitmaps
        // unset; onDraw also returns early in that mode, so nothing reads them.
        if(isInEditMode()) return;

        // The default 14 here and the corner-radius and padding defaults below are raw pixel
        // values, not scaled by density.
        textSize = attributes.getDimension(R.styleable.ProgressButton_ProgressButtonTextSize, defaultTextSize);
        reachedAreaColor = attributes.getColor(R.styleable.ProgressButton_ProgressButtonReachedColor, defaultReachedColor);
        unReachedAreaColor = attributes.getColor(R.styleable.ProgressButton_ProgressButtonUnReachedColor, Color.TRANSPARENT);
        // The border colour comes from the platform grey, not from an attribute; statuses 0 and 4
        // replace it in borderPaint anyway.
        borderColor = getContext().getResources().getColor(android.R.color.darker_gray);
        textColor = attributes.getColor(R.styleable.ProgressButton_ProgressButtonTextColor, defaultTextColor);
        ninePatchTextColor = attributes.getColor(R.styleable.ProgressButton_ProgressButtonNinePatchTextColor, Color.WHITE);
        normalBitmapId = attributes.getResourceId(R.styleable.ProgressButton_ProgressButtonNormalBitmap, R.drawable.pbtn_normal);
        pressedBitmapId = attributes.getResourceId(R.styleable.ProgressButton_ProgressButtonPressedBitmap, R.drawable.pbtn_pressed);
        unFinishedPressedColor = attributes.getColor(R.styleable.ProgressButton_ProgressButtonUnReachedPressedColor, getContext().getResources().getColor(android.R.color.darker_gray));
        finishedPressedColor = attributes.getColor(R.styleable.ProgressButton_ProgressButtonReachedPressedColor, Color.RED);
        failColor = attributes.getColor(R.styleable.ProgressButton_ProgressButtonFailColor, Color.RED);
        failPressedColor = attributes.getColor(R.styleable.ProgressButton_ProgressButtonFailPressedColor, Color.RED);
        progressRatio = attributes.getFloat(R.styleable.ProgressButton_ProgressButtonProgressRatio, 0);

        cornerRadius = attributes.getDimensionPixelOffset(R.styleable.ProgressButton_ProgressButtonCornerRadius, defaultCornerRadius);
        text = attributes.getString(R.styleable.ProgressButton_ProgressButtonText);
        textFail = attributes.getString(R.styleable.ProgressButton_ProgressButtonTextFail);
        textLoading = attributes.getString(R.styleable.ProgressButton_ProgressButtonTextLoading);
        textLoaded = attributes.getString(R.styleable.ProgressButton_ProgressButtonTextLoaded);
        drawBorder = attributes.getBoolean(R.styleable.ProgressButton_ProgressButtonDrawBorder, true);

        // Pixel gap kept above and below the bar; onMeasure adds it twice to the height, and
        // onDraw insets the bar by it.
        verticalPadding = (int) attributes.getDimension(R.styleable.ProgressButton_ProgressButtonVerticalPadding, 12);

        borderWidth = UiHelper.dipToPx(getContext(), 1);

        attributes.recycle();

        minHeight = UiHelper.dipToPx(getContext(), 24);
        // 100 raw pixels, unlike minHeight, which goes through UiHelper.dipToPx.
        minWidth = 100;

        reachedPaint = new Paint();
        unReachedPaint = new Paint();
        borderPaint = new Paint();
        textPaint = new Paint();
        // Centre alignment makes the x passed to drawText the middle of the text, which is why
        // onDraw passes half the canvas width.
        textPaint.setTextAlign(Paint.Align.CENTER);

        reachedPaint.setStyle(Paint.Style.FILL);
        unReachedPaint.setStyle(Paint.Style.FILL);
        borderPaint.setStyle(Paint.Style.STROKE);

        reachedPaint.setAntiAlias(true);
        unReachedPaint.setAntiAlias(true);
        borderPaint.setAntiAlias(true);
        textPaint.setAntiAlias(true);

        reachedRect = new RectF();
        unReachedRect = new RectF();
        borderRect = new RectF();
        ninePatchRect = new Rect();

        // Must run before applyStatusStyle, because status 2 styling builds the nine-patch from
        // normalBitmap.
        loadBitmaps();

        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
        
        // The paints must exist by now, because every status branch writes their colours.
        applyStatusStyle();
    }

    /**
     * load normal bitmap and pressed bitmap
     */
    private void loadBitmaps() {
        normalBitmap = BitmapFactory.decodeResource(getResources(), normalBitmapId);
        pressedBitmap = BitmapFactory.decodeResource(getResources(), pressedBitmapId);
    }
    
    /**
     * Case 1 falls through to case 3, so both use the configured reached, unreached and text
     * colours with no border. Statuses 0 and 4 use fixed resource colours for a white fill with a
     * coloured border and text. Any other value changes nothing.
     */
    private void applyStatusStyle(){
        switch (status) {
        case 0:
            drawBorder = true;
            reachedPaint.setColor(getContext().getResources().getColor(R.color.pseudo_white));
            borderPaint.setColor(getContext().getResources().getColor(R.color.bold_green));
            textPaint.setColor(getContext().getResources().getColor(R.color.bold_green));
            break;
        case 1:
            
        case 3:
            drawBorder = false;
            reachedPaint.setColor(reachedAreaColor);
            unReachedPaint.setColor(unReachedAreaColor);
            textPaint.setColor(textColor);
            break;
        case 2:
            drawBorder = false;
            // Rebuilt on each call, so releasing a press swaps the pressed image back to the
            // normal one.
            ninePatch = new NinePatch(normalBitmap, normalBitmap.getNinePatchChunk(), null);
            textPaint.setColor(ninePatchTextColor);
            break;
        case 4:
            drawBorder = true;
            reachedPaint.setColor(getContext().getResources().getColor(R.color.pseudo_white));
            borderPaint.setColor(this.getResources().getColor(R.color.alert_red));
            textPaint.setColor(this.getResources().getColor(R.color.alert_red));
            break;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(isInEditMode())return;

        int availableWidth = getWidth();
        int availableHeight = getHeight();

        // Pixel x where the unreached part begins; width 200 and ratio 30 give 60.
        float reachedRatio = availableWidth * progressRatio / 100 ;
        float baseline = -1;

        int verticalStart = verticalPadding;
        int verticalEnd = availableHeight - verticalPadding;

        // Status 2 draws only the nine-patch and textLoaded; the bars, border and currentText are
        // skipped.
        if (status == 2) {
            ninePatchRect.set(0, verticalStart, availableWidth, verticalEnd);
            ninePatch.draw(canvas, ninePatchRect, null);
            
            if (!TextUtils.isEmpty(textLoaded)) {
                // Centres the text vertically: ascent is negative, so subtracting half of descent
                // plus ascent moves the baseline down from the middle. With a canvas 48 high,
                // ascent -13 and descent 3, the baseline is 24 + 5 = 29.
                baseline = canvas.getHeight() / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
                canvas.drawText(textLoaded, canvas.getWidth() / 2, (int) baseline, textPaint);
            }
            
        }else{
            if (status == 3) {
                currentText = textFail;
            } else if (status == 0) {
                // A full-width ratio makes the clip below empty, so statuses 0 and 4 show only the
                // reachedPaint fill.
                reachedRatio = availableWidth;
                currentText = text;
            } else if (status == 1) {
                currentText = textLoading;
            } else if(status == 4){
                reachedRatio = availableWidth;
                // Fixed label for status 4, used instead of any styled text.
                currentText = "启动";
            }
            // Both rectangles span the whole bar; the split comes from clipping, not from
            // rectangle width, so both ends keep their rounded corners.
            reachedRect.set(0, verticalStart, availableWidth, verticalEnd);
            unReachedRect.set(0, verticalStart, availableWidth, verticalEnd);

            // The reached fill goes under the whole width first, then the unreached fill is
            // painted over the part right of reachedRatio. With width 200 and ratio 30, the clip
            // runs from x 60 to 200, so the right 140 pixels show the unreached colour.
            canvas.drawRoundRect(reachedRect, cornerRadius, cornerRadius, reachedPaint);
            canvas.save();
            canvas.clipRect(reachedRatio, verticalStart, availableWidth, verticalEnd);
            canvas.drawRoundRect(unReachedRect, cornerRadius, cornerRadius, unReachedPaint);
            // Restoring drops the clip before the border and text are drawn across the full width.
            canvas.restore();

            if(drawBorder){
                // Inset by the stroke width so the stroke, which is centred on the path, is not
                // cut off at the view edges.
                borderRect.set(borderWidth, verticalStart + borderWidth, availableWidth - borderWidth, verticalEnd - borderWidth);
                canvas.drawRoundRect(borderRect, cornerRadius, cornerRadius, borderPaint);
            }

            if (!TextUtils.isEmpty(currentText)) {
                baseline = canvas.getHeight() / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
                canvas.drawText(currentText, canvas.getWidth() / 2, (int) baseline, textPaint);
            }
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Touch styling and the listener call run only while the view is clickable; the event
        // still goes to View's own handler either way.
        if(isClickable()){
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Pressed colours go into the same paints that onDraw reads, so drawing needs no
                // separate pressed flag.
                applyPressedStyle();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Restyling before notifying means the listener sees the normal look and may call
                // setStatus, which restyles again if it changes the status.
                applyStatusStyle();
                invalidate();
                notifyStatusListener();
                break;
            // A cancelled gesture restores the look without calling the listener.
            case MotionEvent.ACTION_CANCEL:
                applyStatusStyle();
                invalidate();
                break;
            }
        }

        return super.onTouchEvent(event);
    }

    /**
     * Statuses 0 and 4 become a solid filled bar with white text, 1 and 3 swap both fill colours
     * to their pressed values, and 2 swaps in the pressed bitmap. The border is hidden in each of
     * these cases and returns through applyStatusStyle on release.
     */
    private void applyPressedStyle() {
        if (status == 0) {
            drawBorder = false;
            textPaint.setColor(getContext().getResources().getColor(R.color.white));
            reachedPaint.setColor(finishedPressedColor);
        } else if(status == 4){
            drawBorder = false;
            textPaint.setColor(getContext().getResources().getColor(R.color.white));
            reachedPaint.setColor(getResources().getColor(R.color.alert_red));
        } else if (status == 1) {
            drawBorder = false;
            reachedPaint.setColor(finishedPressedColor);
            unReachedPaint.setColor(unFinishedPressedColor);
        } else if (status == 3) {
            drawBorder = false;
            reachedPaint.setColor(finishedPressedColor);
            unReachedPaint.setColor(unFinishedPressedColor);
        } else if (status == 2) {
            drawBorder = false;
            ninePatch = new NinePatch(pressedBitmap, pressedBitmap.getNinePatchChunk(), null);
        }
    }

    /**
     * With no listener set, nothing happens. START is routed to onClickDownload, the same as NORMAL.
     */
    private void notifyStatusListener() {
        if (clickListener != null) {
            if (status == ActionState.NORMAL.value) {
                clickListener.onClickDownload();
            } else if (status == ActionState.FAIL.value) {
                clickListener.onClickResume();
            } else if (status == ActionState.LOADING.value) {
                clickListener.onClickPause();
            } else if (status == ActionState.LOADED.value) {
                clickListener.onClickStart();
            } else if(status == ActionState.START.value){
                clickListener.onClickDownload();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The vertical padding is added to the spec size before the mode checks, so an exact
        // height of 40 is measured as 40 plus twice the padding, which is 64 with the default 12.
        int height = MeasureSpec.getSize(heightMeasureSpec) + verticalPadding * 2;

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // For AT_MOST the smaller of the limit and the minimum is taken, so a 300-pixel limit
        // gives 100 pixels of width; with no limit the minimum is used outright.
        if (widthMode != MeasureSpec.EXACTLY) {
            if (widthMode == MeasureSpec.AT_MOST) {
                width = Math.min(width, getSuggestedMinimumWidth());
            } else {
                width = getSuggestedMinimumWidth();
            }
        }

        if (heightMode != MeasureSpec.EXACTLY) {
            if (heightMode == MeasureSpec.AT_MOST) {
                // An AT_MOST height never exceeds minHeight, so the padding added above survives
                // only when the limit plus padding is below minHeight.
                height = Math.min(height, getSuggestedMinimumHeight());
            } else {
                height = getSuggestedMinimumHeight();
            }
        }

        setMeasuredDimension(width, height);
    }

    @Override
    protected int getSuggestedMinimumHeight() {
        return minHeight;
    }

    @Override
    protected int getSuggestedMinimumWidth() {
        return minWidth;
    }



    /**
     * Clamps to 0 through 100, so 130 becomes 100 and -5 becomes 0. It does not redraw; the value
     * shows on the next draw, such as the one setStatus requests.
     */
    public void setProgressRation(float ration) {
        if (ration < 0) {
            progressRatio = 0;
        } else if (ration > 100) {
            progressRatio = 100;
        } else {
            progressRatio = ration;
        }
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        if (textPaint != null) textPaint.setTextSize(textSize);
    }

    public void setText(String text) {
        // The flag is saved and restored with the view state; onDraw decides from the text itself.
        this.drawText = !TextUtils.isEmpty(text);
        this.text = text;
    }

    public void setTextColor(int textColor) {
        // Only stored; it reaches textPaint when applyStatusStyle runs for status 1 or 3.
        this.textColor = textColor;
    }

    public void setUnReachedPressedColor(int unReachedPressedColor) {
        if (this.unFinishedPressedColor != unReachedPressedColor) {
            this.unFinishedPressedColor = unReachedPressedColor;
        }
    }

    public void setReachedPressedColor(int reachedPressedColor) {
        this.finishedPressedColor = reachedPressedColor;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public void setReachedAreaColor(int reachedAreaColor) {
        this.reachedAreaColor = reachedAreaColor;
    }

    public void setUnReachedAreaColor(int unReachedAreaColor) {
        this.unReachedAreaColor = unReachedAreaColor;
    }
    
    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        // Statuses 0 and 4 overwrite this paint colour whenever their style is applied.
        if (borderPaint != null) borderPaint.setColor(borderColor);
    }
    
    public void setDrawBorder(boolean drawBorder) {
        // The next applyStatusStyle or press sets the flag again from the status.
        this.drawBorder = drawBorder;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Colours, texts, ratio and status are stored in the saved state together with the
        // parent's state.
        Parcelable superState = super.onSaveInstanceState();
        ProgressButtonSavedState savedState = new ProgressButtonSavedState(superState);
        savedState.cornerRadius = cornerRadius;
        savedState.reachedAreaColor = reachedAreaColor;
        savedState.unReachedAreaColor = unReachedAreaColor;
        savedState.borderColor = borderColor;
        savedState.textColor = textColor;
        savedState.unFinishedPressedColor = unFinishedPressedColor;
        savedState.finishedPressedColor = finishedPressedColor;
        savedState.failColor = failColor;
        savedState.failPressedColor = failPressedColor;
        savedState.textSize = textSize;
        savedState.progressRatio = progressRatio;
        savedState.drawText = drawText;
        savedState.text = text;
        savedState.textFail = textFail;
        savedState.textLoading = textLoading;
        savedState.textLoaded = textLoaded;
        savedState.drawBorder = drawBorder;
        savedState.status = status;
        return savedState;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {

        // The cast expects the state produced by onSaveInstanceState above.
        ProgressButtonSavedState savedState = (ProgressButtonSavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());

        setCornerRadius(savedState.cornerRadius);
        setReachedAreaColor(savedState.reachedAreaColor);
        setUnReachedAreaColor(savedState.unReachedAreaColor);
        setBorderColor(savedState.borderColor);
        setTextColor(savedState.textColor);
        setUnReachedPressedColor(savedState.unFinishedPressedColor);
        setReachedPressedColor(savedState.finishedPressedColor);
        setTextSize(savedState.textSize);
        setDrawBorder(savedState.drawBorder);
        setProgressRation(savedState.progressRatio);
        setText(savedState.text);
        textFail = savedState.textFail;
        textLoading = savedState.textLoading;
        textLoaded = savedState.textLoaded;
        // The restyle runs last, so it uses the colours restored above. It runs even for an
        // unchanged status, so the status colours replace the plain border colour set above.
        status = savedState.status;
        applyStatusStyle();
        invalidate();
    }

    /**
     * The listener is called only when a touch is released while the view is clickable; passing
     * null stops the calls.
     */
    public void setOnProgressButtonClickListener(GameDownloadButtonListener clickListener) {
        this.clickListener = clickListener;
    }
}
