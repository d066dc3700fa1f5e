/*
 * Comparator that orders GuildGroupInfo values by game id ascending and, within the same game, by
 * group id ascending.
 */
package unnamed;

import com.rennonix.ga.model.guild.GuildGroupInfo;

import java.util.Comparator;

class GroupComparator implements Comparator {
    final GuildGroupManager manager;

    GroupComparator(GuildGroupManager manager) {
        this.manager = manager;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareGroups((GuildGroupInfo) o1, (GuildGroupInfo) o2);
    }

    public int compareGroups(GuildGroupInfo group1, GuildGroupInfo group2) {
        int n = group1.gameId - group2.gameId;
        if (n == 0) {
            // The long difference is narrowed to int. For example, group ids 7 and 3 give 4, so 7
            // sorts after 3.
            return ((int) (group1.groupId - group2.groupId));
        }
        return n;
    }

}
