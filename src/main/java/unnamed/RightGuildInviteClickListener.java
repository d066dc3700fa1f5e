/*
 * Click handler that reports a tap to the title bar's listener with the fixed tag
 * "RIGHT_GUILD_INVITE", and does nothing when no listener is set.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.TitleBarView;

public class RightGuildInviteClickListener implements View.OnClickListener {
  final TitleBarView titleBar;

  public RightGuildInviteClickListener(TitleBarView titleBar) {
    this.titleBar = titleBar;
  }

  public void onClick(View v) {
    if (this.titleBar.listener != null)
      this.titleBar.listener.onTitleViewClick("RIGHT_GUILD_INVITE");
  }
}
