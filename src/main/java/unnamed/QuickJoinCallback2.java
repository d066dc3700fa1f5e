/*
 * Callback for the quick join request started at login; it only logs the result code and message
 * together with ChannelInfo2's app id.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;

class QuickJoinCallback2 extends ResultCallback {
   QuickJoinCallback2(QuickJoinLoginListener listener, Object owner) {
      super(owner);
      this.listener = listener;
   }

   final QuickJoinLoginListener listener;

   public void onResult(int code, String msg, Object... results) {
      Log.i(this.listener.manager.className, "quick join guild " + ChannelInfo2.getAppId() + " code = " + code + ",msg=" + msg);
   }
}
