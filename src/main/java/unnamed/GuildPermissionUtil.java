/*
 * Guild role helpers: one maps role codes to rank numbers, and the other decides from guild and
 * group roles whether the current user may act on a member.
 */
package unnamed;

import com.rennonix.ga.model.guild.GuildMemberInfo;

public class GuildPermissionUtil
{
	/**
	 * Maps role 3 to 1, role 2 to 4, role 1 to 5 and any other code to 0.
	 */
	public static int toRankLevel(int role)
	{
		switch (role)
		{
		default:
			return 0;
		case 3:
			return 1;
		case 2:
			return 4;
		case 1:
			return 5;
		}
	}

	// Whether the current user's guild role (or, below that, group role) ranks above the given member's
	public static boolean canManageMember(String guildId, String memberAccount)
	{
		// A member that getGuildMemberInfo returns null for keeps this value and counts as
		// manageable.
		boolean result = true;
		int myRole = ManagerProxy.getManager(GuildService.class).getMyGuildRole();
		GuildMemberInfo member = ManagerProxy.getManager(GuildService.class).getGuildMemberInfo(memberAccount);
		if (member != null)
		{
			if ((member.role == 1) || (member.role == 0) || ((myRole == 2) && (member.role == 2)) ||
					(((myRole != 1) && (myRole != 2)) && ((member.role == 2) || (ManagerProxy.getManager(GuildGroupService.class).getMemberGroupRole(guildId, ManagerProxy.getManager(AccountService.class).getMyAccount()) <= ManagerProxy.getManager(GuildGroupService.class).getMemberGroupRole(guildId, memberAccount)))))
			{
				result = false;
			}
		}
		return result;
	}
}
