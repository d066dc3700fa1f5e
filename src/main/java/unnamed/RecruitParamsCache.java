/*
 * Keeps recruit parameters and the publish-guide flag in SimpleCache under fixed keys. The
 * parameters come from sync messages parsed by the owning GuildRecruitService. Reads always go to
 * SimpleCache and fall back to defaults when nothing is stored.
 */
package unnamed;

import com.rennonix.ga.base.util.ListUtils;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.model.gamecircle.RecruitParamsInfo;

import java.util.ArrayList;
import java.util.List;

class RecruitParamsCache {
    private RecruitParamsInfo params;
    private boolean guideKnown;
    final GuildRecruitService owner;

    RecruitParamsCache(GuildRecruitService owner) {
        this.owner = owner;
        guideKnown = false;
    }

    /**
     * Each sync item is parsed and saved in turn, so with several items the last one is what
     * remains stored and in params.
     */
    public void syncParams(List<SyncItem> msgList) {
        Log.i(owner.className, "syncMsgList " + msgList.size());
        if (!ListUtils.isEmpty(msgList)) {
            List<RecruitParamsPb> pbList = new ArrayList<>();
            for (SyncItem item : msgList) {
                RecruitParamsPb pbQuickChatInfoList = owner.parsePbData(RecruitParamsPb.class, item.data);
                params = new RecruitParamsInfo(pbQuickChatInfoList.params);
                saveParams(params);
            }

        }
    }

    public void saveParams(RecruitParamsInfo info) {
        if (info != null) {
            String key = getParamsKey();
            SimpleCache.put(key, info);
        }
    }

    /**
     * Reads SimpleCache rather than the params field; when nothing is stored, the defaults are
     * returned but not saved.
     */
    public RecruitParamsInfo getParams() {
        String key = getParamsKey();
        RecruitParamsInfo info = (RecruitParamsInfo) SimpleCache.get(key, new RecruitParamsTypeToken(this).getType());
        if (info == null) {
            info = defaultParams();
        }
        return info;
    }

    /**
     * Fallback values: a red diamond cost of 500 and a member maximum of 15.
     */
    private RecruitParamsInfo defaultParams() {
        RecruitParamsInfo params = new RecruitParamsInfo();
        params.mRedDiamondCost = 500;
        params.mRecruitMemberMax = 15;
        return params;
    }

    public void markGuideKnown() {
        String key = getGuideKnownKey();
        SimpleCache.put(key, true);
    }

    /**
     * An unset flag counts as not known.
     */
    public boolean isGuideKnown() {
        String key = getGuideKnownKey();
        Boolean ret = (Boolean) SimpleCache.get(key, new RecruitGuideKnownTypeToken(this).getType());
        if (ret != null) {
            return ret;
        }
        return false;
    }

    private String getParamsKey() {
        return "gameCircle/recruitParams";
    }

    private String getGuideKnownKey() {
        return "gameCircle/recruitGuideKnown";
    }
}
