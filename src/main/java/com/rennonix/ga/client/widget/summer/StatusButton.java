/*
 * Inflates a layout holding a text view and a ProgressView, and switches it between three looks.
 * The begin state has its own text, drawable and background. The loading state hides the text,
 * shows the spinner and disables the view. The end state has its own text, colour, drawable and
 * background. All values come from styled attributes read once in the constructor. setBeginStatus
 * and setEndStatus each reapply their full set, while setDoingStatus only switches to loading and
 * keeps the current text and background.
 */
package com.rennonix.ga.client.widget.summer;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.ga.R;

public class StatusButton extends LinearLayout{

    private TextView textView;

    private ProgressView progressView;

    private String beginText;

    private String endText;

    private int textSizePixels;

    private ColorStateList beginTextColor;

    private ColorStateList endTextColor;

    private Drawable beginDrawable;

    private Drawable endDrawable;

    private int beginDrawablePosition;

    private int endDrawablePosition;

    private int drawablePadding;

    private Drawable progressDrawable;

    private Drawable beginBackground;

    private Drawable endBackground;


    public StatusButton(Context context){
        this(context, null);
    }

    public StatusButton(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public StatusButton(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        // In the layout editor nothing is inflated and the child fields stay null.
        if(isInEditMode()) return;
        
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StatusButton, defStyle, 0);

        beginText = a.getString(R.styleable.StatusButton_beginText);
        endText = a.getString(R.styleable.StatusButton_endText);
        textSizePixels = a.getDimensionPixelSize(R.styleable.StatusButton_statusButtonTextSize, 0);
        beginTextColor = a.getColorStateList(R.styleable.StatusButton_beginTextColor);

        endTextColor = a.getColorStateList(R.styleable.StatusButton_endTextColor);

        beginDrawable = a.getDrawable(R.styleable.StatusButton_beginDrawable);
        endDrawable = a.getDrawable(R.styleable.StatusButton_endDrawable);
        // Values 0 to 3 place the drawable left, top, right or bottom; the default 0 is left.
        beginDrawablePosition = a.getInt(R.styleable.StatusButton_beginDrawablePosition, 0);
        endDrawablePosition = a.getInt(R.styleable.StatusButton_endDrawablePosition, 0);

        drawablePadding = a.getDimensionPixelOffset(R.styleable.StatusButton_statusButtonDrawablePadding, 0);

        progressDrawable = a.getDrawable(R.styleable.StatusButton_progressDrawable);

        endBackground = a.getDrawable(R.styleable.StatusButton_statusButtonEndBackground);
        // The background set in XML becomes the begin background, captured before any state change
        // replaces it.
        beginBackground = getBackground();

        a.recycle();

        initViews(context);

    }

    private void initViews(Context context) {
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        
        View view = LayoutInflater.from(context).inflate(R.layout.status_button, this, true);

        textView = (TextView) view.findViewById(R.id.statusButtonText);
        // 0 is the attribute default and means the layout's own text size is kept.
        if(textSizePixels != 0){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePixels);
        }

        progressView = (ProgressView) view.findViewById(R.id.statusButtonProgressView);
        if(progressDrawable != null){
            progressView.setImageDrawable(progressDrawable);
        }

        // Starts in the begin state, so the spinner is hidden and the view enabled.
        setBeginStatus();
    }

    public void setBeginStatus() {
        textView.setText(beginText);
        textView.setCompoundDrawablePadding(drawablePadding);
        // With no begin colour the text keeps its current colour, which after setEndStatus is the
        // end colour or the green fallback.
        if (beginTextColor != null) {
            textView.setTextColor(beginTextColor);
        }

        setCompoundDrawableAt(beginDrawable, beginDrawablePosition);

        // A null begin background is cleared here explicitly, because setBackgroundCompat ignores
        // null.
        if (beginBackground == null) setBackgroundDrawable(null);
        setBackgroundCompat(beginBackground);
        
        setLoading(false);
    }

    public void setDoingStatus() {
        setLoading(true);
    }

    public void setEndStatus() {
        textView.setText(endText);
        textView.setCompoundDrawablePadding(drawablePadding);
        if (endTextColor != null) {
            textView.setTextColor(endTextColor);
        } else {
            textView.setTextColor(getResources().getColor(R.color.button_stroke_green));
        }

        setCompoundDrawableAt(endDrawable, endDrawablePosition);

        setLoading(false);
        
        // The resource background is the fallback; an endBackground from XML replaces it on the
        // next line.
        setBackgroundResource(R.drawable.st_button_end);
        setBackgroundCompat(endBackground);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void setBackgroundCompat(Drawable d) {
        // Null is skipped and leaves the current background in place; setBeginStatus clears it
        // first when needed.
        if (d != null) {
            // Uses setBackground on Jelly Bean and later, and the older setBackgroundDrawable
            // below that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                this.setBackground(d);
            } else {
                setBackgroundDrawable(d);
            }
        }
    }

    private void setLoading(boolean loading) {
        // The view is disabled while the spinner shows and enabled otherwise.
        setEnabled(!loading);
        if (loading) {
            textView.setVisibility(View.GONE);
            progressView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.GONE);
        }
    }

    private void setCompoundDrawableAt(Drawable drawable, int drawablePosition) {
        if (drawable != null) {
            // setCompoundDrawables needs explicit bounds, taken here from the drawable's intrinsic
            // size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // A position outside 0 to 3 matches no case and leaves the previous drawables on the
            // text.
            switch (drawablePosition) {
            case 0:
                textView.setCompoundDrawables(drawable, null, null, null); //left
                break;
            case 1:
                textView.setCompoundDrawables(null, drawable, null, null); //top
                break;
            case 2:
                textView.setCompoundDrawables(null, null, drawable, null); //right
                break;
            case 3:
                textView.setCompoundDrawables(null, null, null, drawable); //bottom
                break;
            }
        } else {
            // A null drawable removes the drawables on all four sides.
            textView.setCompoundDrawables(null, null, null, null);
        }
    }

}
