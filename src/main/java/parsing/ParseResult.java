/*
 * Holds the list of items a parse produced, exactly as handed to the constructor.
 */
package parsing;

import java.util.List;

public final class ParseResult {
    public final List items;

    public ParseResult(List items) {
        this.items = items;
    }
}
