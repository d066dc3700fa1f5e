package com.rennonix.ga.plugin.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.rennonix.ga.base.config.AppConfig;
import com.rennonix.ga.base.util.FileUtils;
import com.rennonix.ga.base.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Decodes, scales and compresses the pictures that are shown, sent and uploaded.
 */
public class GABitmapUtil {
    private static final String TAG = GABitmapUtil.class.getSimpleName();
    private static final int UPLOAD_MAX_SIZE = 1280;
    private static final int SMALL_MAX_SIZE = 200;
    private static final int JPEG_QUALITY = 80;

    /**
     * The picture at path, turned upright as its EXIF orientation says, with its longer side at
     * most maxSize. Null when it can't be decoded.
     */
    public static Bitmap resizeImageMaxSize(String path, int maxSize) throws IOException {
        Bitmap bitmap = decodeMaxSize(path, maxSize);
        if (bitmap == null) {
            return null;
        }
        int degree = 0;
        switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                degree = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degree = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degree = 270;
                break;
        }
        if (degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    /**
     * The picture at path subsampled by powers of two while it stays at least targetWidth wide.
     * Null when it can't be decoded.
     */
    public static Bitmap decodeScaledBitmap(String path, int targetWidth) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (targetWidth > 0 && options.outWidth / (sampleSize * 2) >= targetWidth) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * size[0] gets the width and size[1] the height of the picture at path, neither positive when it
     * can't be read.
     */
    public static void getBitmapSize(String path, int[] size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        size[0] = options.outWidth;
        size[1] = options.outHeight;
    }

    public static boolean isGif(String path) {
        return "image/gif".equals(getMimeType(path));
    }

    public static boolean isPng(String path) {
        return "image/png".equals(getMimeType(path));
    }

    /**
     * The picture at path as JPEG bytes, upright and at most UPLOAD_MAX_SIZE on its longer side.
     * Null when it can't be decoded.
     */
    public static byte[] compressImageFromFile(String path) {
        Bitmap bitmap;
        try {
            bitmap = resizeImageMaxSize(path, UPLOAD_MAX_SIZE);
        } catch (IOException e) {
            Log.e(TAG, "fail to read " + path + ": " + e.getMessage());
            bitmap = decodeMaxSize(path, UPLOAD_MAX_SIZE);
        }
        if (bitmap == null) {
            return null;
        }
        byte[] data = toJpeg(bitmap);
        bitmap.recycle();
        return data;
    }

    /**
     * Writes the picture at path for sending: the compressed picture to the returned path + "_big"
     * and its thumbnail to the returned path + "_small". Null when it can't be decoded or written.
     */
    public static String compressAndSaveUploadImage(String path) {
        byte[] big = compressImageFromFile(path);
        byte[] small = big == null ? null : makeSmallImage(big);
        if (small == null) {
            return null;
        }
        String savePath = AppConfig.getFileConfig().getAppImageDirPath() + "upload_" + System.currentTimeMillis();
        if (!FileUtils.writeFile(savePath + "_big", big) || !FileUtils.writeFile(savePath + "_small", small)) {
            return null;
        }
        return savePath;
    }

    /**
     * Makes the thumbnail of the picture file at path in the thumb directory and gives its path.
     */
    public static String regenerateSmallImageAttach(String path) {
        return regenerateSmallImageAttach(FileUtils.readFileToBinary(path));
    }

    /**
     * Makes the thumbnail of the encoded picture data in the thumb directory and gives its path,
     * null when it can't be decoded or written.
     */
    public static String regenerateSmallImageAttach(byte[] data) {
        byte[] small = data == null ? null : makeSmallImage(data);
        if (small == null) {
            return null;
        }
        String smallPath = AppConfig.getFileConfig().getAppThumbDirPath() + "small_" + System.currentTimeMillis();
        return FileUtils.writeFile(smallPath, small) ? smallPath : null;
    }

    private static byte[] makeSmallImage(byte[] data) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        options.inSampleSize = sampleSizeFor(options, SMALL_MAX_SIZE);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (bitmap == null) {
            return null;
        }
        Bitmap small = scaleToMaxSize(bitmap, SMALL_MAX_SIZE);
        byte[] bytes = toJpeg(small);
        small.recycle();
        return bytes;
    }

    private static Bitmap decodeMaxSize(String path, int maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSizeFor(options, maxSize);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        return bitmap == null ? null : scaleToMaxSize(bitmap, maxSize);
    }

    /** The largest power of two that keeps the longer side at least maxSize. */
    private static int sampleSizeFor(BitmapFactory.Options options, int maxSize) {
        int longSide = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        while (longSide / (sampleSize * 2) >= maxSize) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    /** The bitmap scaled down to at most maxSize on its longer side; the source is recycled. */
    private static Bitmap scaleToMaxSize(Bitmap bitmap, int maxSize) {
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longSide <= maxSize) {
            return bitmap;
        }
        float scale = (float) maxSize / longSide;
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }

    private static byte[] toJpeg(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        return out.toByteArray();
    }

    private static String getMimeType(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outMimeType;
    }
}
