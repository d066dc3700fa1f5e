/*
 * A frame that inflates an empty-list layout and switches it among loading, tips and reload panels
 * inside one content container. Every setter except hideContent makes the container visible and
 * hides the panels it does not show, so the last call decides the state. The view starts in the
 * loading state, with a rotating animation on the loading image that runs from construction.
 */
package com.rennonix.ga.client.widget.summer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.R;

public class ListEmptyView extends FrameLayout {

    private TextView tipsText;
    private View contentView;
    private View loadingView;
    private View reloadView;
    private View emptyTipsView;
    private ImageView loadingImage;
    private ImageView tipsImage;
    private Button reloadButton;

    public ListEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor nothing is inflated, so every view field stays null.
        if (isInEditMode()) {
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.empty_listview, this);
        tipsText = (TextView) findViewById(R.id.tv_no_content_tips);
        loadingView = findViewById(R.id.ll_data_loading_layout);
        reloadView = findViewById(R.id.ll_data_failed_layout);
        emptyTipsView = findViewById(R.id.iv_no_content_tips);
        loadingImage = (ImageView) findViewById(R.id.iv_green_circle);
        tipsImage = (ImageView) findViewById(R.id.iv_no_content_image);
        reloadButton = (Button) findViewById(R.id.btn_re_loading);
        contentView = findViewById(R.id.iv_empty_content);
        setShowLoading();

        final Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_rotate_loading);
        loadingImage.startAnimation(animation);
    }

    public void hideContent() {
        // INVISIBLE keeps the container's space in the layout; any setter below makes it visible
        // again.
        contentView.setVisibility(INVISIBLE);
    }

    /**
     * Leaves the visibility of the tips text and image as earlier setters left them. So after
     * setEmptyImageTips, the new text is set but stays hidden.
     */
    public void setEmptyTips(String tips) {
        contentView.setVisibility(VISIBLE);
        reloadView.setVisibility(GONE);
        loadingView.setVisibility(GONE);
        emptyTipsView.setVisibility(VISIBLE);
        tipsText.setText(tips);
    }

    public void setEmptyTips(String tips, int imageResource) {
        contentView.setVisibility(VISIBLE);
        reloadView.setVisibility(GONE);
        loadingView.setVisibility(GONE);
        emptyTipsView.setVisibility(VISIBLE);
        tipsImage.setVisibility(VISIBLE);
        // Applied as the background rather than the image source, so it is scaled to the view's
        // bounds.
        tipsImage.setBackgroundResource(imageResource);
        tipsText.setVisibility(VISIBLE);
        tipsText.setText(tips);
    }

    /**
     * Image-only tips hide the text; setEmptyTextTips and the text-and-image setEmptyTips show it
     * again. setEmptyTextTips hides the image; the image-taking setters show it again.
     */
    public void setEmptyImageTips(int imageResource) {
        contentView.setVisibility(VISIBLE);
        reloadView.setVisibility(GONE);
        loadingView.setVisibility(GONE);
        tipsText.setVisibility(GONE);
        tipsImage.setVisibility(VISIBLE);
        emptyTipsView.setVisibility(VISIBLE);
        tipsImage.setBackgroundResource(imageResource);
    }

    public void setEmptyTextTips(String tips) {
        contentView.setVisibility(VISIBLE);
        reloadView.setVisibility(GONE);
        loadingView.setVisibility(GONE);
        tipsImage.setVisibility(GONE);
        emptyTipsView.setVisibility(VISIBLE);
        tipsText.setVisibility(VISIBLE);
        tipsText.setText(tips);
    }

    /**
     * Besides registering the listener, this switches to the reload panel, so the listener cannot
     * be set without showing that panel.
     */
    public void setReloadClickListener(OnClickListener onBtnReloadClick) {
        contentView.setVisibility(VISIBLE);
        emptyTipsView.setVisibility(GONE);
        loadingView.setVisibility(GONE);
        reloadView.setVisibility(VISIBLE);
        reloadButton.setOnClickListener(onBtnReloadClick);
    }

    public void setShowLoading() {
        setShowLoading(true);
    }

    /**
     * With false, all three panels are GONE while the container stays visible, which leaves an
     * empty area.
     */
    public void setShowLoading(boolean show) {
        contentView.setVisibility(VISIBLE);
        emptyTipsView.setVisibility(GONE);
        reloadView.setVisibility(GONE);
        if (show) {
            loadingView.setVisibility(VISIBLE);
        } else {
            loadingView.setVisibility(GONE);
        }
    }
}
