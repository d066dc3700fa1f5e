/*
 * Records the notice type chosen in the create screen's radio group. It marks a type as chosen and
 * maps the war, activity and game buttons to codes 1, 2 and 3, the codes GuildNoticeAdapter uses
 * for icons.
 */
package unnamed;

import android.widget.RadioGroup;

import com.rennonix.ga.client.guild.notice.manager.GuildNoticeCreateActivity;

public class NoticeTypeCheckedListener implements RadioGroup.OnCheckedChangeListener
{
    final GuildNoticeCreateActivity activity;

    public NoticeTypeCheckedListener(GuildNoticeCreateActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        // typeChosen is set and conditionPublish runs before the switch, so that call sees the
        // noticeType held before this change.
        this.activity.typeChosen = true;
        this.activity.conditionPublish();
        switch (checkedId)
        {
        case R.id.notice_create_activity_radio:
            this.activity.noticeType = 2;
            break;
        case R.id.notice_create_game_radio:
            this.activity.noticeType = 3;
            break;
        case R.id.notice_create_war_radio:
            this.activity.noticeType = 1;
            break;
        // Any other checked id leaves noticeType as it was.
        default:
            break;
        }
    }
}
