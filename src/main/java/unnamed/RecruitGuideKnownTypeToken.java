/*
 * Gson type token for the Boolean publish-guide flag read from SimpleCache.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

class RecruitGuideKnownTypeToken extends TypeToken<Boolean> {
    final RecruitParamsCache owner;

    RecruitGuideKnownTypeToken(RecruitParamsCache owner) {
        this.owner = owner;
    }
}
