/*
 * Captures RedPacketActivityInfo as a reflective Type for RedPacketCache's SimpleCache reads.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

class ActivityInfoTypeToken extends TypeToken<RedPacketActivityInfo> {


	final RedPacketCache owner;

	ActivityInfoTypeToken(RedPacketCache owner) {
		this.owner = owner;
	}

}
