/*
 * Handles a tap on the shop page's right title text. It runs, in the page's WebView, the script
 * that the ui module holds for that text, and does nothing if the module is missing or is not a
 * UIModule.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.javascript.handle.common.IApiModule;
import com.rennonix.ga.javascript.handle.common.JSInvokeUtil;
import com.rennonix.ga.javascript.handle.common.UIModule;

class ShopClickListener implements View.OnClickListener {

  final ShopWebHandler owner;

  ShopClickListener(ShopWebHandler owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    IApiModule apiModule = owner.getBridgeClient().getApiModule("ui");
    if (apiModule instanceof UIModule) {
      UIModule uiModule = (UIModule) apiModule;
      JSInvokeUtil.evaluateJavaScript(owner.webView, uiModule.getRightTextRunMethod());
    }
  }
}
