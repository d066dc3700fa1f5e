package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The SerializedKey names are the keys in the stored trace. Renaming them stops saved traces from
 * being read back.
 */
public class VersionTrace
{

  @SerializedKey(name="a")
  public VersionTraceItem currentVersion = null;

  @SerializedKey(name="b")
  public VersionTraceItem lastVersion = null;

  @SerializedKey(name="c")
  public List<VersionTraceItem> elderVersions = new ArrayList();

  public String toString() {
    return "VersionTrace{currentVersion=" + this.currentVersion + ", lastVersion=" + this.lastVersion + ", elderVersions=" + this.elderVersions + '}';
  }
}
