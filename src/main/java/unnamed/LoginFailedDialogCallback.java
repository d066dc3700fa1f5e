package unnamed;

/**
 * Any button index resets the owner through resetAll.
 */
class LoginFailedDialogCallback implements ButtonCallback {
	final KickNetworkListener parent;

	LoginFailedDialogCallback(KickNetworkListener parent) {
		this.parent = parent;
	}

	@Override
	public void onButtonClick(DialogView2 param, int index) {
		parent.owner.resetAll();
	}
}
