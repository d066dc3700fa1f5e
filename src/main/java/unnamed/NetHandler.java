/*
 * Runs on NetCore's HandlerThread and turns message codes into calls on NetCore, ConnectionCore
 * and LoginManager, handing notifier callbacks to NetCore's executor. Connection codes 201, 202
 * and 203/204 set NetCore.status and report states 1, 2 and 0, with msg.obj as the address and
 * msg.arg1 as the port.
 */
package unnamed;

import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.ResourceHelper;

class NetHandler extends Handler {

    final NetCore core;

    NetHandler(NetCore core, Looper looper) {
        super(looper);
        this.core = core;
    }

    @Override
    public void handleMessage(Message msg) {
        Log.d(NetCore.TAG, "handleMessage msg:%d", msg.what);
        switch (msg.what) {
            case 103: // network state changed
                core.networkInfo = (NetworkInfo) msg.obj;
                // A connected network starts the connection; when updateNetworkType returns false,
                // nothing further happens.
                if (core.updateNetworkType(core.networkInfo)) {
                    if (core.networkInfo != null) {
                        if (core.networkInfo.isConnected()) {
                            core.connection.startConnection();
                            break;
                        }
                        core.connection.closeConnection();
                        break;
                    }
                }
                break;
            case 201:
                core.status = 201;
                core.dispatchStatus(1, (String) msg.obj, msg.arg1);
                break;
            case 202:
                core.status = 202;
                core.dispatchStatus(2, (String) msg.obj, msg.arg1);
                // Auto-login is started before the connected notification is queued.
                LoginManager.getInstance().autoLogin();
                core.notifyConnected();
                break;
            case 203:
            // 203 and 204 are treated alike, and both record status 204.
            case 204:
                core.status = 204;
                core.dispatchStatus(0, (String) msg.obj, msg.arg1);
                core.notifyDisconnected();
                break;
            case 601: // kicked out
                String mes = (String) msg.obj;
                // The kick-out text is saved to preferences before the session is reset and the
                // notifier is told.
                ResourceHelper.getPreferencesProxy("tt_voice_app").putString("kick_out_info", mes);
                core.resetSession();
                core.executor.execute(new NotifyKickOutTask(this, mes));
                break;
            case 602:
                LoginManager.getInstance().resetSession();
                ConnectionCore.getInstance().closeConnection();
                break;
            case 603: // auto login failed
                // StatisticFlushTask also sends this code, with -9999. The code and message are
                // saved, then the session resets as it does for a kick-out.
                int code = msg.arg1;
                String info = (String) msg.obj;
                ResourceHelper.getPreferencesProxy("tt_voice_app").putInt("auto_login_failed_info", code);
                ResourceHelper.getPreferencesProxy("tt_voice_app").putString("auto_login_failed_msg", info);
                core.resetSession();
                core.executor.execute(new NotifyLoginFailedTask(this, code, info));
                break;
            case 701:
                // Starts the connection again with no network check.
                core.connection.startConnection();
                break;
        }
    }

}
