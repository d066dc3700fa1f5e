/*
 * Runnable that takes a ListRequest6 from the manager, sets the two account arrays as its names
 * and tags, and sends it through the manager with code 253.
 */
package unnamed;

class CallInRequestRunnable implements Runnable {
	final TeamVoiceManager owner;
	final String[] accounts;
	final String[] extraAccounts;

	CallInRequestRunnable(TeamVoiceManager owner, String[] accounts, String[] extraAccounts) {
		this.owner = owner;
		this.accounts = accounts;
		this.extraAccounts = extraAccounts;
	}

	@Override
	public void run() {
		ListRequest6 request = owner.getProtoReq(ListRequest6.class);
		request.names = accounts;
		request.tags = extraAccounts;
		owner.sendRequest(253, request);
	}
}
