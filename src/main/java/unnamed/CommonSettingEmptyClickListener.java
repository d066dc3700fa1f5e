/*
 * Click listener tied to the common settings fragment whose onClick has no body, so a view using
 * it does nothing when clicked.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.user.setting.FragmentCommonSetting;

public class CommonSettingEmptyClickListener implements View.OnClickListener {

    final FragmentCommonSetting fragment;

    public CommonSettingEmptyClickListener(FragmentCommonSetting fragmentCommonSetting) {
        this.fragment = fragmentCommonSetting;
    }

    @Override
    public void onClick(View v) {

    }
}
