/*
 * A bottom-styled dialog offering to quit team voice. The root, the group view, and the confirm
 * and keep-talking buttons all share one click listener built with this fragment. The host passes
 * a TeamVoiceJoinCallback through setListener, and the public rootView and listener fields let the
 * click listener reach both.
 */
package com.rennonix.ga.client.chatting.av.room;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rennonix.ga.R;
import com.rennonix.ga.client.widget.base.dialog.iosstyle.TTiOSStyleDialogFragment;

import unnamed.TeamVoiceJoinCallback;
import unnamed.TeamVoiceQuitClickListener;

public class TeamVoiceQuitDialogFragment extends TTiOSStyleDialogFragment {

  public View rootView;
  public TeamVoiceJoinCallback listener;

  public static TeamVoiceQuitDialogFragment newInstance() {
    return new TeamVoiceQuitDialogFragment();
  }

  @Override public void onCreate (Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The style is set in onCreate, before the dialog is built.
    setStyle(STYLE_NORMAL, R.style.bottom_dialog_dim_amount);
  }

  public void setListener (TeamVoiceJoinCallback listener) {
    this.listener = listener;
  }

  /**
   * Created at field initialisation, so it exists before createContentView attaches it.
   */
  View.OnClickListener clickListener = new TeamVoiceQuitClickListener(this);

  @Override protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    rootView = inflater.inflate(R.layout.dialog_team_voice_quit, container, false);
    // The root gets the listener too, so taps outside the inner views also reach it.
    rootView.setOnClickListener(clickListener);
    rootView.findViewById(R.id.group).setOnClickListener(clickListener);
    rootView.findViewById(R.id.confirm_quit_tv).setOnClickListener(clickListener);
    rootView.findViewById(R.id.keep_talking_tv).setOnClickListener(clickListener);
    return rootView;
  }
}
