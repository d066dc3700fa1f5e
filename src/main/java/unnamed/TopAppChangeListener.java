/*
 * Shows or hides the float window when the foreground application changes. It logs the change,
 * then returns early only when the window is shown, should stay shown and the change is marked for
 * reporting. Otherwise it makes sure the float helper is bound to the service, refreshes the
 * float, and sets the service's foreground flag and the window's visibility to match
 * shouldShowFloatWindow.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.floatwindow.sdk.FloatInterfaceService;
import com.rennonix.ga.service.game.IApplicationEvent.RunningApplicationEvent;

public class TopAppChangeListener implements RunningApplicationEvent {
    final FloatInterfaceService service;

    public TopAppChangeListener(FloatInterfaceService service) {
        this.service = service;
    }

    @Override
    public void onTopApplicationChange(String newTopAppName, String oldTopAppName, boolean shouldShowFloatWindow, boolean isReportTopAppChange) {
        Log.i("FloatSDKSdkInterface", "shouldShowFloatWindow = %b; newTopAppName %s oldTopAppName %s", shouldShowFloatWindow, newTopAppName, oldTopAppName);
        // When the current state already matches the wanted one, the window is hidden first,
        // except in the early-return case. Example: shown, should show, report false gives hide,
        // refresh, then show again.
        if (FloatWindowHelper.isFloatShown() == shouldShowFloatWindow) {
            // A non-short-circuit & on two booleans, which gives the same result as && here.
            if (shouldShowFloatWindow & isReportTopAppChange) {
                return;
            }
            FloatWindowHelper.hide();
        }

        // Binding is done lazily, on the first change seen while the helper is not bound to a
        // service.
        if (!FloatWindowHelper.isServiceBound()) {
            FloatWindowHelper.init(service, FloatConfig.create());
        }

        FloatWindowHelper.refreshFloat();

        if (shouldShowFloatWindow) {
            FloatInterfaceService.setForeground(service, true);
            FloatWindowHelper.show();
        } else {
            FloatInterfaceService.setForeground(service, false);
            FloatWindowHelper.hide();
        }
    }
}
