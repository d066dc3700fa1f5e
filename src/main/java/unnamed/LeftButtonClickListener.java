package unnamed;

import android.view.View;

/**
 * Calls the panel's onStart, the same as a long left swipe.
 */
class LeftButtonClickListener
  implements View.OnClickListener
{
  final SwipePanel panel;

  LeftButtonClickListener(SwipePanel paramSwipePanel)
  {
    panel = paramSwipePanel;
  }

  public void onClick(View paramView)
  {
    panel.onStart();
  }
}
