package com.rennonix.ga.service.guild;

import com.rennonix.ga.base.events.IEventHandler;

public interface IGuildAlbumEvent$IGuildAlbumUploadEvent extends IEventHandler {
  public abstract void onAbort(int taskId);
  
  /**
   * The byte counts are int, so sizes above Integer.MAX_VALUE bytes cannot be reported.
   */
  public abstract void onProgress(int taskId, int sentBytes, int totalBytes, String filePath);
  
  public abstract void onUploadResult(int taskId, boolean isSuccess);
}
