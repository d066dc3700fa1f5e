/*
 * Broadcast receiver that forwards a finish request to the held FinishActivity, passing along the
 * finish type carried in the intent.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.rennonix.ga.client.common.app.FinishActivity;

public class FinishReceiver extends BroadcastReceiver {
    final FinishActivity activity;

    public FinishReceiver(FinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only this finish action is acted on; any other action is ignored.
        if (intent.getAction().equals("com.rennonix.ga.client.UI.FINISH")) {
            // A missing type extra arrives as 0.
            int type = intent.getIntExtra("com.rennonix.ga.param.finish_type", 0);
            activity.handleFinish(type);
        }
    }
}
