/*
 * Network availability states passed to the listener when the connection status changes.
 */
package unnamed;

public enum NetworkType {
    UNAVAILABLE,

    WIFI,

    MOBILE,

    OTHER;

    /**
     * Maps 0 to 3 onto the constants in declaration order; any other value gives UNAVAILABLE.
     */
    public static NetworkType valueOf(int ordinal) {
        NetworkType r;
        switch (ordinal) {
            case 0:
                r = UNAVAILABLE;
                break;
            case 1:
                r = WIFI;
                break;
            case 2:
                r = MOBILE;
                break;
            case 3:
                r = OTHER;
                break;
            default:
                r = UNAVAILABLE;
                break;
        }
        return r;
    }
}
