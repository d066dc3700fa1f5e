/*
 * Declares listener callbacks, extending IEventHandler, for new missions, a finished mission,
 * changes to the user's grow info and mission guide text, plus a nested interface for mission
 * updates and finish alerts.
 */
package com.rennonix.ga.service.mission;

import com.rennonix.ga.base.events.IEventHandler;

import unnamed.MyGrowInfo;
import unnamed.MissionFinishMessage;

public interface IMissionEvent extends IEventHandler {

	/**
	 * 任务更新
	 */
	void onNewMissionReceived();

	/**
	 * 任务完成
	 */
	void onMissionFinishMessageReceived(MissionFinishMessage receivedMsg);

	void onUserGrowInfoChanged(MyGrowInfo info);

	void onMissionGuideChanged(String guide);

	interface IMissionUpdateEvent extends IEventHandler {
		void updateMission(int missionType);

		void alertMissionFinish(String content);
	}
}
