/*
 * Singleton entry point for T-coin payments. startAlipay and startWeChatPay each create a new
 * helper per call and start that payment. queryTbBalance issues an asynchronous GET whose response
 * TbBalanceHandler turns into a balance string for the listener.
 */
package unnamed;

import android.app.Activity;

import com.rennonix.ga.base.util.AsyncHttpRequestHandler;

public class TbPayManager {

    static final String LOG_TAG = TbPayManager.class.getSimpleName();

    /**
     * Package-private so the holder class can create the single instance.
     */
    TbPayManager() {}

    public static TbPayManager getInstance() {
        return TbPayManagerHolder.INSTANCE;
    }

    public void startAlipay(Activity activity, String orderString, PayCallback callback) {
        // A new helper per payment keeps each caller's listener separate. Because the helper
        // builds a Handler, this must run on a thread with a Looper.
        AlipayHelper alipayHelper = new AlipayHelper();
        alipayHelper.pay(activity, orderString, callback);
    }

    public void startWeChatPay(Activity activity, PayOrderParams params) {
        WeChatPayHelper weChatPayHelper = new WeChatPayHelper();
        weChatPayHelper.pay(activity, params);
    }

    /**
     * 查询Tb余额
     */
    public static void queryTbBalance(String balanceUrl, BalanceListener callBack) {
        // The handler's callbacks deliver the formatted balance, or "0 T币" when the query fails.
        AsyncHttpRequestHandler requestHandler = new TbBalanceHandler(callBack);
        FileDownloader.requestGet(balanceUrl, requestHandler);
    }
}
