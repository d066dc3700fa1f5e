/*
 * Contract for guild recruitment: posting or editing a recruit, paged recruit lists, the list of
 * recruitable games, the current recruit parameters, and a flag recording whether the publish
 * guide was seen.
 */
package unnamed;

import com.rennonix.ga.model.gamecircle.GuildRecruitDetailInfo;
import com.rennonix.ga.model.gamecircle.RecruitParamsInfo;

public interface GuildRecruitApi extends ServiceBase {

    void postGameGuildMemberRecruit(GuildRecruitDetailInfo recruitInfo, int postType, ResultCallback callback);

    void supportGuildRecruit(int page, int pageSize, ResultCallback callback);

    void requestGameRecruitList(int gameId, int startId, int off, ResultCallback callback);

    void requestRecruitGameList(ResultCallback callback);

    RecruitParamsInfo getRecruitParams();

    void markRecruitPublishGuideKnown();

    boolean checkRecruitPublishGuildKnown();
}
