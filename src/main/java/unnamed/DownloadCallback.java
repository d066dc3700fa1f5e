/*
 * Receives the result of a game download request from TopGameAdapter.downloadGame and, only when
 * the request succeeded and isPlayed is set, shows the start-download toast.
 */
package unnamed;

class DownloadCallback extends ResultCallback {

    final boolean isPlayed;
    final TopGameAdapter adapter;

    DownloadCallback(TopGameAdapter adapter, Object owner, boolean isPlayed) {
        super(owner);

        this.adapter = adapter;
        this.isPlayed = isPlayed;
    }

    @Override
    public void onResult(int errorCode, String desc, Object... extra) {
        if (errorCode == 0 && isPlayed) {
            UiHelper.showToastResString(adapter.fragment.getActivity(), R.string.start_download);
        }
    }
}
