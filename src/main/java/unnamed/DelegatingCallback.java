package unnamed;

/**
 * 在处理完某些逻辑后再通知主动调用者的回调
 *
 */
public abstract class DelegatingCallback extends ResultCallback {

	/**
	 * The listener must be set before the result arrives, or no completion is signalled.
	 */
	public void setListener(CompletionListener listener) {
		this.listener = listener;
	}

	// 结束回调
	private CompletionListener listener;

	/**
	 * 委托回调构造方法
	 * @param owner 委托调用方
	 */
	public DelegatingCallback(Object owner) {
		super(owner);
	}

	/**
	 * The listener fires only after handleResult returns, for failure codes as well. If
	 * handleResult throws, the listener is not called.
	 */
	@Override
	public void onResult(int result, String msg, Object... args) {
		// handle and wait for completing
		handleResult(result, msg, args);

		if (listener != null) {
			listener.onComplete();
		}
	}
	
	/**
	 * 回调的逻辑, 该方法执行完毕后, 才会触发主动调用者的结束回调
	 * @param result 网络回调码
	 * @param msg
	 * @param args
	 */
	public abstract void handleResult(int result, String msg, Object... args);
	

}
