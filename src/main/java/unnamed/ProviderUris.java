/*
 * Content URIs for the user-info provider, with guild id and user auth paths, as used by
 * GuildIdStore.
 */
package unnamed;

import android.net.Uri;

public class ProviderUris {
	public static final Uri GUILD_ID_URI = Uri.parse(String.format("content://%s/%s", "com.rennonix.ga.user.info", "guildId"));
	public static final Uri USER_AUTH_URI = Uri.parse(String.format("content://%s/%s", "com.rennonix.ga.user.info", "ua"));
}
