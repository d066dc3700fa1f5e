package unnamed;

import java.util.List;

// Type token for reading a list of config sets
final class PluginConfigListToken extends wd<List<PluginConfigSet>>{
}
