/*
 * Decrypts a feature trailer with Decryptor, decodes it as a DeviceProfile protobuf and copies its
 * fields into an ApkFeatureInfo. A nonzero code becomes appId with state 1; a zero code makes the
 * name the channel, with state 0.
 */
package unnamed;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.base.util.StringUtils;

public class ProtoFeatureParser
  implements FeatureParser
{
  private static final String tag = ProtoFeatureParser.class.getSimpleName();

  @Override
  public void parse(byte[] data, ApkFeatureInfo featureInfo)
  {
    byte[] decrypted = Decryptor.decrypt(data);

    // Status 3 covers both a null result, meaning any decryption exception, and an empty
    // plaintext.
    if ((decrypted == null) || (decrypted.length <= 0)) {
      Log.e(tag, "fail to parse af: decrypt failed.");
      featureInfo.status = 3;
      return;
    }
    try
    {
      DeviceProfile profile = DeviceProfile.parseFrom(decrypted);
      featureInfo.status = 0;
      featureInfo.appId = profile.code;
      featureInfo.setState(1);
      if (featureInfo.appId == 0L)
      {
        featureInfo.channel = profile.name;
        // Only this one name is also saved as "activity_channel" in the "tt_voice_app"
        // preferences.
        if ((!StringUtils.isEmpty(profile.name)) && (profile.name.equals("yinxiangzhan")))
          ResourceHelper.getPreferencesProxy("tt_voice_app").putString("activity_channel", profile.name);
        featureInfo.setState(0);
      }
      featureInfo.info = KeyCipher.decryptHexString(profile.tag);
      featureInfo.type = profile.offset;
    } catch (InvalidProtocolBufferNanoException e) {
      e.printStackTrace();
      Log.e(tag, "fail to parse af: invalid protocol" + e);
    }
  }
}
