/*
 * Lists the user's medals and lets a tap wear one as taillight or take it off. isWorn marks the
 * medal whose id equals the taillight id in MissionApi's grow info. onItemClick opens
 * DialogUserMedal with this adapter as its action listener, and both the wear and the cancel calls
 * go through setTaillight. Each request's callback is owned by this adapter, so release drops any
 * that are still pending.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.rennonix.ga.client.user.info.DialogUserMedal;

import java.util.ArrayList;
import java.util.List;

/**
 * My medals. A tap opens the medal dialog, from which the medal is worn as taillight or taken
 * off; the worn one is marked. The new taillight arrives as a TaillightChangeEvent.
 */
public class MyMedalAdapter extends UserMedalAdapter implements AdapterView.OnItemClickListener, MedalActionListener {

    public MyMedalAdapter(Context context) {
        super(context);
    }

    public void setMedalList(List<MedalInfo> medalList) {
        // Null becomes an empty list, and the copy keeps later edits to the caller's list out of
        // the adapter.
        medals = medalList != null ? new ArrayList<MedalInfo>(medalList) : new ArrayList<MedalInfo>();
        notifyDataSetChanged();
    }

    @Override
    protected boolean isWorn(MedalInfo medal) {
        MyGrowInfo growInfo = ManagerProxy.getManager(MissionApi.class).getMyGrowInfo();
        // Without grow info, no medal is marked worn.
        return growInfo != null && growInfo.getTaillightId() == medal.id;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MedalInfo medal = getItem(position);
        DialogUserMedal dialog = DialogUserMedal.newInstance(medal.id, medal.icon);
        dialog.setActionListener(this);
        // The adapter must be built with a FragmentActivity context, or this cast throws.
        dialog.show(((FragmentActivity) context).getSupportFragmentManager(), "medal");
    }

    @Override
    public void onWearMedal(MedalInfo medal) {
        setTaillight(medal.id);
    }

    @Override
    public void onCancelMedal(MedalInfo medal) {
        // Id 0 takes off the current taillight.
        setTaillight(0);
    }

    private void setTaillight(int medalId) {
        ManagerProxy.getManager(MissionApi.class).setMyMedalTaillight(medalId, new ResultCallback(this) {
            @Override
            public void onResult(int result, String msg, Object... args) {
                if (result != 0) {
                    UiHelper.showErrorToastWithCode(context, result, msg);
                }
            }
        });
    }

    /**
     * Drops the pending taillight requests of this screen.
     */
    public void release() {
        ManagerProxy.removeAllCallbacks(this);
    }
}
