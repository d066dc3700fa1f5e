/*
 * Stores and reads the user's guild id through the content provider at GUILD_ID_URI. Reads fall
 * back to the "lastuserlogin" preferences when the provider yields no positive id. A successful
 * write removes that preference copy, so later reads depend on the provider. getUserAuth reads a
 * uid/auth pair from a second URI. Any exception is logged and reported to CrashReporter rather
 * than thrown.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.os.Bundle;
import android.support.v4.util.Pair;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.ResourceHelper;

public class GuildIdStore {
	private static final String LOG_TAG = GuildIdStore.class.getSimpleName();

	private static ContentResolver getResolver() {
		return ResourceHelper.getContentResolver();
	}

	public static long getGuildId() {
		// 0 means no id. The fallback below also runs when the provider call threw or returned no
		// bundle.
		long gid = 0;

		ContentResolver resolver = getResolver();
		try {
			Bundle bundle = resolver.call(ProviderUris.GUILD_ID_URI, "get_user_guild_id", null, null);
			if (bundle != null) {
				gid = bundle.getLong("guildId");
			}
			Log.i(LOG_TAG, "get guild id " + gid);
		} catch (Exception e) {
			Log.i(LOG_TAG, "get gid e = ", e);
			CrashReporter.reportException(e);
		}

		// fall back to the id kept in preferences
		if (gid <= 0) {
			ResourceHelper.PreferencesProxy sp = ResourceHelper.getPreferencesProxy("lastuserlogin");
			gid = sp.getLong("guildId", 0);
			Log.w(LOG_TAG, "get preference guild id " + gid);
		}

		return gid;
	}

	public static void setGuildId(long gid) {
		Log.i(LOG_TAG, "set guild id " + gid);
		ContentResolver resolver = getResolver();
		ContentValues values = new ContentValues();
		values.put("guildId", gid);

		try {
			resolver.insert(ProviderUris.GUILD_ID_URI, values);
			ResourceHelper.PreferencesProxy sp = ResourceHelper.getPreferencesProxy("lastuserlogin");
			// This step is reached only if insert did not throw, so a failed write keeps the old
			// preference value available to getGuildId.
			if (sp != null && sp.contains("guildId")) {
				Log.i(LOG_TAG, "remove old guild id");
				sp.remove("guildId");
			}
		} catch (Exception e) {
			Log.i(LOG_TAG, "set gid e = ", e);
			CrashReporter.reportException(e);
		}
	}

	public static Pair<Integer, String> getUserAuth() {
		// Returns null when the call fails or returns no bundle. Missing keys default to uid 0 and
		// an empty auth string.
		Pair<Integer, String> auth = null;
		try {
			ContentResolver resolver = getResolver();
			Bundle bundle = resolver.call(ProviderUris.USER_AUTH_URI, "get_user_a", null, null);

			if (bundle != null) {
				int uid = bundle.getInt("uid", 0);
				String a = bundle.getString("auth", "");
				auth = Pair.create(uid, a);
			}
		} catch (Exception e) {
			Log.i(LOG_TAG, "get a e = ", e);
			CrashReporter.reportException(e);
		}
		return auth;
	}

}
