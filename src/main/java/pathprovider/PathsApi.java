/*
 * Seven path queries that PathsHandler calls by index 0 to 6 in this declared order; only
 * getExternalStoragePaths takes an argument.
 */
package pathprovider;

import java.util.List;

/**
 * The caller's api behind the path-provider channels.
 */
public interface PathsApi {
    String getTemporaryPath();

    String getApplicationSupportPath();

    String getApplicationDocumentsPath();

    String getApplicationCachePath();

    String getExternalStoragePath();

    List<String> getExternalCachePaths();

    List<String> getExternalStoragePaths(String directory);
}
