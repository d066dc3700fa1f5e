/*
 * Handles taps on list rows in the float voice settings screen by toggling the row's switch
 * checkbox when the row layout contains one.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.rennonix.ga.client.user.setting.FgmFloatVoiceSetting;

public class FloatVoiceSettingItemClickListener implements AdapterView.OnItemClickListener {

    final FgmFloatVoiceSetting fragment;

    public FloatVoiceSettingItemClickListener(FgmFloatVoiceSetting fgmFloatVoiceSetting) {
        this.fragment = fgmFloatVoiceSetting;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows lacking the switch view are skipped, so a tap on them does nothing instead of
        // calling toggle on null.
        if (view.findViewById(R.id.ga_gamefloatsetting_switch) != null) {
            ((CheckBox) view.findViewById(R.id.ga_gamefloatsetting_switch)).toggle();
        }
    }
}
