/*
 * Status panel that switches among a loading spinner, a message with an optional icon, and a retry
 * button by toggling its child layouts. Each show method makes the whole view visible and hides
 * the sections it does not use; hide() hides the whole view. Children are inflated and found only
 * outside edit mode, so in the layout editor all the fields stay null.
 */
package com.rennonix.ga.client.widget.summer.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.R;

import unnamed.MessageView;

/**
 * 活动界面处理状态显示
 */
public class HandleProgressView extends FrameLayout implements MessageView {

  private View progressLayout;
  private View messageLayout;
  private View loadingLayout;
  private View buttonLayout;

  private ImageView spinnerView;
  private ImageView iconView;
  private TextView titleText;
  private Button retryButton;

  @Override
  public void hide() {
    setVisibility(View.GONE);
  }

  @Override
  public void showLoading() {
    // This is the only method that makes progressLayout visible; the other show methods leave it
    // as it was.
    setVisibility(View.VISIBLE);
    progressLayout.setVisibility(View.VISIBLE);
    messageLayout.setVisibility(View.GONE);
    buttonLayout.setVisibility(View.GONE);
    loadingLayout.setVisibility(View.VISIBLE);
  }

  @Override
  public void showRetryButton(View.OnClickListener listener) {
    setVisibility(View.VISIBLE);
    messageLayout.setVisibility(View.GONE);
    loadingLayout.setVisibility(View.GONE);
    buttonLayout.setVisibility(View.VISIBLE);
    // Replaces any earlier retry listener.
    retryButton.setOnClickListener(listener);
  }

  @Override
  public void setMessage(String message) {
    setVisibility(View.VISIBLE);
    buttonLayout.setVisibility(View.GONE);
    loadingLayout.setVisibility(View.GONE);

    // Hides any icon left by setMessageWithIcon, so a plain message shows only the title.
    iconView.setVisibility(View.GONE);
    messageLayout.setVisibility(View.VISIBLE);
    titleText.setVisibility(View.VISIBLE);
    titleText.setText(message);
  }

  @Override
  public void setMessageWithIcon(String message, int iconRes) {
    setVisibility(View.VISIBLE);
    buttonLayout.setVisibility(View.GONE);
    loadingLayout.setVisibility(View.GONE);

    messageLayout.setVisibility(View.VISIBLE);
    iconView.setVisibility(View.VISIBLE);
    // The icon is set as the background, so it is stretched to the ImageView's bounds.
    iconView.setBackgroundResource(iconRes);
    titleText.setText(message);
  }

  public HandleProgressView(Context context, AttributeSet attrs) {
    super(context, attrs);

    if (!isInEditMode()) {
      LayoutInflater.from(context).inflate(R.layout.summer_handle_progress_layout, this);
      titleText = (TextView) findViewById(R.id.progress_title);
      loadingLayout = findViewById(R.id.progress_status_layout);
      buttonLayout = findViewById(R.id.progress_button_layout);
      messageLayout = findViewById(R.id.progress_message_layout);
      spinnerView = (ImageView) findViewById(R.id.progress_spinner);
      iconView = (ImageView) findViewById(R.id.progress_message_image);
      retryButton = (Button) findViewById(R.id.progress_button);
      progressLayout = findViewById(R.id.progress_layout);

      // The spinner animation starts once here and keeps running while loadingLayout is hidden.
      spinnerView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.handle_progress_anim));
    }
  }
}
