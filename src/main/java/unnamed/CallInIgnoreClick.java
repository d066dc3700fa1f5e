package unnamed;

import android.view.View;

class CallInIgnoreClick implements View.OnClickListener {
    final CallInDialog owner;

    CallInIgnoreClick(CallInDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onClick(View v) {
        // With several groups the current one is dropped from the pager; with one left the dialog
        // closes. Either way the service is then asked to delete a call-in.
        if (owner.adapter.getCount() > 1) {
            owner.adapter.removeGroupAt(owner.pager.getCurrentItem());
            owner.adapter.notifyDataSetChanged();
        } else {
            owner.dismiss();
        }
        ManagerProxy.getManager(TeamVoiceService.class).deleteCallInMsg(owner.adapter.getGroupIdAt(owner.pager.getCurrentItem()));
    }
}
