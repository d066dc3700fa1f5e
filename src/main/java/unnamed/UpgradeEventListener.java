/*
 * Declares no members beyond those it inherits from ServiceBase.
 */
package unnamed;

public interface UpgradeEventListener extends ServiceBase {
}
