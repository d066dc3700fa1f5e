package unnamed;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.base.util.StringUtils;

/**
 * Decrypts the trailer bytes and fills the info from the DeviceProfile they contain.
 */
public class ProtoFeatureParser
  implements FeatureParser
{
  private static final String tag = ProtoFeatureParser.class.getSimpleName();

  @Override
  public void parse(byte[] paramArrayOfByte, ApkFeatureInfo paramApkFeatureInfo)
  {
    byte[] arrayOfByte = Decryptor.decrypt(paramArrayOfByte);

    if ((arrayOfByte == null) || (arrayOfByte.length <= 0)) {
      Log.e(tag, "fail to parse af: decrypt failed.");
      // Decrypt failure sets status 3; all other fields keep their defaults.
      paramApkFeatureInfo.status = 3;
      return;
    }
    try
    {
      DeviceProfile localDeviceProfile = DeviceProfile.parseFrom(arrayOfByte);
      paramApkFeatureInfo.status = 0;
      paramApkFeatureInfo.appId = localDeviceProfile.code;
      paramApkFeatureInfo.setState(1);
      // A zero code switches to channel mode (state 0), with the profile name as the channel. A
      // non-zero code stays in app-id mode (state 1).
      if (paramApkFeatureInfo.appId == 0L)
      {
        paramApkFeatureInfo.channel = localDeviceProfile.name;
        if ((!StringUtils.isEmpty(localDeviceProfile.name)) && (localDeviceProfile.name.equals("yinxiangzhan")))
          ResourceHelper.getPreferencesProxy("tt_voice_app").putString("activity_channel", localDeviceProfile.name);
        paramApkFeatureInfo.setState(0);
      }
      paramApkFeatureInfo.info = KeyCipher.decryptHexString(localDeviceProfile.tag);
      paramApkFeatureInfo.type = localDeviceProfile.offset;
    } catch (InvalidProtocolBufferNanoException localInvalidProtocolBufferNanoException) {
      localInvalidProtocolBufferNanoException.printStackTrace();
      Log.e(tag, "fail to parse af: invalid protocol" + localInvalidProtocolBufferNanoException);
    }
  }
}
