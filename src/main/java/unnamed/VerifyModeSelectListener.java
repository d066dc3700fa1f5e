/*
 * Stores the verification mode picked from a list dialog as categoryIndex, the value
 * CreateGuildGroupListener sends as needVerify. It then shows that mode's name from categoryNames.
 * updateViews runs before the new index is stored, so the label is set directly afterwards. The
 * position must lie within categoryNames.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.group.manager.FgmCreateGuildGroup;
import com.rennonix.ga.client.widget.base.dialog.TTListDialog;

public class VerifyModeSelectListener implements OnItemClickListener {
    final FgmCreateGuildGroup fragment;
    final TTListDialog dialog;

    public VerifyModeSelectListener(FgmCreateGuildGroup fragment, TTListDialog dialog) {
        super();
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(View view, int position) {
        dialog.dismiss();
        FgmCreateGuildGroup.updateViews(fragment);
        fragment.categoryIndex = position;
        FgmCreateGuildGroup.getVerifyModeText(fragment).setText(fragment.categoryNames[fragment.categoryIndex]);
    }
}
