/*
 * Receives the raw Alipay result string posted by the payment thread and reads its resultStatus.
 * Status 9000 reports the out_trade_no value, possibly empty, through the owner's listener as
 * success. Any other status is mapped to a message and reported as failure.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class AlipayResultHandler extends Handler{
	
	final AlipayHelper owner;
	
	AlipayResultHandler(AlipayHelper owner){
		super();
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
        try {
			String result = (String) msg.obj;
			switch (msg.what) {
				case 1: {
					String status = "resultStatus=";
					int start = result.indexOf(status);
					int end = result.indexOf("};memo=");
					// The extra 1 skips the opening brace, so resultStatus={9000};memo= yields
					// 9000.
					String resultStatus = result.substring(start + status.length() + 1, end);

					if ("9000".equals(resultStatus)) { // success

						String outTradeNo = "";
						try {
							String outTradeNoKey = "out_trade_no=\"";
							int outTradeNoIndex = result.indexOf(outTradeNoKey);
							if (outTradeNoIndex >= 0) {
								String outTradeNo2 = result.substring(outTradeNoIndex + outTradeNoKey.length());
								int end2 = outTradeNo2.indexOf("\"");
								// With no closing quote, end2 is -1 and substring throws; the
								// catch leaves outTradeNo empty.
								outTradeNo = outTradeNo2.substring(0, end2);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

						if (null != owner.listener) {
							owner.listener.onSuccess(outTradeNo);
						}
					} else {
						// A non-numeric status throws here, and the outer catch swallows it
						// without calling the listener.
						int statusCode = Integer.valueOf(resultStatus);
						String msgStatus = owner.getStatusMessage(statusCode);

						if (null != owner.listener) {
							owner.listener.onFailed(msgStatus);
						}
					}
					break;
				}
			}
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
}
