/*
 * Any message, whatever its contents, asks the PullDownView's load-data listener to refresh, if
 * one is set. The implicit Handler constructor binds to the creating thread's Looper, so refresh
 * runs there.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.rennonix.ga.client.widget.base.PullDownView;

public class PullDownHandler extends Handler {
    final PullDownView pullDownView;

    public PullDownHandler(PullDownView pullDownView) {
        this.pullDownView = pullDownView;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (PullDownView.getLoadDataListener(pullDownView) != null) {
            PullDownView.getLoadDataListener(pullDownView).refresh();
        }
    }
}
