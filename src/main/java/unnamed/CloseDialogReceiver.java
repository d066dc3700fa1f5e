package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.rennonix.ga.client.floatwindow.sdk.FloatInterfaceService;

/**
 * System dialogs close when the home or recent-apps key is pressed; the float window's panels
 * close with them.
 */
public class CloseDialogReceiver extends BroadcastReceiver {
    final FloatInterfaceService service;

    public CloseDialogReceiver(FloatInterfaceService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String reason = intent.getStringExtra("reason");
        if ("homekey".equals(reason) || "recentapps".equals(reason)) {
            FloatWindowManager.getInstance().hidePanel();
        }
    }
}
