/*
 * Shows an empty-state placeholder made of one image and one line of text, inflated from
 * float_channel_empty_view into this frame. The two child views are looked up only outside edit
 * mode, so in the layout editor they stay null and the setters are meant for runtime use.
 */
package com.rennonix.ga.client.floatwindow.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.R;

public class FloatChannelEmptyView extends FrameLayout {

    private ImageView tipImage;
    private TextView tipText;

    public FloatChannelEmptyView(Context context) {
        super(context);
        initView();
    }

    public FloatChannelEmptyView(Context context, AttributeSet attrs) {
        // Delegates to the three-argument constructor with style 0, so the layout is inflated only
        // once.
        this(context, attrs, 0);
    }

    public FloatChannelEmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        if (!isInEditMode()) {
            LayoutInflater.from(getContext()).inflate(R.layout.float_channel_empty_view, this);
            tipImage = (ImageView) findViewById(R.id.empty_view_img);
            tipText = (TextView) findViewById(R.id.empty_view_text);
        }
    }

    public void setEmptyTips(int tipImgResId, String text) {
        setEmptyImageTips(tipImgResId);
        setEmptyTextTips(text);
    }

    public void setEmptyImageTips(int tipImgResId) {
        // The image is applied as the background rather than as the image source, so it is scaled
        // to the view's bounds.
        tipImage.setBackgroundResource(tipImgResId);
    }

    public void setEmptyTextTips(String text) {
        tipText.setText(text);
    }
}
