package com.rennonix.ga.service.gamecircle;

import com.rennonix.ga.base.events.IEventHandler;

public interface IGameCircleEvent$IGameCircleNewMessage extends IEventHandler {
  /**
   * The requestId argument lets a listener match this callback to its own request.
   */
  public abstract void onNewMessage(int requestId);
}
