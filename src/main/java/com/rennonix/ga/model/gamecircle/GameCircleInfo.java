/*
 * Holds a game circle's details built from a GameCircleProto: its counts, its game, its manager
 * and vice-manager lists, its follow flag, its official account and its circle type. The proto
 * constructor copies each field, turning nested messages into NewGame, GameCircleUserInfo and
 * ErrorInfo objects. Instances made with the no-argument constructor keep the field defaults,
 * where newGame and officialAccount are null.
 */
package com.rennonix.ga.model.gamecircle;

import com.rennonix.ga.model.game.NewGame;

import java.util.ArrayList;
import java.util.List;

import unnamed.ErrorInfo;
import unnamed.GameCircleProto;

public class GameCircleInfo {

	/**
	 * Values for circleType; the field starts as a game circle until a proto sets it.
	 */
	public static final int CIRCLE_TYPE_GAME_CIRCLE = 1;
	public static final int CIRCLE_TYPE_OFFICIAL_CIRCLE = 2;
	public int circleId;
	public String name = "";
	public int userNumber;
	public int gameId;
	public String iconUrl = "";
	public int rank;
	public int guildMemberNum = 0; 
	public NewGame newGame;
	public List<GameCircleUserInfo> manager = new ArrayList<GameCircleUserInfo>(); 
	public String backgroundUrl = ""; 
	public boolean isFollow = false; 
	public List<GameCircleUserInfo> viceManager = new ArrayList<GameCircleUserInfo>(); 
	public ErrorInfo officialAccount; 
	public int circleType = CIRCLE_TYPE_GAME_CIRCLE; 

	public GameCircleInfo() {
	}

	public GameCircleInfo(GameCircleProto circleInfo) {
		this.circleId = circleInfo.circleId;
		this.name = circleInfo.name;
		this.userNumber = circleInfo.userNumber;
		this.gameId = circleInfo.gameId;
		this.iconUrl = circleInfo.iconUrl;
		this.rank = circleInfo.rank;
		this.guildMemberNum = circleInfo.guildMemberNum;
		// A missing game becomes an empty NewGame, so newGame is non-null after this constructor.
		if (circleInfo.game == null) {
			this.newGame = new NewGame();
		} else {
			this.newGame = new NewGame(circleInfo.game);
		}
		// Managers are appended to the list created at declaration; a null array leaves it empty,
		// and the same holds for vice managers below.
		if (circleInfo.managers != null) {
			for (int i = 0; i < circleInfo.managers.length; i++) {
				this.manager.add(new GameCircleUserInfo(circleInfo.managers[i]));
			}
		}
		if (circleInfo.viceManagers != null) {
			for (int i = 0; i < circleInfo.viceManagers.length; i++) {
				this.viceManager.add(new GameCircleUserInfo(circleInfo.viceManagers[i]));
			}
		}

		this.backgroundUrl = circleInfo.backgroundUrl;
		this.isFollow = circleInfo.isFollow;
		// officialAccount is wrapped in a new ErrorInfo whether or not the proto field is set.
		this.officialAccount = new ErrorInfo(circleInfo.officialAccount);
		this.circleType = circleInfo.circleType;
	}

	@Override
	public String toString() {
		return "GameCircleInfo{" +
			"circleId=" + circleId +
			", name='" + name + '\'' +
			", userNumber=" + userNumber +
			", gameId=" + gameId +
			", iconUrl='" + iconUrl + '\'' +
			", rank=" + rank +
			", guildMemberNum=" + guildMemberNum +
			", newGame=" + newGame +
			", manager=" + manager +
			", backgroundUrl='" + backgroundUrl + '\'' +
			", isFollow=" + isFollow +
			", viceManager=" + viceManager +
			", officialAccount=" + officialAccount +
			", circleType=" + circleType +
			'}';
	}
}
