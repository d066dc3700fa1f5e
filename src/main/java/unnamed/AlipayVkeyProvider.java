/*
 * Supplies one random key per install. It is cached in a static field and stored in private
 * preferences, so the same value comes back after a restart. A new key is made only when both the
 * cache and the stored value are empty.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * 用以获取alipay vkey 的生成类.
 */
public final class AlipayVkeyProvider {

    private static String randomKey = "";

    public static synchronized String getAlipayVkey(Context mContext) {

        // The assignment inside the condition runs only when the cache is empty, so the stored
        // value is loaded before deciding whether to generate.
        if (ParamUtils.isEmpty(randomKey) &&
                ParamUtils.isEmpty(randomKey = PreferenceHelper.getString(mContext, "alipay_vkey_random", "random", ""))) {
            // The key is the MD5 of a random UUID, and it is saved only when that result is
            // non-null.
            randomKey = StringUtils.md5(UUID.randomUUID().toString());

            String tmpRandomKey = randomKey;
            if (tmpRandomKey != null) {
                SharedPreferences preferences = mContext
                        .getSharedPreferences("alipay_vkey_random", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                if (editor != null) {
                    // clear() drops every other key in the alipay_vkey_random file; commit() then
                    // writes the new key synchronously.
                    editor.clear();
                    editor.putString("random", tmpRandomKey);
                    editor.commit();
                }

            }
        }
        return randomKey;
    }

}
