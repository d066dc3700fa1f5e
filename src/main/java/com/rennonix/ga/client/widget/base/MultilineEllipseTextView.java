package com.rennonix.ga.client.widget.base;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text view that cuts text longer than maxLines at the end of the last allowed line and appends the
 * ellipsis string there. TextView's own ellipsize only works for a single line on older systems.
 */
public class MultilineEllipseTextView extends TextView {

    private String ellipsis = "...";
    private CharSequence fullText;
    private boolean shortening;

    public MultilineEllipseTextView(Context context) {
        super(context);
    }

    public MultilineEllipseTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEllipsis(String ellipsis) {
        this.ellipsis = ellipsis;
        requestLayout();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Only text from outside is kept as the full text; the shortened copy set in onMeasure is
        // not.
        if (!shortening) {
            fullText = text;
        }
        super.setText(text, type);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int maxLines = getMaxLines();
        int width = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (TextUtils.isEmpty(fullText) || maxLines <= 0 || maxLines == Integer.MAX_VALUE || width <= 0) {
            return;
        }
        CharSequence shown = shorten(fullText, maxLines, width);
        if (!TextUtils.equals(shown, getText())) {
            shortening = true;
            setText(shown);
            shortening = false;
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private CharSequence shorten(CharSequence text, int maxLines, int width) {
        Layout layout = new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        if (layout.getLineCount() <= maxLines) {
            return text;
        }
        int lineStart = layout.getLineStart(maxLines - 1);
        int end = layout.getLineEnd(maxLines - 1);
        // A line break at the end of the last line would push the ellipsis onto a new line.
        while (end > lineStart && (text.charAt(end - 1) == '\n' || text.charAt(end - 1) == ' ')) {
            end--;
        }
        // Characters are dropped from the last line until the line plus the ellipsis fits.
        while (end > lineStart && getPaint().measureText(text, lineStart, end) + getPaint().measureText(ellipsis) > width) {
            end--;
        }
        return TextUtils.concat(text.subSequence(0, end), ellipsis);
    }
}
