/*
 * Action of the share popup opened by MemberSearchItemClickListener: on click it sends the stored
 * action content as a plain text message to the chosen guild member's account through ChatService.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.model.guild.GuildMemberInfo;

class SendTextClickListener implements View.OnClickListener {
    final MemberSearchItemClickListener itemListener;
    final GuildMemberInfo member;
    final String actionContent;

    SendTextClickListener(MemberSearchItemClickListener itemListener, GuildMemberInfo member, String actionContent) {
        this.itemListener = itemListener;
        this.member = member;
        this.actionContent = actionContent;
    }

    @Override
    public void onClick(View v) {
        ManagerProxy.getManager(ChatService.class).sendText(member.account, actionContent);
    }
}
