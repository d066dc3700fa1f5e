/*
 * Delivers an immediate send failure to a callback on the main thread with a null message;
 * BaseManager.sendRequest posts it when the send code is negative.
 */
package unnamed;

/**
 * 请求回调跑在UI线程Runnable
 *
 */
class CallbackResultRunnable implements Runnable{
	
	// 请求的拥有者
	final BaseManager owner;
	// 回调接口
	final ResultCallback callback;
	// 错误码
	final int result;
	
	CallbackResultRunnable(BaseManager owner, ResultCallback callback, int result) {
		super();
		this.owner = owner;
		this.callback = callback;
		this.result = result;
	}

	@Override
	public void run() {
		callback.onResult(result, null);
	}

}
