package unnamed;

import java.util.List;

public interface MicPresenterContract {
    void kickoutMics(List<Integer> list);
    void loadMicList();
    void quitChannel3();
    void releaseMic();
    void requestMic();
    void setMicEntryOpen(boolean z);
    void setMicEntryClosed(int i);
    void setMicMode(int i);
    boolean hasPermission(String str);
    /**
     * A result of 1 selects the server-side release path in releaseMic.
     */
    int getMicMode3();
}
