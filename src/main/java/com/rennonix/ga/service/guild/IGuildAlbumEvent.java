/*
 * Nested callback interfaces report guild album results: the user's album list arriving or
 * failing, a photo download finishing or failing by file key, and an upload task aborting,
 * progressing or finishing by task id.
 */
package com.rennonix.ga.service.guild;

import com.rennonix.ga.base.events.IEventHandler;
import com.rennonix.ga.model.guild.GuildAlbumInfo;

import java.util.List;

/**
 * Declares no members of its own; the album handlers are nested here.
 */
public interface IGuildAlbumEvent {
    public interface IGuildAlbumListChangedEvent extends IEventHandler {
      public abstract void onMyAlbumListChanged(List<GuildAlbumInfo> albumList);
  
      public abstract void onRequestMyAlbumListFailed(int errCode, String errMsg);
    }

    public interface IGuildAlbumPhotoDownloadEvent extends IEventHandler {
      public abstract void onDownloadSuccess(String fileKey, String filePath);
      public abstract void onDownloadFailed(String fileKey, int errorCode);
    }

    public interface IGuildAlbumUploadEvent extends IEventHandler {
      public abstract void onAbort(int taskId);
  
      /**
       * Both sentBytes and totalBytes are int, so an implementer computing a percentage should
       * guard against a totalBytes of zero.
       */
      public abstract void onProgress(int taskId, int sentBytes, int totalBytes, String filePath);
  
      public abstract void onUploadResult(int taskId, boolean isSuccess);
    }
}
