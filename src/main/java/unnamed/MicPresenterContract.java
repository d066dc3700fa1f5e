/*
 * Declares the mic panel actions that both MicPresenter and SecondaryMicPresenter implement, so a
 * panel can drive either one.
 */
package unnamed;

import java.util.List;

public interface MicPresenterContract {
    void kickoutMics(List<Integer> uids);
    void loadMicList();
    void quitChannel();
    void releaseMic();
    void requestMic();
    void setMicEntryOpen(boolean isOpen);
    void setMicEntryClosed(int slot);
    void setMicMode(int micMode);
    boolean hasPermission(String account);
    int getMicMode();
}
