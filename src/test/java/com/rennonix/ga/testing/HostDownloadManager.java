package com.rennonix.ga.testing;

import android.app.DownloadManager;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDownloadManager;

/**
 * The system download manager as a host: Robolectric's, whose query also answers the local file
 * name column (the path of the download's local URI), as the system's does.
 * <pre>
 * &#64;Config(shadows = HostDownloadManager.class)
 * </pre>
 */
@Implements(DownloadManager.class)
public class HostDownloadManager extends ShadowDownloadManager {

    @Implementation
    @Override
    protected Cursor query(DownloadManager.Query query) {
        return new CursorWrapper(super.query(query)) {
            @Override
            public String getString(int column) {
                if (column == getColumnIndex("local_filename")) {
                    String local = super.getString(getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    return local == null ? null : Uri.parse(local).getPath();
                }
                return super.getString(column);
            }
        };
    }
}
