package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.rennonix.ga.client.guild.notice.GuildNoticeActivity;

public class GuildNoticeScrollTouchListener implements View.OnTouchListener
{
    final GuildNoticeActivity activity;

    public GuildNoticeScrollTouchListener(GuildNoticeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        // Raw Y is in screen coordinates, so the list's own scrolling doesn't shift it.
        switch (event.getAction())
        {
        case MotionEvent.ACTION_DOWN:
            // remember where the drag started
            this.activity.lastTouchY = event.getRawY();
            break;
        case MotionEvent.ACTION_MOVE:
        {
            float deltaY = event.getRawY() - this.activity.lastTouchY;
            // set while the finger moves up, i.e. towards the end of the list
            this.activity.loading = !(deltaY > 0.0F);
            // A delta of exactly 0 also counts as moving up.
            break;
        }
        default:
            break;
        }
        // The event is not consumed, so the list still scrolls and receives clicks.
        return false;
    }
}
