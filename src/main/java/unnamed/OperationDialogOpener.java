/*
 * Opens the official account operation dialog. The dialog fragment is created on the first click,
 * kept in the fragment's operationDialog field and reused afterward. It is shown through the child
 * fragment manager under a fixed tag.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.group.temp.FgmOfficialAccountInfo;
import com.rennonix.ga.client.group.temp.FgmOfficialAccountInfo.OperationDialogFragment;

public class OperationDialogOpener implements View.OnClickListener {
    final FgmOfficialAccountInfo fragment;

    public OperationDialogOpener(FgmOfficialAccountInfo fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        if (fragment.operationDialog == null) {
            fragment.operationDialog = new OperationDialogFragment(fragment);
        }
        fragment.operationDialog.show(fragment.getChildFragmentManager(), "official_account_info_operation_fragment");
    }
}
