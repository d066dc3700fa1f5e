/*
 * Gson type token for reading a stored list of Integer ids.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import java.util.List;

class IntegerListToken extends TypeToken<List<Integer>> {
    final ActivityIdCache cache;

    IntegerListToken(ActivityIdCache cache) {
        this.cache = cache;
    }
}
