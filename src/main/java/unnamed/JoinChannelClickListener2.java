/*
 * Click handler for a channel card's root view that runs the card's muteMember join logic.
 */
package unnamed;

import android.view.View;

class JoinChannelClickListener2 implements View.OnClickListener {
    final ChannelJoinCardView owner;

    JoinChannelClickListener2(ChannelJoinCardView owner)
    {
        this.owner = owner;
    }

    public void onClick(View view)
    {
        owner.muteMember();
    }
}
