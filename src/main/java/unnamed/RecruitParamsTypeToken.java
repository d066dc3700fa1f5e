/*
 * Gson type token that RecruitParamsCache.getParams uses to read RecruitParamsInfo back from
 * SimpleCache.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.rennonix.ga.model.gamecircle.RecruitParamsInfo;

class RecruitParamsTypeToken extends TypeToken<RecruitParamsInfo> {
    final RecruitParamsCache owner;

    RecruitParamsTypeToken(RecruitParamsCache owner) {
        this.owner = owner;
    }
}
