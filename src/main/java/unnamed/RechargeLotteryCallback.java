/*
 * Result callback for a recharge lottery request. On success it reads the lottery list from
 * RechargeLotteryService, shows the lottery dialog if the list has entries, and then deletes the
 * game SDK lottery file. Failures are only logged with their code.
 */
package unnamed;

import com.rennonix.ga.base.config.AppConfig;
import com.rennonix.ga.base.util.FileUtils;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.home.HomeActivity;
import com.rennonix.ga.model.rechargelottery.RechargeLotteryInfo;

import java.util.List;

public class RechargeLotteryCallback extends ResultCallback {

    public RechargeLotteryCallback(HomeActivity activity, Object tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onResult(int ret, String msg, Object... values) {
        if (ret == 0) {
            Log.i(activity.tag, "request success");
            RechargeLotteryService service = ManagerProxy.getManager(RechargeLotteryService.class);
            List<RechargeLotteryInfo> infos = service.getRechargeLotteryInfoList();
            // A null or empty list skips the dialog but not the file deletion below.
            if (infos != null && infos.size() != 0) {
                activity.showRechargeLotteryDialog();
            }
            // Deleted on every success, whether or not the dialog was shown.
            FileUtils.deleteFile(AppConfig.getFileConfig().getGameSdkLotteryName());
        } else {
            // On failure the file stays in place.
            Log.i(activity.tag, "err code = " + ret);
        }
    }

    final HomeActivity activity;
}
