/*
 * Click handler that casts the clicked view to TabItemView and selects the tab it holds, so it
 * must only be set on tab item views.
 */
package unnamed;

import android.support.design.widget.TabLayout;
import android.view.View;

public class TabClickListener implements View.OnClickListener {
  final TabLayout layout;

  public TabClickListener(TabLayout layout) {
    this.layout = layout;
  }

  @Override
  public void onClick(View v) {
    ((TabItemView)v).getTab().select();
  }
}
