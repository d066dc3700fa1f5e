/*
 * Click handler that opens CircleReportHelper's report dialog for the current group. It uses the
 * business type ReportBizType.BIZ_TGROUP and builds the parameters with buildGroupParams from the
 * presenter's group id.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.group.interest.info.InterestGroupInfoFragment;

public class GroupInfoShareClickListener implements View.OnClickListener {
  final InterestGroupInfoFragment fragment;

  public GroupInfoShareClickListener(InterestGroupInfoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    CircleReportHelper.showReportDialog(this.fragment.getActivity(), ReportBizType.BIZ_TGROUP, CircleReportHelper.buildGroupParams(this.fragment.presenter.getGroupId()));
  }
}
