package unnamed;

/**
 * The no-arg constructor serves decoding. Keys "a" and "c" must stay as they are to read stored
 * traces.
 */
public class VersionTraceItem
{

  @SerializedKey(name="a")
  public int versionInBit = 0;

  @SerializedKey(name="c")
  public long installTime = 0L;

  public VersionTraceItem() {
  }

  public VersionTraceItem(int paramInt, long paramLong) {
    this.versionInBit = paramInt;
    this.installTime = paramLong;
  }

  public String toString() {
    return "VersionTraceItem{versionInBit=" + this.versionInBit + ", installTime=" + this.installTime + '}';
  }
}
