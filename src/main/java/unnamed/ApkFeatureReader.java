/*
 * Reads the last 128 bytes of an APK file and hands them to ProtoFeatureParser, which decrypts and
 * decodes them into an ApkFeatureInfo. Failures go into the status field and are not thrown: 4 for
 * a blank path or missing file, 5 for other I/O errors, 8 for a file of 128 bytes or less.
 * readTrailer does the same read but returns the raw bytes.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class ApkFeatureReader
{
  private static final String tag = ApkFeatureReader.class.getSimpleName();

  public static ApkFeatureInfo readFeature(String apkPath)
  {
    // A blank path leaves the file null, which the private overload reports as status 4.
    File apkFile = null;
    if (!StringUtils.isBlank(apkPath)) {
      apkFile = new File(apkPath);
    }
    return readFeature(apkFile);
  }

  // returns the last 128 bytes of the file, or an empty array if the file is too short or unreadable
  public static byte[] readTrailer(String apkPath) {
    RandomAccessFile randomAccessFile = null;

    File apkFile = null;
    if (!StringUtils.isBlank(apkPath)) {
      apkFile = new File(apkPath);
    }
    try {
      randomAccessFile = new RandomAccessFile(apkFile, "r");
      byte[] trailer = new byte[128];
      // Strictly greater, so a file of exactly 128 bytes also yields an empty array.
      if (randomAccessFile.length() > 128L) {
        randomAccessFile.seek(randomAccessFile.length() - 128L);
        randomAccessFile.readFully(trailer);
      } else {
        trailer = new byte[0];
      }
      return trailer;
    } catch (Exception e) {
      e.printStackTrace();
      return new byte[0];
    } finally {
      if (randomAccessFile != null) {
        try {
          randomAccessFile.close();
        } catch (IOException closeException) {
          Log.e(tag, closeException.getMessage());
        }
      }
    }
  }

  // parses the feature block stored in the last 128 bytes of the file
  private static ApkFeatureInfo readFeature(File apkFile) {
    ApkFeatureInfo featureInfo = new ApkFeatureInfo();

    if (apkFile != null) {
      RandomAccessFile randomAccessFile = null;
      try {
        randomAccessFile = new RandomAccessFile(apkFile, "r");
        byte[] trailer = new byte[128];
        // A 128-byte file fails this test and gets status 8, the same as a shorter one.
        if (randomAccessFile.length() > 128L) {
          randomAccessFile.seek(randomAccessFile.length() - 128L);
          randomAccessFile.readFully(trailer);
          // From here on the parser sets status itself, for example 3 when decryption fails.
          new ProtoFeatureParser().parse(trailer, featureInfo);
        } else {
          featureInfo.status = 8;
        }
      } catch (FileNotFoundException e) {
        Log.e(tag, "fail to find af. file not found.");
        featureInfo.status = 4;
      } catch (IOException e) {
        Log.e(tag, "fail to find af. IO Exception.");
        featureInfo.status = 5;
      } finally {
        if (randomAccessFile != null) {
          try {
            randomAccessFile.close();
          } catch (IOException closeException) {
            Log.e(tag, closeException.getMessage());
          }
        }
      }
    } else {
      Log.e(tag, "fail to find af. file not found (not support system directory). ");
      featureInfo.status = 4;
    }
    return featureInfo;
  }
}
