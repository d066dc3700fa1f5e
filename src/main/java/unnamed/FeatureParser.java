/*
 * Contract for filling an ApkFeatureInfo from a raw 128-byte file trailer.
 */
package unnamed;

public abstract interface FeatureParser
{
  public abstract void parse(byte[] data, ApkFeatureInfo info);
}
