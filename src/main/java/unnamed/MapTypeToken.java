/*
 * Gson type token that captures Map<Long, List<LogItem>>, so the generic type is available at
 * runtime.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import java.util.List;
import java.util.Map;

public final class MapTypeToken  extends TypeToken<Map<Long, List<LogItem>>> {


}
