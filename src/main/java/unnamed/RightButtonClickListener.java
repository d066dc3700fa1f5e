package unnamed;

import android.view.View;

/**
 * Clears VoicePlayer history and leaves the panel unchanged.
 */
class RightButtonClickListener
  implements View.OnClickListener
{
  final SwipePanel panel;

  RightButtonClickListener(SwipePanel paramSwipePanel)
  {
    panel = paramSwipePanel;
  }

  public void onClick(View paramView)
  {
    VoicePlayer.getInstance().clearHistory();
  }
}
