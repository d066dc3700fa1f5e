/*
 * Holds a game id and a recruit id. When report is clicked, it opens the recruit report dialog
 * with parameters built from them, using the fragment reached through the report listener.
 */
package unnamed;

class RecruitReportClickHandler implements ReportClickListener2 {
            final RecruitReportListener reportListener;
            final int gameId;
            final int recruitId;

            RecruitReportClickHandler(RecruitReportListener listener, int gameId, int recruitId) {
                this.reportListener = listener;
                this.gameId = gameId;
                this.recruitId = recruitId;
            }

            @Override
            public void onReportClick() {
                CircleReportHelper.showReportDialog(reportListener.fragment.getActivity(), ReportBizType.BIZ_RECRUIT, CircleReportHelper.buildRecruitParams(gameId, recruitId));
            }
        }
