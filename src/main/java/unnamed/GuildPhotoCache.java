/*
 * Keeps guild albums, news and per-album photo lists in memory, backed by per-user files under
 * guild/ that are read on first access and written asynchronously on save. File names contain the
 * guild id and, for photos, an album id; the guild id and the uid are taken from the manager's
 * current member info each time a path is built. The getters load lazily, and a missing or
 * unreadable file gives null. clear empties the in-memory collections but does not touch the
 * files.
 */
package unnamed;

import com.rennonix.ga.base.config.AppConfig;
import com.rennonix.ga.base.util.SerializeUtils;
import com.rennonix.ga.model.guild.GuildAlbumInfo;
import com.rennonix.ga.model.guild.GuildNewsInfo;
import com.rennonix.ga.model.guild.GuildPhotoInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class GuildPhotoCache {

    final GuildAlbumManager manager;

    /**
     * Stays null until the first getAlbums or saveAlbums call; while it is null, getAlbums reads
     * the file.
     */
    private List<GuildAlbumInfo> albums;
    private List<GuildNewsInfo> news;
    /**
     * Keyed by guild id and filled by getAlbumPhotos from the file for album 0.
     */
    private Map<Long, List<GuildPhotoInfo>> albumPhotos;
    /**
     * Keyed by album id only; the guild id in the file name always comes from the current member
     * info.
     */
    private Map<Long, List<GuildPhotoInfo>> photos;

    GuildPhotoCache(GuildAlbumManager manager) {
        this.manager = manager;
        this.albumPhotos = new HashMap<Long, List<GuildPhotoInfo>>();
        this.photos = new HashMap<Long, List<GuildPhotoInfo>>();
    }

    public void clear() {
        if (this.albums != null) {
            // Lists are emptied in place, so a list passed to saveAlbums or saveNews is also
            // emptied for its caller, and because the field stays non-null, the getters return the
            // empty list instead of rereading the file.
            this.albums.clear();
        }
        if (this.news != null) {
            this.news.clear();
        }
        if (this.albumPhotos != null) {
            this.albumPhotos.clear();
        }
        if (this.photos != null) {
            this.photos.clear();
        }
    }

    private String newsFilePath() {
        // The uid is cast to int to build the per-user directory; for example, guild 42 gives
        // <user dir>guild/NewsInfoList.42.
        return AppConfig.getFileConfig().getUserFilePath((int) this.manager.myMemberInfo.uid) + "guild/NewsInfoList." + this.manager.myMemberInfo.guildId;
    }

    private String albumFilePath() {
        return AppConfig.getFileConfig().getUserFilePath((int) this.manager.myMemberInfo.uid) + "guild/AlbumList." + this.manager.myMemberInfo.guildId;
    }

    private String albumPhotosFilePath(long albumId) {
        return photoFilePath(this.manager.myMemberInfo.guildId, albumId);
    }

    /**
     * For example, guild 42 and album 7 give <user dir>guild/PhotoList.42.7; getAlbumPhotos uses
     * album 0.
     */
    private String photoFilePath(long guildId, long albumId) {
        return AppConfig.getFileConfig().getUserFilePath((int) this.manager.myMemberInfo.uid) + "guild/PhotoList." + guildId + "." + albumId;
    }

    public List<GuildAlbumInfo> getAlbums() {
        if (this.albums == null) {
            // A failed read leaves albums null, so the next call tries the file again.
            this.albums = (List) SerializeUtils.readObject(albumFilePath(), new AlbumListType(this).getType());
        }
        return this.albums;
    }

    public void saveAlbums(List<GuildAlbumInfo> albumList) {
        this.albums = albumList;
        // The field is set before the write starts, so readers see the new list at once; the
        // caller's list object itself is what gets cached.
        SerializeUtils.asyncWriteObject(albumFilePath(), this.albums);
    }

    public void saveNews(List<GuildNewsInfo> newsList) {
        this.news = newsList;
        SerializeUtils.asyncWriteObject(newsFilePath(), this.news);
    }

    public List<GuildNewsInfo> getNews() {
        if (this.news == null) {
            this.news = (List) SerializeUtils.readObject(newsFilePath(), new NewsListType(this).getType());
        }
        return this.news;
    }

    public List<GuildPhotoInfo> getPhotos(long albumId) {
        // The cached list is returned as it is, not copied, so a caller's changes show up in later
        // calls.
        List<GuildPhotoInfo> myAlbumPhotos = (List) this.photos.get(Long.valueOf(albumId));
        if (myAlbumPhotos != null) {
            return myAlbumPhotos;
        }
        myAlbumPhotos = (List) SerializeUtils.readObject(albumPhotosFilePath(albumId), new PhotoListType(this).getType());
        // Only a non-null read is cached, so a missing file is read again on every call.
        if (myAlbumPhotos != null) {
            this.photos.put(Long.valueOf(albumId), myAlbumPhotos);
        }
        return myAlbumPhotos;
    }

    public void savePhotos(long albumId, List<GuildPhotoInfo> photoList) {
        this.photos.put(Long.valueOf(albumId), photoList);
        // The list is cached and written at once, under the member's current guild id.
        SerializeUtils.asyncWriteObject(albumPhotosFilePath(albumId), photoList);
    }

    public List<GuildPhotoInfo> getAlbumPhotos(long guildId) {
        List<GuildPhotoInfo> myPhotos = (List) this.albumPhotos.get(Long.valueOf(guildId));
        if (myPhotos == null) {
            // The read result is stored even when it is null, but get returns null for a stored
            // null too, so the file is reread on the next call.
            myPhotos = (List) SerializeUtils.readObject(photoFilePath(guildId, 0), new AlbumPhotoListType(this).getType());
            this.albumPhotos.put(Long.valueOf(guildId), myPhotos);
        }
        if (myPhotos == null) {
            return null;
        }
        // Callers get a fresh copy, so changing it does not alter the cached list.
        return new ArrayList(myPhotos);
    }
}
