/*
 * Works out the app's channel strings from the APK feature block. It falls back to a channel id
 * from app metadata and then to a fixed default. getFeatureInfo must run first: it reads and
 * caches the block and the metadata id in static fields that getChannel, getAppId and
 * getFeatureInfoText only read. getDistChannel then keeps the first non-default result in
 * preferences for later processes.
 */
package unnamed;

import android.content.Context;

import com.rennonix.ga.base.util.AppMetaDataUtil;
import com.rennonix.ga.base.util.Base64Utils;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.base.util.VersionUtil;

public class ChannelInfo2
{
  private static String tag = ChannelInfo2.class.getSimpleName();
  private static ApkFeatureInfo featureInfo = null;
  private static String distChannel = null;
  private static String featureInfoText = "";
  private static int versionBits;
  private static String channelId = null;

  public static ApkFeatureInfo getFeatureInfo(Context context)
  {
    // Reads the APK once per process; later calls reuse the cached result but still refresh
    // versionBits below.
    if ((featureInfo == null) && (!StringUtils.isBlank(context.getApplicationInfo().sourceDir))) {
      featureInfo = ApkFeatureReader.readFeature(context.getPackageResourcePath());
      featureInfoText = featureInfo.info;
      channelId = AppMetaDataUtil.getChannelID(context);
      if (!StringUtils.isBlank(channelId)) {
        Log.d(tag, "use fpc : " + channelId);
      }
      Log.d(tag, "get feature:" + featureInfo);
    }

    versionBits = VersionUtil.getVersionInBit(context);
    return featureInfo;
  }

  public static String getChannel() {
    String channel;
    if ((featureInfo != null) && (featureInfo.status == 0)) {
      // Kept when status is 0 but state is neither 0 nor 1, e.g. -1 after a protobuf decode error.
      channel = new String(EncodedConstants.ENCODED_D);
      if (featureInfo.getState() == 0)
        channel = featureInfo.channel;
      else if (featureInfo.getState() == 1) {
        // With state 1 and appId 42 the result is the ENCODED_B text followed by "42".
        channel = new String(EncodedConstants.ENCODED_B) + featureInfo.appId;
      }
    }
    else if (!StringUtils.isBlank(channelId)) {
      channel = channelId;
    } else {
      channel = new String(EncodedConstants.ENCODED_C);
    }
    return channel;
  }

  public static String getDistChannel()
  {
    if (StringUtils.isBlank(distChannel)) {
      ResourceHelper.PreferencesProxy prefs = ResourceHelper.getPreferencesProxy("base_config");
      distChannel = prefs.getString("dis_chn");
      if (StringUtils.isBlank(distChannel)) {
        distChannel = getChannel();
        // The fallback is not saved, so a later process that does find a channel can still store
        // one.
        if (!distChannel.equals(new String(EncodedConstants.ENCODED_C)))
          prefs.putString("dis_chn", Base64Utils.encodeToString(distChannel.getBytes(), 0));
      }
      else
      {
        // Stored values are Base64-encoded, so they are decoded before use.
        distChannel = new String(Base64Utils.decode(distChannel.getBytes(), 0)); }
    }
    return distChannel;
  }

  public static long getAppId() {
    if ((featureInfo != null) && (featureInfo.status == 0) && (featureInfo.getState() == 1)) {
      return featureInfo.appId;
    }
    return 0L;
  }

  public static int getVersionBits()
  {
    return versionBits;
  }

  public static String getFeatureInfoText() {
    return featureInfoText;
  }
}
