/*
 * One countdown step, which reposts itself every second until the remaining time reaches zero.
 */
package unnamed;

class TickRunnable implements Runnable{

  final CountdownTimer timer;
  TickRunnable(CountdownTimer timer){
    this.timer = timer;
  }
  @Override
  public void run() {

    if (timer.remainingSeconds <= 0) {
      timer.stop();
    } else {
      // Decrements before display, so start(90000) first shows 01:29. The timer stops on the tick
      // after 00:00 is shown.
      timer.remainingSeconds -= 1;
      long remainingMiniutes = timer.remainingSeconds / 60;
      long remainingSecsPart = timer.remainingSeconds % 60;
      timer.textView.setText(String.format("%02d:%02d", remainingMiniutes, remainingSecsPart));
      timer.handler.postDelayed(this, 1000);
    }
  }
}
