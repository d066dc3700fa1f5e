/*
 * Payment outcome callback: Alipay passes out_trade_no on success and a status message on failure.
 */
package unnamed;

public interface PayCallback {
	
    void onSuccess(String result);
    void onFailed(String error);
}
