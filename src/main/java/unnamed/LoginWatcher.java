/*
 * Login listener that a RetryTask registers while logged out. A successful login resumes the task
 * only if it has already been run, and a failed login destroys the task.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.service.user.ILoginEvent;

class LoginWatcher implements ILoginEvent {

  final RetryTask task;

  LoginWatcher(RetryTask retryTask) {
    task = retryTask;
  }

  @Override
  public void onLoginSuccess(ContactInfo2 loginInfo, int alreadyLogin) {

    if (task.wantsRetry) {
      Log.v(task.TAG, "login success, will retry task.");
      task.resumeRetry();
    }
  }

  @Override
  public void onLoginFailed(String account, int errorType, String errorText, LoginError loginError) {

    Log.v(task.TAG, "on login failed.");
    task.destroy();
  }
}
