package com.rennonix.ga.base.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the most recently added images from the media store.
 */
public class RecentImageUtil {
    private static final String TAG = RecentImageUtil.class.getSimpleName();
    private static final int MAX_COUNT = 10;

    /**
     * Returns at most MAX_COUNT images, the latest added first. An empty list when there are none
     * or the media store cannot be read.
     */
    public static List<RecentImageInfo> pickRecentImage(Context context) {
        List<RecentImageInfo> images = new ArrayList<>();
        ContentResolver resolver = context.getContentResolver();
        String[] columns = new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DATE_ADDED};
        Cursor cursor = null;
        try {
            cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext() && images.size() < MAX_COUNT) {
                RecentImageInfo info = new RecentImageInfo();
                info.id = cursor.getLong(0);
                info.path = cursor.getString(1);
                info.addedTime = cursor.getLong(2);
                info.thumbPath = queryThumbPath(resolver, info.id);
                images.add(info);
            }
        } catch (SecurityException e) {
            Log.e(TAG, "no permission to read images: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return images;
    }

    private static String queryThumbPath(ContentResolver resolver, long imageId) {
        String thumbPath = null;
        Cursor cursor = resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Thumbnails.DATA},
                MediaStore.Images.Thumbnails.IMAGE_ID + "=?", new String[]{String.valueOf(imageId)}, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                thumbPath = cursor.getString(0);
            }
            cursor.close();
        }
        return thumbPath;
    }
}
