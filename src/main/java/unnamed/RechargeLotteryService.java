package unnamed;

import com.rennonix.ga.model.rechargelottery.RechargeLotteryInfo;

import java.util.List;

public interface RechargeLotteryService extends ServiceBase {

	void requestLotteryCapacity(String orderId, ResultCallback cb);

	List<RechargeLotteryInfo> getRechargeLotteryInfoList();

	/**
	 * @param doRefresh set true to do a refresh
	 */
	void removeRechargeLotteryInfo(RechargeLotteryInfo info, boolean doRefresh);
	/**
	 * @param doRefresh set true to do a refresh
	 */
	void removeRechargeLotteryInfoByKey(String id, boolean doRefresh);
	void clearRechargeLotteryInfo();

	String getSkipWebViewInfoKey();
	void markSkipWebViewInfo(String orderid);
}
