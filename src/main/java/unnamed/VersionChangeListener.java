/*
 * Receives version-change events for OperationActivityManager, which registers it in init; the
 * handler does nothing with either version number.
 */
package unnamed;

import com.rennonix.ga.service.app.history.IVersionChangeEvent;

class VersionChangeListener implements IVersionChangeEvent {
    final OperationActivityManager manager;

    VersionChangeListener(OperationActivityManager operationActivityManager) {
        this.manager = operationActivityManager;
    }

    @Override
    public void onVersionChange(int oldVersion, int nowVersion) {
    }
}
