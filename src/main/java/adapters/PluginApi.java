package adapters;

/**
 * The caller's api, handed to the host through PluginHelpers.registerApi.
 */
public interface PluginApi {
}
