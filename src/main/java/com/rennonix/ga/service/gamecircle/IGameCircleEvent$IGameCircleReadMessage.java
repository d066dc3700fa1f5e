package com.rennonix.ga.service.gamecircle;

import com.rennonix.ga.base.events.IEventHandler;

public interface IGameCircleEvent$IGameCircleReadMessage extends IEventHandler {
  /**
   * Carries no arguments, so a listener cannot tell which message was read.
   */
  public abstract void onReadMessage();
}
