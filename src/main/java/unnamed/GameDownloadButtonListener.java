package unnamed;

/**
 * Clicks on a game download button (ProgressButton), one per ActionState: download (NORMAL),
 * pause (LOADING), resume (FAIL) and start (LOADED).
 */
public interface GameDownloadButtonListener {

    void onClickDownload();

    void onClickPause();

    void onClickResume();

    void onClickStart();
}
