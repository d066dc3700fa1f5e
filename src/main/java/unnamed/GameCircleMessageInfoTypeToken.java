/*
 * Gson type token describing one GameCircleMessageInfo, built with a reference to the message DAO
 * passed in.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.rennonix.ga.model.gamecircle.GameCircleMessageInfo;

class GameCircleMessageInfoTypeToken extends TypeToken<GameCircleMessageInfo> {

	final CircleMessageDao manager;

	GameCircleMessageInfoTypeToken(CircleMessageDao manager) {
		super();
		this.manager = manager;
	}
}
