package com.rennonix.ga.service.gamecircle;

import com.rennonix.ga.base.events.IEventHandler;

public interface IGameCircleEvent$IGameCircleSendTopicProgress extends IEventHandler {
  /**
   * Progress for one send, matched to its send by requestId.
   */
  public abstract void onProgress(int requestId, int progress);
}
