/*
 * Routes Handler messages to the Snackbar in obj. What 0 calls b, and what 1 calls a with arg1.
 * Any other what returns false, so the Handler's own handleMessage still runs.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;

public final class SnackbarMessageCallback
  implements Handler.Callback
{
  public final boolean handleMessage(Message paramMessage)
  {
    boolean bool;
    switch (paramMessage.what)
    {
    case 0:
      ((Snackbar)paramMessage.obj).b();
      bool = true;
      break;
    case 1:
      ((Snackbar)paramMessage.obj).a(paramMessage.arg1);
      bool = true;
      break;
    default:
      bool = false;
      break;
    }
    return bool;
  }
}
