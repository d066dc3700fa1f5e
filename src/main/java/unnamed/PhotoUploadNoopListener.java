package unnamed;

/**
 * An UploadCallback that ignores every result, success and failure alike.
 */
class PhotoUploadNoopListener implements UploadCallback {
    final GuildAlbumManager manager;

    PhotoUploadNoopListener(GuildAlbumManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(boolean success, Object... params) {
    }
}
