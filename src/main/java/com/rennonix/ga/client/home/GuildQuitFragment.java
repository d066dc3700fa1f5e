/*
 * A dialog fragment asks whether to quit, optionally with a confirm checkbox. The is_need_confirm
 * argument set by newInstance decides whether the checkbox is shown. Clicks on the root view, the
 * popup area and the quit and cancel buttons all go to one GuildQuitClickListener. That listener
 * reaches the callback and content view through the static accessors. Create it through
 * newInstance, because createContentView reads getArguments() and has no fallback when no bundle
 * was set.
 */
package com.rennonix.ga.client.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rennonix.ga.R;
import com.rennonix.ga.client.widget.base.dialog.iosstyle.TTiOSStyleDialogFragment;

import unnamed.GuildQuitCallback;
import unnamed.GuildQuitClickListener;

public class GuildQuitFragment extends TTiOSStyleDialogFragment {
  private View contentView;
  /**
   * Set through setCallback before the dialog is clicked, since the listener reads it through
   * getCallback; it stays null otherwise.
   */
  private GuildQuitCallback callbak;
  private View.OnClickListener clickListener = new GuildQuitClickListener(this);
  /**
   * Copied from the arguments each time the content view is built, so it matches what newInstance
   * was given.
   */
  private boolean needConfirm;

  // Accessors used by the click listener class.
  public static GuildQuitCallback getCallback(GuildQuitFragment fragment) {
    return fragment.callbak;
  }

  public static View getContentView(GuildQuitFragment fragment) {
    return fragment.contentView;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(STYLE_NORMAL, R.style.AliasContentDialogTheme);
  }

  public void setCallback(GuildQuitCallback callback) {
    this.callbak = callback;
  }

  @Override
  protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflated without a parent, so the layout's root layout params are not applied against a
    // container.
    contentView = inflater.inflate(R.layout.guild_popup_layout, null);
    contentView.setOnClickListener(clickListener);

    // The arguments must exist here; getBoolean yields false if the key is absent, which hides the
    // checkbox.
    needConfirm = getArguments().getBoolean("is_need_confirm");
    if (needConfirm) {
      contentView.findViewById(R.id.check_checkbox).setVisibility(View.VISIBLE);
    } else {
      contentView.findViewById(R.id.check_checkbox).setVisibility(View.GONE);
    }

    contentView.findViewById(R.id.popup_view).setOnClickListener(clickListener);
    contentView.findViewById(R.id.btn_quit_out).setOnClickListener(clickListener);
    contentView.findViewById(R.id.btn_quit_cancel).setOnClickListener(clickListener);
    return contentView;
  }

  public static GuildQuitFragment newInstance(boolean isNeedConfirm) {
    GuildQuitFragment fragment = new GuildQuitFragment();
    Bundle bundle = new Bundle();
    bundle.putBoolean("is_need_confirm", isNeedConfirm);
    fragment.setArguments(bundle);

    return fragment;
  }
}
