/*
 * Handles the reply to a support request. On success it shows a toast, asks the page listener to
 * reload from offset 0, and reports a "recruit_support_guild" event with the game's circle name.
 * On failure it shows the server message and still requests a reload from offset 0 when a listener
 * is set.
 */
package unnamed;

class SupportResultCallback extends ResultCallback {
    private final SupportClickListener owner;

    SupportResultCallback(SupportClickListener owner, Object target) {
        super(target);
        this.owner = owner;
    }

    @Override
    public void onResult(int resCode, String resMsg, Object... results) {
        if (resCode == 0) {
            ((Integer) results[0]).intValue();
            ((Integer) results[1]).intValue();
            UiHelper.showToastResString(this.owner.owner.fragment.getActivity(), R.string.circle_recruit_supported);
            if (this.owner.owner.loadMoreListener != null) {
                this.owner.owner.loadMoreListener.onPageRequest(0, true);
            }
            StatisticReporter.reportEvent(null, "recruit_support_guild",
                    ManagerProxy.getManager(CircleService.class)
                            .getCircleGameName(this.owner.info.mGameId));
        } else {
            UiHelper.showToastMessage(this.owner.owner.fragment.getActivity(), resMsg);
        }
        if (this.owner.owner.loadMoreListener != null) {
            this.owner.owner.loadMoreListener.onPageRequest(0, true);
        }
    }
}
