/*
 * Keeps the set of accounts that have authenticated on this device in the "tt_voice_app"
 * preferences under "device_account_list". addAuthAccount appends to that set, and isNewAccount
 * checks membership against a fresh read of it.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.ResourceHelper;

import java.util.HashSet;
import java.util.Set;

public class AuthAccountHistory {

    private static final String TAG = AuthAccountHistory.class.getSimpleName();

    public static boolean isNewAccount(String account) {
        return !AuthAccountHistory.getAuthAccounts().contains(account);
    }

    public static void addAuthAccount(String account) {
        ResourceHelper.PreferencesProxy preferencesProxy = ResourceHelper.getPreferencesProxy("tt_voice_app");
        Set<String> authAccounts = preferencesProxy.getStringSet("device_account_list", new HashSet<>());
        // Set.add returns false for an account already present, so the preference is rewritten
        // only when the account is new.
        if (authAccounts.add(account)) {
            preferencesProxy.putStringSet("device_account_list", authAccounts);
        } else {
            Log.d(TAG, "fail to add account which already in the auth history.");
        }
    }

    public static Set<String> getAuthAccounts() {
        ResourceHelper.PreferencesProxy preferencesProxy = ResourceHelper.getPreferencesProxy("tt_voice_app");
        return preferencesProxy.getStringSet("device_account_list", new HashSet<>());
    }
}
