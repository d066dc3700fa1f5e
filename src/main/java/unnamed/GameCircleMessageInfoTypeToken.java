package unnamed;

import com.rennonix.ga.model.gamecircle.GameCircleMessageInfo;

class GameCircleMessageInfoTypeToken extends wd<GameCircleMessageInfo> {

	final CircleMessageDao manager;

	GameCircleMessageInfoTypeToken(CircleMessageDao manager) {
		super();
		this.manager = manager;
	}
}
