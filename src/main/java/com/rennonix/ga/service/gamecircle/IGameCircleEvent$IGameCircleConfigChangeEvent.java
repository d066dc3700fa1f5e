package com.rennonix.ga.service.gamecircle;

import com.rennonix.ga.base.events.IEventHandler;

/**
 * Listener for game circle config changes. It carries no arguments, so the new config is not
 * passed.
 */
public interface IGameCircleEvent$IGameCircleConfigChangeEvent extends IEventHandler {
  public abstract void onGameCircleConfigChange();
}
