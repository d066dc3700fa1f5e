/*
 * Runs on the payment thread, making a blocking Alipay SDK pay call with the order string and
 * posting the raw result to the helper's handler as message 1.
 */
package unnamed;

import android.app.Activity;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayTask implements Runnable{

	final AlipayHelper owner;
	
	final Activity activity;
	
	final String orderInfo;
	
	AlipayTask(AlipayHelper owner,Activity activity,String orderInfo){
		this.owner = owner;
		
		this.activity = activity;
		this.orderInfo = orderInfo;
	}

	@Override
	public void run() {

		PayTask alipay = new PayTask(activity);
    	
    	String result = alipay.pay(orderInfo, true);

		Message msg = new Message();
		// 1 is the only message code the result handler acts on.
		msg.what = 1;
		msg.obj = result;
		owner.handler.sendMessage(msg);
	}
}
