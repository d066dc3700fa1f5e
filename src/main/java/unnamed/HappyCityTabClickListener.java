/*
 * Click handler shared by all tab views. It reports the tapped tab's position in the owner's
 * container to the title bar listener as a decimal string, so a tap on the third tab sends "2".
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.base.util.Log;

class HappyCityTabClickListener implements View.OnClickListener {
  final HappyCityTabView owner;

  HappyCityTabClickListener(HappyCityTabView owner) {
    this.owner = owner;  }

  public void onClick(View v) {
    if (this.owner.titleBarView.listener != null) {
      Log.i("TitleBarHappyTabView", "onHappyTabClick index " + this.owner.tabContainer.indexOfChild(v));
      this.owner.titleBarView.listener.onTitleViewClick(String.valueOf(this.owner.tabContainer.indexOfChild(v)));
    }
  }
}
