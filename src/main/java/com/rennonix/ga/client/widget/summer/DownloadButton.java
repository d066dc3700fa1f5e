/*
 * A Button that shows one of four looks (text, text colour and background) chosen by an integer
 * status, and turns a click into one callback method picked by that same status. The attribute
 * constructor reads all four looks from layout attributes, applies status 0 and registers the
 * button as its own click listener. setStatus stores the status that onClick later switches on.
 * Clicks reach the DownloadButtonCallback only after setOnDownLoadClickListener has been called;
 * until then they do nothing.
 */
package com.rennonix.ga.client.widget.summer;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.rennonix.ga.R;

import unnamed.DownloadButtonCallback;
import unnamed.DownloadStatus;

public class DownloadButton extends Button implements View.OnClickListener {

    private DownloadButtonCallback downloadClickListener;

    /**
     * Starts as DownloadStatus.DOWNLOADING.value. The attribute constructors outside edit mode
     * replace it through setStatus(0), so only the one-argument constructor and edit mode keep
     * this start value.
     */
    private int status = DownloadStatus.DOWNLOADING.value;

    private String defaultText;
    private String downloadingText;
    private String pausedText;
    private String finishedText;

    private ColorStateList defaultTextColor;
    private ColorStateList downloadingTextColor;
    private ColorStateList pausedTextColor;
    private ColorStateList finishedTextColor;

    private Drawable defaultBackground;
    private Drawable downloadingBackground;
    private Drawable pausedBackground;
    private Drawable finishedBackground;

    public DownloadButton(Context context) {
        super(context);
    }

    public DownloadButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (isInEditMode()) {
            return;
        }

        // The indices below are positions in R.styleable.DownloadButton; an attribute left out of
        // the layout yields null.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DownloadButton,
                defStyle, 0);

        defaultText = a.getString(1);
        downloadingText = a.getString(5);
        pausedText = a.getString(3);
        finishedText = a.getString(7);

        defaultTextColor = a.getColorStateList(0);
        downloadingTextColor = a.getColorStateList(4);
        pausedTextColor = a.getColorStateList(2);
        finishedTextColor = a.getColorStateList(6);

        defaultBackground = a.getDrawable(8);
        downloadingBackground = a.getDrawable(9);
        pausedBackground = a.getDrawable(10);
        finishedBackground = a.getDrawable(11);

        a.recycle();

        // Applies the values read above as status 0 right away, so the button starts in the
        // default look.
        setStatus(0);
        setOnClickListener(this);
    }

    public void setOnDownLoadClickListener(DownloadButtonCallback downloadClickListener) {
        this.downloadClickListener = downloadClickListener;
    }

    /**
     * Looks up the text, colour and background for the given code and applies them. Codes 0 to 3
     * pick the default, downloading, paused and finished sets. Any other code is still stored, but
     * it shows empty text with the default colour and background. A null colour or background
     * keeps the one already on the button, while the text is set even when it is null.
     */
    public void setStatus(int status) {
        String text = "";
        ColorStateList textColor = defaultTextColor;
        Drawable background = defaultBackground;

        this.status = status;

        switch (status) {
            case 0:
                text = defaultText;
                textColor = defaultTextColor;
                background = defaultBackground;
                break;
            case 1:
                text = downloadingText;
                textColor = downloadingTextColor;
                background = downloadingBackground;
                break;
            case 2:
                text = pausedText;
                textColor = pausedTextColor;
                background = pausedBackground;
                break;
            case 3:
                text = finishedText;
                textColor = finishedTextColor;
                background = finishedBackground;
                break;
            default:
                break;
        }

        setText(text);
        if (textColor != null) {
            setTextColor(textColor);
        }
        applyBackground(background);
    }

    private void applyBackground(Drawable background) {
        if (background != null) {
            // setBackground exists from API 16 on; older versions use setBackgroundDrawable, which
            // does the same job there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                setBackground(background);
            } else {
                setBackgroundDrawable(background);
            }
        }
    }

    /**
     * Forwards the enum's int value, so an enum whose value lies outside 0..3 falls into the
     * default branch above.
     */
    public void setStatus(DownloadStatus status) {
        setStatus(status.value);
    }

    @Override
    public void onClick(View v) {
        // Routes by the stored status: 0 calls onPauseClick, 1 calls onInstallClick, 2 calls
        // onRetryClick and 3 calls onCancelClick; other values do nothing. Each helper below skips
        // the call when no callback is set.
        switch (status) {
            case 0:
                invokeStartAction();
                break;
            case 1:
                invokeResumeAction();
                break;
            case 2:
                invokePauseAction();
                break;
            case 3:
                invokeFinishAction();
                break;
            default:
                break;
        }
    }

    private void invokePauseAction() {
        if (downloadClickListener != null) {
            downloadClickListener.onRetryClick();
        }
    }

    private void invokeFinishAction() {
        if (downloadClickListener != null) {
            downloadClickListener.onCancelClick();
        }
    }

    private void invokeStartAction() {
        if (downloadClickListener != null) {
            downloadClickListener.onPauseClick();
        }
    }

    private void invokeResumeAction() {
        if (downloadClickListener != null) {
            downloadClickListener.onInstallClick();
        }
    }
}
