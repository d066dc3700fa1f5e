package unnamed;

public enum WebBackTarget {
	NONE(0),
	GAME_CIRCLE(1),
	HOME(2),
	GODDESS_MAIN(3);

	int code;
	
	private WebBackTarget(int code) {
		this.code = code;
	}
	
	public int getCode() {
		return code;
	}
	
	/**
	 * Unknown codes fall back to NONE.
	 */
	public static WebBackTarget fromCode(int code) {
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
	
	/**
	 * True for every code except 0, including codes such as 7 that fromCode maps to NONE.
	 */
	public static boolean isActionCode(int code) {
		return NONE.code != code;
	}
}
