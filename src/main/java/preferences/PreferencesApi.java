/*
 * Nine preference operations that PreferencesHandler calls by index 0 to 8 in this declared order;
 * every method but getAll returns a Boolean, and getAll returns a map.
 */
package preferences;

import java.util.List;
import java.util.Map;

/**
 * The caller's api behind the shared-preferences channels.
 */
public interface PreferencesApi {
    Boolean remove(String key);

    Boolean setBool(String key, Boolean value);

    Boolean setString(String key, String value);

    Boolean setInt(String key, Long value);

    Boolean setDouble(String key, Double value);

    Boolean setEncodedStringList(String key, String value);

    Boolean setDeprecatedStringList(String key, List<String> value);

    Boolean clear();

    Map<String, Object> getAll();
}
