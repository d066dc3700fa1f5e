/*
 * Count-up for the experience "cur/next" label that can cross a level boundary. Below bonusBase it
 * shows current over bonusBase; from there on it shows the amount past bonusBase over bonusTotal.
 * When done, it redraws the bar from growInfo.
 */
package unnamed;

import android.widget.TextView;

class SecondaryTextCountUpTask extends TextCountUpTask {
  final GrowthProgressView growView;
  private int bonusBase;
  private int bonusTotal;

  public SecondaryTextCountUpTask(GrowthProgressView growView, TextView view, int current, int remaining, String format, int bonusBase, int bonusTotal) {
    super(growView, view, current, remaining, format);
    this.growView = growView;
    this.bonusBase = bonusBase;
    this.bonusTotal = bonusTotal;
  }

  @Override
  protected void onFinish() {
    growView.updateProgress(growView.growInfo, 0);
  }


  @Override
  protected String formatText() {
    if (current < bonusBase) {
      return String.format(this.format, new Object[]{Integer.valueOf(current), Integer.valueOf(bonusBase)});
    }
    else {
      return String.format(this.format, new Object[]{Integer.valueOf(current - bonusBase), Integer.valueOf(bonusTotal)});
    }
  }

}
