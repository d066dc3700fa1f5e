/*
 * Gson type token for List<LogItem>, keeping the element type available for deserialization.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import java.util.List;

public final class SimpleVOListTypeToken extends TypeToken<List<LogItem>> {

}
