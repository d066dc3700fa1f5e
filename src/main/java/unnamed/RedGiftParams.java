/*
 * Plain holder that BundleDataUtil fills and serializes to JSON; both fields start at 0.
 */
package unnamed;

public class RedGiftParams {
    public int giftPackageId = 0;
    public int giftNumber = 0;
}
