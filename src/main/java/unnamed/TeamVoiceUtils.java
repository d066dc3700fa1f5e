package unnamed;

public class TeamVoiceUtils {
	// Returns the first account that is not the current user's, or "" if none
	public static String pickOtherAccount(String[] userList) {
		if (userList != null) {
			// An empty array, or one holding only the user's own account, yields "".
			String myAccount = ManagerProxy.getManager(AccountService.class).getMyAccount();
			for (String u : userList) {
				if (!myAccount.equalsIgnoreCase(u)) {
					return u;
				}
			}
		}
		return "";
	}
}
