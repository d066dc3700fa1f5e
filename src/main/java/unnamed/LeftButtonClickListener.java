/*
 * Click handler for SwipePanel's left button. It calls onStart, which resets the float window
 * timer.
 */
package unnamed;

import android.view.View;

class LeftButtonClickListener
  implements View.OnClickListener
{
  final SwipePanel panel;

  LeftButtonClickListener(SwipePanel panel)
  {
    this.panel = panel;
  }

  public void onClick(View v)
  {
    panel.onStart();
  }
}
