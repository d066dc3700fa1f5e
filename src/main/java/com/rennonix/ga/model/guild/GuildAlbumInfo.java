/*
 * Album record copied from a RecordInfo, whose equality, hash and sort order depend only on
 * albumId.
 */
package com.rennonix.ga.model.guild;

import unnamed.RecordInfo;

public class GuildAlbumInfo implements Comparable<GuildAlbumInfo>{
    public long albumId;
    public String albumName = "";
    public int photoCount;
    public String thumbUrl = "";
    public String creatorAccount = "";
    public int createTime;
    public int albumType;
    public int lastUpdateTime;

    public GuildAlbumInfo() {
    }

    /**
     * Copies each RecordInfo field one to one into its album counterpart, with no conversion.
     */
    public GuildAlbumInfo(RecordInfo info) {
        albumId = info.kind;
        albumName = info.name;
        photoCount = info.version;
        thumbUrl = info.label;
        creatorAccount = info.token;
        createTime = info.width;
        albumType = info.height;
        lastUpdateTime = info.depth;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof GuildAlbumInfo)) {
            return false;
        }

        GuildAlbumInfo other = (GuildAlbumInfo) o;
        // Albums with the same id but different names or counts are equal, so a set keeps only one
        // of them.
        return this.albumId == other.albumId;
    }

    @Override
    public int hashCode() {
        // Folds the high 32 bits into the low ones, giving the same value as Long.hashCode and
        // staying consistent with equals.
        return (int) (albumId ^ (albumId >>> 32));
    }

    @Override
    public int compareTo(GuildAlbumInfo another) {      // albumId大的排在前面
        // Compared, not subtracted: a long difference narrowed to int can wrap and flip sign.
        return another.albumId > albumId ? 1 : (another.albumId < albumId ? -1 : 0);
    }
}
