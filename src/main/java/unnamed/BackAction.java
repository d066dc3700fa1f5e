/*
 * Lists where to go back to, each with an int code. fromCode maps 1 to 3 to their constants and
 * any other code to NONE.
 */
package unnamed;

public enum BackAction {
	NONE(0),
	GAME_CIRCLE(1),
	HOME(2),
	GODDESS_MAIN(3);

	int code;
	
	private BackAction(int code) {
		this.code = code;
	}
	
	public int getValue() {
		return code;
	}
	
	public static BackAction fromCode(int code) {
		switch (code) {
		case 1:
			return GAME_CIRCLE;
		case 2:
			return HOME;
		case 3:
			return GODDESS_MAIN;
		}
		
		return NONE;
	}
	
	public static boolean isActionCode(int code) {
		return NONE.code != code;
	}
}
