/*
 * Click handler that reports a tap to the title bar's listener with the fixed tag
 * "LEFT_GUILD_AREA", and does nothing when no listener is set.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.TitleBarView;

public class LeftGuildAreaClickListener implements View.OnClickListener {
  final TitleBarView titleBar;

  public LeftGuildAreaClickListener(TitleBarView titleBar) {
    this.titleBar = titleBar;
  }

  public void onClick(View v) {
    if (this.titleBar.listener != null)
      this.titleBar.listener.onTitleViewClick("LEFT_GUILD_AREA");
  }
}
