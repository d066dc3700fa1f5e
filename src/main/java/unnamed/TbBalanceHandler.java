/*
 * Parses the balance query response, whose JSON carries head.result, head.message and an optional
 * body.balance. A result of "1" yields "<balance> T币", which is cached under key_tb_balance and
 * passed to the listener. An error result, a parse error or a network failure reports "0 T币"
 * without touching the cache. The listener may be null, in which case results are only logged and
 * cached.
 */
package unnamed;

import com.rennonix.ga.base.util.AsyncHttpRequest;
import com.rennonix.ga.base.util.AsyncHttpRequestHandler;
import com.rennonix.ga.base.util.Log;

import org.json.JSONObject;

final class TbBalanceHandler extends AsyncHttpRequestHandler {

    final BalanceListener listener;

    TbBalanceHandler(BalanceListener callBack) {
        listener = callBack;
    }

    @Override
    public void onSuccess(AsyncHttpRequest request) {
        String ret = new String(request.getResponseData());

        // Reported from the catch. It changes only if the exception is thrown after the formatted
        // balance is set, such as during the cache put or the listener call.
        String balanceStr = "0 T币";

        try {
            JSONObject jsonObject = new JSONObject(ret);

            // A missing head makes optJSONObject return null, and the exception lands in the
            // catch. A missing result or message key throws there too.
            String result = jsonObject.optJSONObject("head").getString("result");
            String message = jsonObject.optJSONObject("head").getString("message");
            // With no body or balance key, success reports "0 T币".
            String balance = "0";

            if ("1".equals(result)) {
                // 有 body 时才有 balance
                if (jsonObject.has("body") && jsonObject.optJSONObject("body") != null && jsonObject.optJSONObject("body").has("balance")) {
                    balance = jsonObject.optJSONObject("body").getString("balance");
                }

                Log.d(TbPayManager.LOG_TAG, "query tb balance success:" + balance);
                // For example, balance "30" becomes "30 T币".
                balanceStr = String.format("%s T币", balance);
                SimpleCache.put("key_tb_balance", balanceStr);

                if (null != listener) {
                    listener.onBalanceLoaded(balanceStr);
                }
            } else {
                Log.e(TbPayManager.LOG_TAG, String.format("query tb balance error code: %s , msg: %s", result, message));

                if (null != listener) {
                    listener.onBalanceLoaded("0 T币");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

            if (null != listener) {
                listener.onBalanceLoaded(balanceStr);
            }
        }
    }

    @Override
    public void onFailure(AsyncHttpRequest request, Throwable error) {
        Log.e(TbPayManager.LOG_TAG, "query tb balance error:" + error.getMessage());

        if (null != listener) {
            listener.onBalanceLoaded("0 T币");
        }
    }
}
