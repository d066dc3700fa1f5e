package unnamed;

import android.view.View;

class CallInIgnoreClick implements View.OnClickListener {
    final CallInDialog owner;

    CallInIgnoreClick(CallInDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onClick(View v) {
        // The shown group's call-in is taken before the page goes. With several groups the current
        // one is dropped from the pager; with one left the dialog closes. Either way the service is
        // then asked to delete that call-in.
        String groupId = owner.adapter.getGroupIdAt(owner.pager.getCurrentItem());
        if (owner.adapter.getCount() > 1) {
            owner.adapter.removeGroupAt(owner.pager.getCurrentItem());
            owner.adapter.notifyDataSetChanged();
        } else {
            owner.dismiss();
        }
        ManagerProxy.getManager(TeamVoiceService.class).deleteCallInMsg(groupId);
    }
}
