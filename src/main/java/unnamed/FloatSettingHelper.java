/*
 * Returns the MIUI float-setting dialog only while the user settings show the float help as
 * unread. Otherwise it returns null, so callers must check the result.
 */
package unnamed;

import com.rennonix.ga.client.widget.summer.dialog.FloatSettingMIUIV7DialogFragment;

public class FloatSettingHelper
{
    public static FloatSettingMIUIV7DialogFragment createFloatSettingDialog()
    {
        if (ManagerProxy.getManager(UserSettings.class).getIsReadFloatHelp())
        {
            return null;
        } else
        {
            return DialogFactory2.createMiuiFloatSetting();
        }
    }
}
