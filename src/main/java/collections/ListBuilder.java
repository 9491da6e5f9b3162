package collections;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Takes items one by one; build gives them in the order added, unmodifiable.
 */
public final class ListBuilder {
    private final ArrayList items = new ArrayList();

    public void add(Object item) {
        items.add(item);
    }

    public List build() {
        return Collections.unmodifiableList(new ArrayList(items));
    }
}
