/*
 * Contract for the float chat panel. It covers tab selection and badges, attaching panel,
 * background and popup views, and registering the share, volume, seat, mic, panel and recording
 * callbacks. It also opens, selects and removes chat sessions by their string key and answers
 * queries about visibility, current tab, chat and unread lists.
 */
package unnamed;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.util.Collection;
import java.util.List;

public interface ChatPanelView {
	void resetAll();

	int findChatIndex(String session);

	void setSelectedTab(int tab);

	void updateBadge(int badge, int num);

	void attachPanels(ViewGroup panel, ViewGroup background);

	void attachMoreView(ViewGroup container, CallInDialogListener highlight);

	void showPopup(PopupWindow settings);

	void setCallback(ChatPanelCallback callback);

	void setShareCallback(ShareCallback shareCallback);

	void setVolumeCallback(VolumeCallback volumeCallback);

	void setSeatCallback(ChannelCallback seatCallback);

	void setMicCallback(MicSeatCallback micCallback);

	void setMenuItems(Collection<Pair<String, Integer>> settings);

	/**
	 * Takes the session and a VoiceRecorderCallback, which receives the record start, amplitude
	 * updates, finished info and stop.
	 */
	boolean startVoiceRecord(String session, VoiceRecorderCallback callback);

	void hideMenu();

	void dismissPopup(PopupWindow settings);

	void removeChat(String session);

	void setVisibleTab(int tab);

	void enterChannel(int channelNumber, int channelType);

	View getContentView();

	void selectChat(String session);

	void openChat(String session);

	void clearHistory();

	boolean isShowing();

	int getCurrentTab();

	List<SessionItem> getChatList();

	List<SessionItem> getUnreadList();

	void refreshMenu();

	void hideKeyboard();

	void resetTimer();

	void pausePlayback();

	boolean hasUnread();

	void showSettings();

	void openSettings();

	void refreshState();

	void showVoiceHint();

	void refreshFloat();

	void refreshMic();

	boolean hasSession();

	void hidePanel();
}
