package com.rennonix.ga.service.guild;

import com.rennonix.ga.base.events.IEventHandler;

public interface IGuildAlbumEvent$IGuildAlbumPhotoDownloadEvent extends IEventHandler {
  /**
   * Callbacks are keyed by fileKey, so a listener tells concurrent downloads apart by key.
   */
  public abstract void onDownloadSuccess(String fileKey, String filePath);
  public abstract void onDownloadFailed(String fileKey, int errorCode);
}
