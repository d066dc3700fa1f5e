/*
 * On click, builds a float setting dialog with DialogFactory2, stores it in the fragment's dialog
 * field, and shows it through the fragment's FragmentManager with a null tag.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.setting.FragmentGameFloat;

public class GameFloatDialogClickListener implements View.OnClickListener {

    final FragmentGameFloat fragment;

    public GameFloatDialogClickListener(FragmentGameFloat fragmentGameFloat) {
        this.fragment = fragmentGameFloat;
    }

    @Override
    public void onClick(View v) {
        this.fragment.dialog = DialogFactory2.createMiuiFloatSetting();
        this.fragment.dialog.show(this.fragment.getFragmentManager(), null);
    }
}
