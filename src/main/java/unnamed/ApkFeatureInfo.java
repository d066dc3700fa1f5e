/*
 * Result of reading an APK's trailing feature block: a status code (0 on success), the channel or
 * app id, info text and type.
 */
package unnamed;

public class ApkFeatureInfo
{
  public int status = 0;
  public String channel = "";
  public long appId = 0L;
  /**
   * -1 until a decode succeeds; 0 means channel applies, 1 means appId applies.
   */
  private int state = -1;
  public String info = "";
  public int type = 0;

  public int getState()
  {
    return this.state;
  }

  public void setState(int state)
  {
    this.state = state;
  }

  public String toString()
  {
    return ApkFeatureInfo.class.getSimpleName() + "{fs=" + this.status + ", c='" + this.channel + '\'' + ", g=" + this.appId + ", i=" + this.info + ", t=" + this.type + '}';
  }
}
