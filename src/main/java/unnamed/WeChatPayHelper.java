/*
 * Starts a WeChat payment. pay creates the API object for the order's appId and checks that WeChat
 * is installed and that its API level supports payment. It then registers the appId and sends a
 * PayReq built from PayOrderParams. Either failed check only shows a toast; no callback or result
 * is returned.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatPayHelper {

	private IWXAPI wxApi;

	public void pay(Activity activity, PayOrderParams params) {

		wxApi = WXAPIFactory.createWXAPI(activity, params.appId);

		if (wxApi.isWXAppInstalled()) {
			// Below this API level, the unsupported-version toast is shown and no request is sent.
			boolean isPaySupported = wxApi.getWXAppSupportAPI() >= 0x22000001;

			if (isPaySupported) {

				wxApi.registerApp(params.appId);
				sendPayRequest(params);
			} else {
				Toast.makeText(activity, "您当前的微信版本暂不支持支付", Toast.LENGTH_SHORT)
						.show();
			}
		} else {
			Toast.makeText(activity, "尚未安装微信客户端", Toast.LENGTH_SHORT).show();
		}
	}

	private void sendPayRequest(PayOrderParams params) {
		PayReq req = new PayReq();
		req.appId = params.appId;
		req.partnerId = params.partnerId;
		req.prepayId = params.prepayId;
		req.nonceStr = params.nonceStr;
		// The source and target field names differ here: timestamp maps to timeStamp, and
		// packageName maps to packageValue.
		req.timeStamp = params.timestamp;
		req.packageValue = params.packageName;
		req.sign = params.sign;

		wxApi.sendReq(req);
	}
}
