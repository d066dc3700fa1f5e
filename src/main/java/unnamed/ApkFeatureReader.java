package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Reads the last 128 bytes of the APK and records the outcome in ApkFeatureInfo.status.
 */
public class ApkFeatureReader
{
  private static final String tag = ApkFeatureReader.class.getSimpleName();

  public static ApkFeatureInfo readFeature(String paramString)
  {
    File localFile = null;
    // A blank path leaves the file null, which the private overload reports as status 4.
    if (!StringUtils.isBlank(paramString)) {
      localFile = new File(paramString);
    }
    return readFeature(localFile);
  }

  // returns the last 128 bytes of the file, or an empty array if the file is too short or unreadable
  public static byte[] readTrailer(String paramString) {
    RandomAccessFile localRandomAccessFile = null;

    File localFile = null;
    if (!StringUtils.isBlank(paramString)) {
      localFile = new File(paramString);
    }
    try {
      localRandomAccessFile = new RandomAccessFile(localFile, "r");
      byte[] arrayOfByte = new byte[128];
      if (localRandomAccessFile.length() > 128L) {
        localRandomAccessFile.seek(localRandomAccessFile.length() - 128L);
        localRandomAccessFile.readFully(arrayOfByte);
      } else {
        arrayOfByte = new byte[0];
      }
      return arrayOfByte;
    } catch (Exception localIOException1) {
      localIOException1.printStackTrace();
      return new byte[0];
    } finally {
      if (localRandomAccessFile != null) {
        try {
          localRandomAccessFile.close();
        } catch (IOException localIOException3) {
          Log.e(tag, localIOException3.getMessage());
        }
      }
    }
  }

  // parses the feature block stored in the last 128 bytes of the file
  private static ApkFeatureInfo readFeature(File paramFile) {
    ApkFeatureInfo localApkFeatureInfo = new ApkFeatureInfo();

    if (paramFile != null) {
      RandomAccessFile localRandomAccessFile = null;
      try {
        localRandomAccessFile = new RandomAccessFile(paramFile, "r");
        byte[] arrayOfByte = new byte[128];
        // The file must be longer than 128 bytes. A file of exactly 128 bytes or less gets status
        // 8.
        if (localRandomAccessFile.length() > 128L) {
          localRandomAccessFile.seek(localRandomAccessFile.length() - 128L);
          localRandomAccessFile.readFully(arrayOfByte);
          new ProtoFeatureParser().parse(arrayOfByte, localApkFeatureInfo);
        } else {
          localApkFeatureInfo.status = 8;
        }
      } catch (FileNotFoundException localFileNotFoundException) {
        Log.e(tag, "fail to find af. file not found.");
        localApkFeatureInfo.status = 4;
      } catch (IOException localIOException) {
        Log.e(tag, "fail to find af. IO Exception.");
        localApkFeatureInfo.status = 5;
      } finally {
        if (localRandomAccessFile != null) {
          try {
            localRandomAccessFile.close();
          } catch (IOException localIOException3) {
            Log.e(tag, localIOException3.getMessage());
          }
        }
      }
    } else {
      Log.e(tag, "fail to find af. file not found (not support system directory). ");
      localApkFeatureInfo.status = 4;
    }
    return localApkFeatureInfo;
  }
}
