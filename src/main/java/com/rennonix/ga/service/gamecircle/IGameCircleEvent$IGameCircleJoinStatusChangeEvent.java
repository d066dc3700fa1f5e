package com.rennonix.ga.service.gamecircle;

import com.rennonix.ga.base.events.IEventHandler;

public interface IGameCircleEvent$IGameCircleJoinStatusChangeEvent extends IEventHandler {
  /**
   * Both arrays are int[], so elements cannot be null.
   */
  public abstract void onJoinStatusChange(int[] coverageGameIds, int[] gameIds);
}
