/*
 * A frame that inflates a layout holding three alternative panels, for loading, empty and error.
 * The caller shows exactly one of them, or none, through the show and hide methods. Two buttons in
 * the layout report clicks to an EmptyViewListener. A rotating animation on the loading image
 * starts at construction and is not stopped anywhere in this class.
 */
package com.rennonix.ga.client.widget.summer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.rennonix.ga.R;

import unnamed.EmptyViewListener;

public class InterestGroupEmptyView extends FrameLayout implements View.OnClickListener {
    private View loadingView;
    private View emptyStateView;
    private View errorStateView;

    private EmptyViewListener emptyViewListener;

    public void setOnEmptyViewListener(EmptyViewListener emptyViewListener) {
        this.emptyViewListener = emptyViewListener;
    }

    public InterestGroupEmptyView(Context context) {
        this(context, null);
    }

    public InterestGroupEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InterestGroupEmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflates straight into this frame, so the panels found below are children of this view.
        // The lookups expect the layout to contain every one of these ids.
        LayoutInflater.from(context).inflate(R.layout.view_interest_group_recomment_list_empty, this);
        loadingView = findViewById(R.id.ll_interest_group_list_loading_state);
        emptyStateView = findViewById(R.id.ll_interest_group_list_empty_state);
        errorStateView = findViewById(R.id.ll_interest_group_list_error_state);
        findViewById(R.id.btn_re_loading).setOnClickListener(this);
        findViewById(R.id.btn_interest_group_list_error_reload).setOnClickListener(this);
        final Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_rotate_loading);
        final View loadingImage = findViewById(R.id.iv_green_circle);
        loadingImage.startAnimation(animation);
    }

    @Override
    public void onClick(View v) {
        // btn_re_loading maps to onActionClick and the error panel's reload button maps to
        // onReloadClick. Clicks that come before setOnEmptyViewListener are dropped.
        switch (v.getId()) {
            case R.id.btn_re_loading:
                if (emptyViewListener != null) {
                    emptyViewListener.onActionClick();
                }
                break;
            case R.id.btn_interest_group_list_error_reload:
                if (emptyViewListener != null) {
                    emptyViewListener.onReloadClick();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Each show method sets one panel VISIBLE and the other two GONE, so the methods can be called
     * in any order without leftover state.
     */
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        emptyStateView.setVisibility(View.GONE);
        errorStateView.setVisibility(View.GONE);
    }

    public void showEmpty() {
        loadingView.setVisibility(View.GONE);
        emptyStateView.setVisibility(View.VISIBLE);
        errorStateView.setVisibility(View.GONE);
    }

    public void showError() {
        loadingView.setVisibility(View.GONE);
        emptyStateView.setVisibility(View.GONE);
        errorStateView.setVisibility(View.VISIBLE);
    }

    public void hideAllStates() {
        loadingView.setVisibility(View.GONE);
        emptyStateView.setVisibility(View.GONE);
        errorStateView.setVisibility(View.GONE);
    }
}
