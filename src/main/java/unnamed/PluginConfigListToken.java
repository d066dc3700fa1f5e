package unnamed;

import com.google.gson.reflect.TypeToken;
import java.util.List;

// Type token for reading a list of config sets
final class PluginConfigListToken extends TypeToken<List<PluginConfigSet>>{
}
