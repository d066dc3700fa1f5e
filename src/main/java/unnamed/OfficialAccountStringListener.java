package unnamed;

import com.rennonix.ga.client.group.temp.FgmOfficialAccountInfo;
import com.rennonix.ga.service.config.stringtable.IStringTableEvent;

/**
 * Reacts to string table updates for the official account fragment.
 */
public class OfficialAccountStringListener implements IStringTableEvent {
    final FgmOfficialAccountInfo fragment;

    public OfficialAccountStringListener(FgmOfficialAccountInfo fragment) {
        this.fragment = fragment;
    }

    @Override
    public void updateString() {
        FgmOfficialAccountInfo.refreshFrom(this.fragment);
        // The type text is redrawn first; the dialog title is refreshed only if a dialog exists.
        if (this.fragment.operationDialog != null) {
            this.fragment.operationDialog.refreshTitle();
        }
    }
}
