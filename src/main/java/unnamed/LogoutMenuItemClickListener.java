/*
 * Handles taps in the dialog built by ActionDialogHelper. It dismisses the dialog first; position
 * 0 then shuts the app down and position 1 starts an account switch, while other positions only
 * dismiss.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.service.notice.INotificationEvent;

class LogoutMenuItemClickListener implements AdapterView.OnItemClickListener {
    final ActionDialogHelper owner;

    LogoutMenuItemClickListener(ActionDialogHelper theActionDialogHelper) {
        owner = theActionDialogHelper;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // dialog is null until showActionDialog has run, so the check avoids dismissing nothing.
        if (owner.dialog != null) {
            owner.dialog.dismiss();
        }
        switch (position) {
            // Close app: reports close_tt with the current uid, clears all notifications through
            // EventCenter, stores exit_flag 1, unbinds both network connections, broadcasts the
            // kill-UI action and finishes the activity.
            case 0:
                Log.i("logout", "will send unbind");
                StatisticReporter.reportEvent(owner.activity, "close_tt", String.valueOf(ManagerProxy.getManager(AccountService.class).getMyUid()));
                EventCenter.notifyClients(INotificationEvent.class, "onRemoveAllNotification");
                ResourceHelper.getPreferencesProxy("tt_voice_app").putInt("exit_flag", 1);
                ManagerProxy.getManager(INetworkManager.class).unbindBoth();
                IntentActionUtil.sendKillUiAction(owner.activity);
                owner.activity.finish();
                break;
            case 1:
                Log.i("logout", "change account");
                // Reports change_account with the current uid, then hands the logout to
                // IntentActionUtil.
                StatisticReporter.reportEvent(owner.activity, "change_account", String.valueOf(ManagerProxy.getManager(AccountService.class).getMyUid()));
                IntentActionUtil.sendLogoutAction(owner.activity);
                break;
            default:
                break;
        }
    }
}
