/*
 * Shows a mm:ss countdown on a TextView, ticking once a second through a Handler and TickRunnable.
 * start highlights the view and restarts the ticks; stop clears the text, the background and any
 * pending tick.
 */
package unnamed;

import android.os.Handler;
import android.widget.TextView;

public class CountdownTimer {


  long remainingSeconds = 0;
  TextView textView;
  Handler handler = new Handler();

  public CountdownTimer(TextView textView) {
    this.textView = textView;
    onFinish();
  }

  public void onFinish() {

  }

  private Runnable tickRunnable = new TickRunnable(this);

  public void start(long secondsInFuture) {
    // Input is in milliseconds and is truncated to whole seconds, so 90500 gives 90.
    remainingSeconds = secondsInFuture / 1000;
    textView.setBackgroundResource(R.drawable.chatting_menu_item_frame_highlight);
    handler.removeCallbacks(tickRunnable);
    handler.post(tickRunnable);
  }

  public void stop() {
    textView.setText("");
    textView.setBackgroundResource(0);
    handler.removeCallbacks(tickRunnable);
  }
}
