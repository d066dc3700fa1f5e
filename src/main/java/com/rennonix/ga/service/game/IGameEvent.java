/*
 * Groups game callbacks: per-game download outcome and progress, download count and network
 * changes, and refresh signals for local, user, matched and listed games.
 */
package com.rennonix.ga.service.game;

import com.rennonix.ga.base.events.IEventHandler;
import com.rennonix.ga.model.game.GameDownloadInfo;
import com.rennonix.ga.model.game.UserGame;

import java.util.List;

public interface IGameEvent {

    public interface IGameDownloadEvent extends IEventHandler {
        public void onGameDownloadSuccess(int gameId);

        public void onGameDownloadFailure(int gameId, int downloadState, int errorCode, String errorMessage);

        /**
         * Progress arrives as a float, while speed and total size arrive as strings.
         */
        public void onGameDownloadProgress(int gameId, float progress, String donwloadSpeed, String totalSize);

        /**
         * Restart passes the whole GameDownloadInfo, unlike the other download callbacks, which
         * pass only the game id.
         */
        public void onGameDownloadRestart(GameDownloadInfo info);
    }

    public interface IGameDownloadCountChange extends IEventHandler {
        void onDownloadCountChange();
    }

    public interface IGameDownloadNetworkChangeEvnet extends IEventHandler {
        void onWifiChangeToMobile();
    }

    public interface IGameUpdateEvent extends IEventHandler {
        void onGameUpdate();
    }

    public interface LocalGamesChanged extends IEventHandler {
        void onLocalGamesChanged();
    }

    public interface UserGamesUpdated extends IEventHandler {
        void onUserGamesUpdated(String account, List<UserGame> gameList);
    }

    public interface MatchedGamesChanged extends IEventHandler {
        void onMatchedGamesChanged();
    }

    /**
     * BestGameUpdate, HotGameUpdate and NewGameUpdate all declare update(), so a class
     * implementing several gets one method for all and cannot tell which fired.
     */
    public interface BestGameUpdate extends IEventHandler {
        void update();
    }

    public interface HotGameUpdate extends IEventHandler {
        void update();
    }

    public interface NewGameUpdate extends IEventHandler {
        void update();
    }
}
