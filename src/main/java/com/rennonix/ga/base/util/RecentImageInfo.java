package com.rennonix.ga.base.util;

/**
 * An image of the device's media store, as RecentImageUtil reads it.
 */
public class RecentImageInfo {
    public long id;
    public String path;
    /**
     * The path of the media store's thumbnail; null when it has none.
     */
    public String thumbPath;
    /**
     * When the image was added, in seconds since the epoch.
     */
    public long addedTime;
}
