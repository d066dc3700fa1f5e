/*
 * Runs an Alipay payment on a new thread, keeping the caller's PayCallback in listener for the
 * result handler, and maps result status codes to messages.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;

public class AlipayHelper {

	PayCallback listener;
	
	/**
	 * Built with the helper, so the handler is tied to the constructing thread's Looper, and
	 * results are delivered there.
	 */
	Handler handler =  new AlipayResultHandler(this);

	public void pay(Activity activity, String orderString, PayCallback listener) {
		this.listener = listener;
		Runnable payRunnable =new AlipayTask(this, activity,orderString);
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}
		
		
	final String getStatusMessage(int status){

		String message = "";
		switch (status) {
	    case 9000:
	    	message = "支付成功";
	        break;
	    case 4000:
	    	message = "操作未成功";
	        break;
	    case 6001:
	    	message = "支付取消";
	        break;
		// Any code other than 9000, 4000 or 6001 gets the general failure text.
		default:
			message = "支付失败";
			break;
		}
		
		return message;
	}


}
