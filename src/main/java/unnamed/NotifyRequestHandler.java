/*
 * Finishes the async HTTP request made before an activity notification is posted. The notification
 * is shown in both cases, with the key passed as its URL on success and null on failure, so a
 * failed request still notifies.
 */
package unnamed;

import com.rennonix.ga.base.util.AsyncHttpRequest;
import com.rennonix.ga.base.util.AsyncHttpRequestHandler;
import com.rennonix.ga.base.util.Log;

public final class NotifyRequestHandler extends AsyncHttpRequestHandler {
    final String key;
    final ChapterInfo message;
    final int msgType;
    final NotifyTarget target;

    public NotifyRequestHandler(String key, ChapterInfo message, int msgType, NotifyTarget target) {
        this.key = key;
        this.message = message;
        this.msgType = msgType;
        this.target = target;
    }

    @Override
    public void onSuccess(AsyncHttpRequest request) {
        Log.d("NotifyHelper:", "onSuccess" + this.key + "; " + request.getUrl());
        TTActivityNotifier.showActivityNotification(this.message, this.msgType, this.target, this.key);
    }

    @Override
    public void onFailure(AsyncHttpRequest request, Throwable e) {
        Log.d("NotifyHelper:", "onFailure:" + this.key + "; " + request.getUrl());
        TTActivityNotifier.showActivityNotification(this.message, this.msgType, this.target, null);
    }
}
