/*
 * Exposes payment actions to page script under the module name "recharge": the constructor
 * registers five handlers in the inherited methodMap, and a dispatch by method name runs the
 * matching IApiMethod. The two payment handlers parse the page's parameter string into a
 * PayOrderParams and check its signature through verify. Only a verified order is handed to
 * TbPayManager, and the Alipay path reports its outcome through a toast and the activity result.
 * The two open handlers launch an installed app by package name, and release empties methodMap, so
 * no handler can be dispatched afterwards.
 */
package com.rennonix.ga.javascript.handle.common;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.plugin.recharge.RechargeConfig;

import unnamed.BalanceHolder;
import unnamed.JsCallback;
import unnamed.PayCallback;
import unnamed.PayOrderParams;
import unnamed.ProductUtil;
import unnamed.SignUtil;
import unnamed.TbPayManager;
import unnamed.UiHelper;

public class RechargeModule extends BaseModule implements IApiModule {
  static final String TAG = RechargeModule.class.getSimpleName();
  public static final String MODULE_NAME = "recharge";
  private static final String WECHATPAY = "wechatPay";
  private static final String ALIPAY = "aliPay";
  private static final String OPENALIPAY = "openAlipay";
  private static final String OPENWECHAT = "openWechat";
  private static final String DISABLEWECHAT = "disableWechat";

  public RechargeModule(Activity act, WebView web) {
    super(act, web);

    // Keys are the string constants above, so script must pass these exact names as the method
    // argument.
    methodMap.put(WECHATPAY, wechatPay);
    methodMap.put(ALIPAY, aliPay);
    methodMap.put(OPENALIPAY, openAlipay);
    methodMap.put(OPENWECHAT, openWechat);
    methodMap.put(DISABLEWECHAT, disableWechat);
  }

  @Override public String moduleName() {
    return MODULE_NAME;
  }

  private IApiMethod aliPay = new IApiMethod() {
    @Override public String invoke(String params, JsCallback callback) {
      PayOrderParams order = new PayOrderParams();
      order.parsePayParams(params);

      // An order whose signature check fails is never passed to the payment manager, and the user
      // only sees a failure toast.
      if (verify(order)) {
        TbPayManager.getInstance().startAlipay(activity, order.payParams,
            new PayCallback() {
              @Override public void onSuccess(String message) {
                Log.d(TAG, "alipay success orderNo:" + message);
                UiHelper.showToastMessage(activity, "支付成功");
                // The result is set before finish so the activity that started this one receives
                // the success code, and the static flag marks that a balance query is due.
                setRechargeGoodResult();
                RechargeConfig.isNeedDoTcoinQuery = true;
                activity.finish();
              }

              @Override public void onFailed(String code) {
                Log.e(TAG, "alipay failure code :" + code);
                UiHelper.showToastMessage(activity, code);
                // Failure sets the failure code but leaves the activity open.
                setRechargeBadResult();
              }
            });
      } else {
        Log.e(TAG, "verify alipay recharge params failure");
        UiHelper.showToastMessage(activity, "参数校验失败");
      }

      // Outcomes travel through the callbacks and the activity result, not the return value, so
      // script always gets an empty string here.
      return "";
    }
  };

  private IApiMethod wechatPay = new IApiMethod() {
    @Override public String invoke(String params, JsCallback callback) {
      PayOrderParams order = new PayOrderParams();
      order.parseSignParams(params);
      BalanceHolder.balance = order.appId;

      if (verify(order)) {
        // Unlike aliPay, no callback is passed, so this module neither shows a result toast nor
        // sets the activity result for this path.
        TbPayManager.getInstance().startWeChatPay(activity, order);
      } else {
        Log.e(TAG, "verify wxpay recharge params failure");
        UiHelper.showToastMessage(activity, "参数校验失败");
      }

      return "";
    }
  };

  private IApiMethod openWechat = new IApiMethod() {
    @Override public String invoke(String params, JsCallback callback) {
      Intent intent;
      try {
        // When the package is not installed, getLaunchIntentForPackage returns null, setFlags then
        // throws, and the catch shows a not-installed toast instead.
        intent = activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        activity.startActivity(intent);
      } catch (Exception e) {
        UiHelper.showToastMessage(activity, "尚未安装微信客户端");
      }
      return "";
    }
  };

  private IApiMethod openAlipay = new IApiMethod() {
    @Override public String invoke(String params, JsCallback callback) {
      Intent intent;
      try {
        intent = activity.getPackageManager()
            .getLaunchIntentForPackage("com.eg.android.AlipayGphone");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        activity.startActivity(intent);
      } catch (Exception e) {
        UiHelper.showToastMessage(activity, "尚未安装支付宝客户端");
      }
      return "";
    }
  };

  private IApiMethod disableWechat = new IApiMethod() {
    @Override public String invoke(String params, JsCallback callback) {
      // Returns the text "false" for an official product and "true" otherwise.
      return ProductUtil.isOfficialProduct() ? "false" : "true";
    }
  };

  /**
   * Both payment handlers depend on this check of payParams against signature with a fixed key.
   */
  final boolean verify(PayOrderParams payInfo) {
    Log.d(TAG, "recharge order info:" + payInfo);
    boolean ret = SignUtil.verify(payInfo.payParams, payInfo.signature, "YOUR_SIGN_KEY");
    return ret;
  }

  @Override public void release() {
    methodMap.clear();
  }

  /**
   * The codes 4096 and 4097 set here are what the starting activity receives for success and
   * failure.
   */
  public void setRechargeGoodResult() {
    activity.setResult(4096);
  }

  public void setRechargeBadResult() {
    activity.setResult(4097);
  }
}
