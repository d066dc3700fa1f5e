/*
 * Bridges JavaScript calls from a WebView to registered API modules: script calls invoke with a
 * module name and method, ApiModuleManager finds the module, and the module runs the method with
 * optional params and callback. resume and release are forwarded so modules follow the host's
 * lifecycle.
 */
package com.rennonix.ga.javascript.handle.common;

import android.webkit.JavascriptInterface;

import com.rennonix.ga.base.util.GsonUtil;

public class TTJSInterface {
  private static final String TAG = TTJSInterface.class.getSimpleName();

  private ApiModuleManager moduleManager = new ApiModuleManager();

  public void addApiModule(IApiModule module) {
    moduleManager.addModule(module);
  }

  public IApiModule getApiModule(String moduleName) {
    return moduleManager.getModule(moduleName);
  }

  public void resume() {
    moduleManager.resume();
  }

  public void release() {
    moduleManager.release();
  }

  /**
   * Shorter overloads pass null for the missing params and callback.
   */
  @JavascriptInterface public String invoke(String name, String method) {
    return invoke(name, method, null, null);
  }

  @JavascriptInterface public String invoke(String name, String method, String param) {
    return invoke(name, method, param, null);
  }

  @JavascriptInterface public String invoke(String name, String method, String params, String callback) {
    IApiModule module = moduleManager.getModule(name);
    if (module != null) {
      return module.invoke(method, params, callback);
    } else {
      // An unknown module name returns ResultData with code -1 as JSON instead of throwing.
      return GsonUtil.getGson().toJson(new ResultData(-1));
    }
  }
}
