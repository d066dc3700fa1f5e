/*
 * Click handler that reports a tap to the title bar's listener with the fixed tag "GAME_TAB_AREA",
 * and does nothing when no listener is set.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.widget.base.TitleBarView;

public class GameTabAreaClickListener implements View.OnClickListener {
  final TitleBarView titleBar;

  public GameTabAreaClickListener(TitleBarView titleBar) {
    this.titleBar = titleBar;
  }

  public void onClick(View v) {
    if (this.titleBar.listener != null)
      this.titleBar.listener.onTitleViewClick("GAME_TAB_AREA");
  }
}
