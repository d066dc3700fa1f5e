/*
 * Handles the supplementary check-in dialog buttons. Close dismisses the dialog; the action button
 * dismisses it and checks in only if the guild's supplement price is within the user's red
 * diamonds. Other ids do nothing.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.GuildSupplableCheckInFragment;

public class SupplableCheckInClickListener implements View.OnClickListener
{
    final GuildSupplableCheckInFragment fragment;

    public SupplableCheckInClickListener(GuildSupplableCheckInFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            default:
                return;
            case R.id.guild_ra_btn_close:
                this.fragment.dismiss();
                return;
            case R.id.guild_ra_action:
        }
        this.fragment.dismiss();
        // Equal values pass: a price of 10 with 10 diamonds checks in, while with 9 the dialog
        // just closes.
        if (ManagerProxy.getManager(GuildService.class).getMyGuildInfo().supplementCheckInPrice <= ManagerProxy.getManager(MissionApi.class).getMyGrowInfo().getRedDiamonds())
        {
            GuildSupplableCheckInFragment.checkIn(this.fragment);
        }
    }
}
