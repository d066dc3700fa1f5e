package com.rennonix.ga.service.guild;

import com.rennonix.ga.base.events.IEventHandler;
import com.rennonix.ga.model.game.Game;

import java.util.List;

/**
 * The abstract modifier changes nothing, because interfaces are already abstract.
 */
public abstract interface IGuildEvent$MyGuildGameInfoChangeEvent extends IEventHandler {
  public abstract void onGameInfoChange(List<Game> gameInfos);
}
