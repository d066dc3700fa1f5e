/*
 * Abstract base for a task that needs a login and is retried by subclasses. The constructor
 * registers the task with EventCenter for network and logout events. run marks it as wanting retry
 * and calls realRun when logged in; otherwise it registers a LoginWatcher that resumes the task on
 * login. Network changes pause or resume it, while kick, session timeout, auto-login failure,
 * logout and login failure call destroy, which unregisters both handlers and turns later runs into
 * no-ops.
 */
package unnamed;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.service.network.INetworkEvent;
import com.rennonix.ga.service.user.ILoginEvent;
import com.rennonix.ga.service.user.ILogoutEvent;

public abstract class RetryTask implements INetworkEvent.NetworkStateChangeEvent, ILogoutEvent,
    Runnable {

  /**
   * Becomes true on the first run; LoginWatcher and onNetworkStateChange resume the task only when
   * it is set.
   */
  boolean wantsRetry = false;
  protected int retryCount = 0;
  protected String TAG;

  /**
   * Grows by one on each nextRetryTiming call, lengthening the delay linearly.
   */
  private int retryMultiplier = 1;
  private long retryTiming = 0l;
  private boolean destroyed = false;
  private boolean watchingLogin = false;
  private ILoginEvent loginListener = new LoginWatcher(this);

  protected RetryTask() {

    TAG = getClass().getSimpleName();
    Log.v(TAG, "create task");
    // Registered at construction, so events arrive even before run is called.
    EventCenter.addHandler(this);
  }

  private void watchLoginEvent() {

    // watchingLogin keeps the listener from being registered twice.
    if (!ManagerProxy.getManager(INetworkManager.class).hasLogin() &&
        !watchingLogin) {
      Log.v(TAG, "not login yet, watch login event");
      EventCenter.addHandler(loginListener);
      watchingLogin = true;
    }
  }

  private void unwatchLoginEvent() {

    if (watchingLogin) {
      Log.v(TAG, "un-watch login event.");
      EventCenter.removeHandler(loginListener);
      watchingLogin = false;
    }
  }

  @Override
  public void run() {

    if (destroyed) return;

    if (!wantsRetry) {
      wantsRetry = true;
    }

    if (ManagerProxy.getManager(INetworkManager.class).hasLogin()) {
      Log.v(TAG, "real run task.");
      realRun();
    } else {
      Log.v(TAG, "try run but not login yet.");
      watchLoginEvent();
    }
  }

  /**
   * The delay in ms is 60000 times the multiplier, which then increments, so successive calls give
   * 60000, 120000 and 180000.
   */
  protected long nextRetryTiming() {

    retryTiming = 60l * 1000l * retryMultiplier++;
    Log.v(TAG, "next retry timing is " + retryTiming);
    return retryTiming;
  }

  protected long currentRetryTiming() {
    return retryTiming;
  }

  /**
   * Default limit of 5, which subclasses may override.
   */
  public int maxRetryCount() {
    return 5;
  }

  public int currentRetryCount() {
    return retryCount;
  }

  public abstract Runnable retryImpl();

  public abstract void realRun();

  public abstract void pauseRetry();

  public abstract void resumeRetry();

  public void destroy() {
    Log.v(TAG, "destroy task.");
    this.destroyed = true;
    this.wantsRetry = false;
    unwatchLoginEvent();
    EventCenter.removeHandler(this);
  }

  @Override
  public void onNetworkStateChange(NetworkType previousType, NetworkType currentType) {

    // Pauses when the previous type was UNAVAILABLE; any other previous type is handled as
    // recovery and resumes only if logged in and wanting retry.
    if (previousType == NetworkType.UNAVAILABLE) {
      Log.v(TAG, "network unavailable, pause retry.");
      pauseRetry();
    } else {
      Log.v(TAG, "network resume. will retry task.");
      if (ManagerProxy.getManager(INetworkManager.class).hasLogin()) {
        if (wantsRetry) {
          resumeRetry();
        }
      } else {
        Log.v(TAG, "wait for login");
      }
    }
  }

  @Override
  public void onKicked(String reason) {
    Log.v(TAG, "on kicked.");
    destroy();
  }

  @Override
  public void onSessionTimeout() {
    Log.v(TAG, "on session timeout.");
    destroy();
  }

  @Override
  public void onAutoLoginFailed(AutoLoginFailInfo failInfo) {
    Log.v(TAG, "on auto login failed.");
    destroy();
  }

  @Override
  public void onLogout(String reason) {
    Log.v(TAG, "logout, destroy.");
    destroy();
  }
}
