/*
 * Sends UI control actions by starting BlankActivity with a specific action string. The logout
 * helper first clears all notifications and logs out the network manager, then starts the UI
 * logout. Two of the helpers set only CLEAR_TOP; the home helper also adds NEW_TASK.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.BlankActivity;
import com.rennonix.ga.service.notice.INotificationEvent;

public class IntentActionUtil {
    public static void sendLogoutAction(Context ctx) {
        // Notifications are cleared and the network session is logged out before the UI intent is
        // started.
        EventCenter.notifyClients(INotificationEvent.class, "onRemoveAllNotification");
        ManagerProxy.getManager(INetworkManager.class).logout();
        Intent intent = new Intent();
        intent.setAction("com.rennonix.ga.action.logout");
        // No NEW_TASK flag is set here, unlike sendBlankToHomeAction, so callers should pass an
        // Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(ctx, BlankActivity.class);
        ctx.startActivity(intent);
        Log.i("IntentActionUtil", "send ui logout action.");
    }

    public static void sendKillUiAction(Context ctx) {
        Intent intent = new Intent();
        intent.setAction("com.rennonix.ga.action.killUI");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(ctx, BlankActivity.class);
        Log.i("IntentActionUtil", "send action kill ui");
        ctx.startActivity(intent);
    }

    public static void sendBlankToHomeAction(Context ctx) {
        Intent intent = new Intent();
        // The same action string that ActionRouter.routeIntent handles like HOME.
        intent.setAction("com.rennonix.ga.client.UI.BLANKTOHOME");
        // NEW_TASK lets this start from a non-Activity context; CLEAR_TOP removes activities above
        // an existing BlankActivity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(ctx, BlankActivity.class);
        ctx.startActivity(intent);
    }
}
