package unnamed;

/**
 * Any button index resets the owner through resetAll.
 */
class KickedDialogCallback implements ButtonCallback {
	final KickNetworkListener parent;

	KickedDialogCallback(KickNetworkListener parent) {
		this.parent = parent;
	}

	@Override
	public void onButtonClick(DialogView2 param, int index) {
		parent.owner.resetAll();
	}
}
