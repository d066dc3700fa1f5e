/*
 * Confirm button of the network dialog from BaseChannelJoiner.checkNetworkBeforeEnter; it hands
 * the three stored values back to handleJoinType in the order received, so the join proceeds as it
 * would on WiFi.
 */
package unnamed;

class NetworkCheckCallback implements ButtonCallback {
    final BaseChannelJoiner presenter;
    final int joinType;
    final int channelId;
    final int subType;

    NetworkCheckCallback(BaseChannelJoiner presenter, int joinType, int channelId, int subType) {
        this.presenter = presenter;
        this.joinType = joinType;
        this.channelId = channelId;
        this.subType = subType;
    }

    @Override
    public void onButtonClick(DialogView2 dialog, int which) {
        this.presenter.handleJoinType(this.joinType, this.channelId, this.subType);
    }
}
