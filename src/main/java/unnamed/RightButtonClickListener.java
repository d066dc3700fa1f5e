package unnamed;

import android.view.View;

/**
 * Clears the float window's voice history and leaves the panel unchanged.
 */
class RightButtonClickListener
  implements View.OnClickListener
{
  final SwipePanel panel;

  RightButtonClickListener(SwipePanel swipePanel)
  {
    panel = swipePanel;
  }

  public void onClick(View v)
  {
    FloatWindowManager.getInstance().clearHistory();
  }
}
