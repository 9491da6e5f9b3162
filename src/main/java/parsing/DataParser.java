package parsing;

import java.util.function.Consumer;

/**
 * The caller's parser: parses length bytes of data from offset and hands each item to output.
 */
public interface DataParser {
    void parse(byte[] data, int offset, int length, ParseOptions options, Consumer output);
}
