/*
 * Static entry point that hands out a new, empty ListBuilder on each call.
 */
package collections;

public final class ListFactory {
    private ListFactory() {
    }

    public static ListBuilder builder() {
        return new ListBuilder();
    }
}
