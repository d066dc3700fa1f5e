/*
 * Applies a fetched member record to the card fragment. The loading indicator is closed first,
 * whether or not the request succeeded.
 */
package unnamed;

import com.rennonix.ga.client.guild.group.MyGroupCardFragment;
import com.rennonix.ga.model.guild.GuildGroupMemberInfo;

public class MemberInfoCallback extends ResultCallback {
    final MyGroupCardFragment fragment;

    public MemberInfoCallback(MyGroupCardFragment fragment, Object result) {
        super(result);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int err, String msg, Object... attached) {
        UiHelper.dismissLoading();
        if (err == 0) {
            // On success the record is stored and shown only while the fragment is not paused; a
            // paused fragment drops the result.
            if (!MyGroupCardFragment.isFragmentPaused(this.fragment)) {
                this.fragment.memberInfo = (GuildGroupMemberInfo) attached[0];
                MyGroupCardFragment.updateMemberInfo(this.fragment, this.fragment.memberInfo);
            }
        } else if (!this.fragment.isDetached()) {
            UiHelper.showErrorToastWithCode(this.fragment.getActivity(), err, msg);
        }
    }
}
