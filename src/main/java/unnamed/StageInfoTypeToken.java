/*
 * Captures RedPacketStageInfo as a Type for stored compensation stage reads.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

class StageInfoTypeToken extends TypeToken<RedPacketStageInfo> {


	final RedPacketCache owner;

	StageInfoTypeToken(RedPacketCache owner) {
		this.owner = owner;
	}

}
