package unnamed;

/**
 * Marker type of the GameManageAddAdapter constructor used from FgmGameManageAdd; never
 * instantiated.
 */
public final class GameManageAddAccess {

    private GameManageAddAccess() {
    }
}
