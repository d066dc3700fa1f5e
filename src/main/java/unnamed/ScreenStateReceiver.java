/*
 * Starts the top-task poll when the screen turns on and cancels it when the screen turns off,
 * working through the scanner's handler thread.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.StringUtils;

class ScreenStateReceiver extends BroadcastReceiver {
    final TopTaskScanner ttScanner;

    ScreenStateReceiver(TopTaskScanner owner) {
        this.ttScanner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Null intents and blank actions are ignored, and other actions fall through the switch
        // with no effect.
        if (intent != null && !StringUtils.isBlank(intent.getAction())) {
            switch (intent.getAction()) {
                case Intent.ACTION_SCREEN_ON:
                    Log.d("TopTaskScan", "screen on, start scanning.");
                    ttScanner.scanHandler.post(ttScanner.scanTask);
                    break;
                case Intent.ACTION_SCREEN_OFF:
                    Log.d("TopTaskScan", "screen off, stop scanning.");
                    // The poller reschedules itself only from its own run, so once the pending
                    // poll is removed, polling stays stopped until the next screen-on.
                    ttScanner.scanHandler.removeCallbacks(ttScanner.scanTask);
                    break;
            }
        }
    }
}
