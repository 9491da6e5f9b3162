package consumers;

import collections.ListBuilder;

import java.util.function.Consumer;

/**
 * The index picks what is done with each item; 11 adds it to the builder.
 */
public final class IndexedConsumer implements Consumer {
    private final ListBuilder builder;
    private final int index;

    public IndexedConsumer(ListBuilder builder, int index) {
        this.builder = builder;
        this.index = index;
    }

    @Override
    public void accept(Object item) {
        switch (index) {
            case 11:
                builder.add(item);
                break;
        }
    }
}
