/*
 * Four no-argument callbacks for title bar buttons: back, personal, pushpin publish and team voice
 * status.
 */
package unnamed;

public interface TitleBarActions {
    void onBackButtonClick();

    void onPersonalButtonClick();

    void onPushpinPublishButtonClick();

    void onTeamVoiceStatusClick();
}
