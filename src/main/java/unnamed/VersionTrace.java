package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The SerializedName names are the keys in the stored trace. Renaming them stops saved traces from
 * being read back.
 */
public class VersionTrace
{

  @SerializedName("a")
  public VersionTraceItem currentVersion = null;

  @SerializedName("b")
  public VersionTraceItem lastVersion = null;

  @SerializedName("c")
  public List<VersionTraceItem> elderVersions = new ArrayList();

  public String toString() {
    return "VersionTrace{currentVersion=" + this.currentVersion + ", lastVersion=" + this.lastVersion + ", elderVersions=" + this.elderVersions + '}';
  }
}
