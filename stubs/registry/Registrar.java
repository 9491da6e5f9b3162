// Stand-in for the host's plug-in registrar: it keeps each api adapter registered with it.
package registry;

import adapters.PluginApiAdapter;

import java.util.ArrayList;
import java.util.List;

public class Registrar {
    public final List<PluginApiAdapter> registered = new ArrayList<>();

    public void register(PluginApiAdapter adapter) {
        registered.add(adapter);
    }
}
