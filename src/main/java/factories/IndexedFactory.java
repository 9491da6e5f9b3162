/*
 * Carries one int index, fixed at construction because the field is final.
 */
package factories;

public final class IndexedFactory {
    public final int index;

    public IndexedFactory(int index) {
        this.index = index;
    }
}
