/*
 * Dialog-button handler that follows the detail page's circle. It puts the circle id into a
 * one-element list, shows a loading message and asks CircleService to join. JoinCircleCallback2
 * then closes the loading message.
 */
package unnamed;

import android.content.DialogInterface;

import com.rennonix.ga.client.gamecircles.detail.FgmGameCircleItemDetail;

import java.util.ArrayList;
import java.util.List;

public class JoinCircleClickListener2 implements DialogInterface.OnClickListener {

    final FgmGameCircleItemDetail detail;

    public JoinCircleClickListener2(FgmGameCircleItemDetail fgmGameCircleItemDetail) {
        this.detail = fgmGameCircleItemDetail;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // joinCircle takes a list, so the single circle is sent as a list of one.
        List<Integer> circles = new ArrayList<>();
        circles.add(Integer.valueOf(FgmGameCircleItemDetail.getCircleId(detail)));
        UiHelper.showLoadingMessage(detail.getActivity(), "关注中");
        ManagerProxy.getManager(CircleService.class).joinCircle(circles, new JoinCircleCallback2(this, detail.getActivity()));
    }
}
