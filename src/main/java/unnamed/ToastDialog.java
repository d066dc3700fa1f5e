package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.rennonix.ga.base.util.StringUtils;

/**
 * Dialog that closes itself duration milliseconds after it is shown.
 */
public class ToastDialog extends SimpleDialog {

    private int duration;

    public ToastDialog(Context context) {
        super(context);
    }

    public ToastDialog(Context context, int width, int height) {
        super(context, width, height);
    }

    public ToastDialog(Context context, View view) {
        super(context, view);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * One shared instance for all callers. It keeps the context from the latest makeText call
     * that created it.
     */
    private static ToastDialog sharedInstance;

    private static Context sharedContext;

    /**
     * Later calls with the same context only change the message text on the shared instance; a
     * different context creates a new instance. Duration is reset to 2000
     * ms on every call.
     */
    public static ToastDialog makeText(Context context, String message) {
        if (sharedInstance == null || sharedContext != context) {
            sharedInstance = createToast(context, message);
            sharedContext = context;
        } else {
            sharedInstance.setMessage(message);
        }
        sharedInstance.setDuration(2000);
        return sharedInstance;
    }

    public static ToastDialog makeText(Context context, int resid) {
        return makeText(context, context.getString(resid));
    }

    public static void showErrorToast(Context context, int errorCode, String errorMessage) {
        // A blank message falls back to the text for the error code. The code is appended, e.g.
        // "Timeout" with code 5 gives "Timeout(5)".
        String msg = StringUtils.isBlank(errorMessage) ? ErrorCodes.getErrorMessage(errorCode) : errorMessage;
        ToastDialog.makeText(context, msg + "(" + errorCode + ")").dismiss();
    }

    private static ToastDialog createToast(Context context, String message) {
        ToastBuilder builder = new ToastBuilder(context);
        builder.setCustomView(R.layout.float_toast_view);
        builder.setMessageWithId(R.id.tv_message, message);
        return builder.buildToast();
    }

    public void setMessage(String message) {
        getController().setMessage(message);
    }

    /**
     * A view that isn't attached has no handler, so this falls back to a main-thread handler.
     */
    private Handler getViewHandler() {
        return getRootView().getHandler() != null ? getRootView().getHandler() : new Handler(Looper.getMainLooper());
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // With the default 2000 ms, the toast closes two seconds after being shown.
        getViewHandler().postDelayed(new DelayedDismissA(this), duration);
    }

    @Override
    public void showView(View view) {
        super.showView(view);
        getViewHandler().postDelayed(new DelayedDismissB(this), duration);
    }

    /**
     * Callers show the toast with this: it shows like show() and schedules close after the
     * duration.
     */
    public void dismiss() {
        super.show();
        getViewHandler().postDelayed(new DelayedDismissC(this), duration);
    }
}
