/*
 * Both unread and read guild updates trigger the same recompute, since the controller derives the
 * red point from the guild service, not from the event.
 */
package unnamed;

import com.rennonix.ga.service.guild.IGuildEvent.GuildUpdateEvent;

class GuildUpdateListener implements GuildUpdateEvent {
    final HomeMessageBadgeController owner;

    GuildUpdateListener(HomeMessageBadgeController owner) {
        this.owner = owner;
    }

    @Override
    public void onGuildUpdateUnread() {
        owner.updateGuildBadge();
    }

    @Override
    public void onGuildUpdateRead() {
        owner.updateGuildBadge();
    }
}
