/*
 * Counts a number in a TextView up by a total amount, holding the view only through a weak
 * reference. It reposts itself on the view's handler every millisecond until the amount is used
 * up, then calls onFinish. It stops silently once the activity is finishing or the view is gone.
 * Subclasses change the text through formatText and the final redraw through onFinish.
 */
package unnamed;

import android.widget.TextView;

import java.lang.ref.WeakReference;

class TextCountUpTask implements Runnable {
  final GrowthProgressView growView;
  private WeakReference<TextView> textRef;
  protected String format;
  protected int current;
  private int remaining;
  private int step;
  private int delay;

  public TextCountUpTask(GrowthProgressView growView, TextView view, int current, int remaining, String format) {
    this.growView = growView;
    step = 1;
    textRef = new WeakReference<>(view);
    this.current = current;
    this.remaining = remaining;
    this.format = format;
    // Larger amounts step by remaining/100 to stay near 100 ticks. For example, 250 gives step 2
    // and 125 ticks.
    if (remaining > 100) {
      step = remaining / 100;
    }
    delay = 1;
  }

  protected String formatText() {
    return String.format(format, new Object[]{Integer.valueOf(current)});
  }

  protected void onFinish() {
    growView.updateExpText(growView.growInfo);
    growView.updateLevelText(growView.growInfo);
  }

  @Override
  public void run() {
    if (!growView.activity.isFinishing() && remaining > 0) {
      TextView view = textRef.get();
      if (view != null) {
        current += step;
        remaining -= step;
        view.setText(formatText());
        // It reposts before checking the end; the next run sees remaining <= 0 and stops, so
        // onFinish fires once.
        growView.handler.postDelayed(this, (long) delay);
        if (remaining <= 0) {
          onFinish();
        }
      }
    }
  }
}
