package unnamed;

/**
 * Voice messages recorded by dragging a session's icon off the float ball: a tip tells whether
 * letting go sends or cancels, and letting go ends the recording accordingly. Dropping the icon
 * outside the circle cancels.
 */
public class VoiceRecordTipper implements FloatRegistryListener {
    private boolean overTarget;

    @Override
    public void onDragStart(String session) {
        overTarget = false;
        FloatWindowHelper.showMessage(R.string.tt_group_voice_record_hint, 0L);
    }

    @Override
    public void onEnterTarget() {
        if (!overTarget) {
            overTarget = true;
            FloatWindowHelper.showMessage(R.string.tt_group_voice_record_cancel, 0L);
        }
    }

    @Override
    public void onLeaveTarget() {
        if (overTarget) {
            overTarget = false;
            FloatWindowHelper.showMessage(R.string.tt_group_voice_record_hint, 0L);
        }
    }

    @Override
    public void onDropOnTarget() {
        FloatWindowManager.getInstance().cancelRecord();
    }

    @Override
    public void onDropOutside() {
        FloatWindowManager.getInstance().stopRecord();
    }
}
