/*
 * Groups the callback interfaces a listener implements to hear about game circle config changes,
 * join status changes, new and read messages, and topic sending progress. Each one extends
 * IEventHandler separately, so a listener implements only the ones it needs.
 */
package com.rennonix.ga.service.gamecircle;

import com.rennonix.ga.base.events.IEventHandler;

/**
 * Declares no members of its own; the handler interfaces are nested here.
 */
public interface IGameCircleEvent {
    public interface IGameCircleConfigChangeEvent extends IEventHandler {
      public abstract void onGameCircleConfigChange();
    }

    public interface IGameCircleJoinStatusChangeEvent extends IEventHandler {
      public abstract void onJoinStatusChange(int[] coverageGameIds, int[] gameIds);
    }

    public interface IGameCircleNewMessage extends IEventHandler {
      public abstract void onNewMessage(int requestId);
    }

    public interface IGameCircleReadMessage extends IEventHandler {
      public abstract void onReadMessage();
    }

    public interface IGameCircleSendTopicProgress extends IEventHandler {
      /**
       * The requestId here is the same int kind as in onNewMessage; this declaration sets no range
       * for progress.
       */
      public abstract void onProgress(int requestId, int progress);
    }
}
