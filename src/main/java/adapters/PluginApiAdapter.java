/*
 * Wraps one PluginApi in a final public field, read back through api.
 */
package adapters;

public final class PluginApiAdapter {
    public final PluginApi api;

    public PluginApiAdapter(PluginApi api) {
        this.api = api;
    }
}
