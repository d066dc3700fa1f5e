package com.rennonix.ga.service.guild;

import com.rennonix.ga.base.events.IEventHandler;
import com.rennonix.ga.model.guild.GuildAlbumInfo;

import java.util.List;

/**
 * Success and failure arrive on two methods, so implementers must handle both.
 */
public interface IGuildAlbumEvent$IGuildAlbumListChangedEvent extends IEventHandler {
  public abstract void onMyAlbumListChanged(List<GuildAlbumInfo> albumList);
  
  public abstract void onRequestMyAlbumListFailed(int errCode, String errMsg);
}
