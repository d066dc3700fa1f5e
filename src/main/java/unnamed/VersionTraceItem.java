/*
 * One trace entry: a version number from VersionUtil.getVersionInBit and the epoch-millisecond
 * time VersionHistory recorded it.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class VersionTraceItem
{

  @SerializedName("a")
  public int versionInBit = 0;

  /**
   * Stored under key "c"; changing either key stops saved entries from loading.
   */
  @SerializedName("c")
  public long installTime = 0L;

  public VersionTraceItem() {
  }

  public VersionTraceItem(int versionInBit, long installTime) {
    this.versionInBit = versionInBit;
    this.installTime = installTime;
  }

  public String toString() {
    return "VersionTraceItem{versionInBit=" + this.versionInBit + ", installTime=" + this.installTime + '}';
  }
}
