/*
 * True only when the exit_flag integer in the tt_voice_app preferences equals 1.
 */
package unnamed;

import com.rennonix.ga.base.util.ResourceHelper;

public class ExitFlagChecker {

  public static boolean isExitFlagSet() {
    return ResourceHelper.getPreferencesProxy("tt_voice_app").getInt("exit_flag") == 1;
  }
}
