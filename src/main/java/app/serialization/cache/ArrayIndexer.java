/*
 * Abstract cursor that pairs an array with a position stored by subclasses.
 */
package app.serialization.cache;

import kotlin.PublishedApi;

@PublishedApi
public abstract class ArrayIndexer<Array> {
    public abstract int getIndex();

    public abstract void setIndex(int index);

    public abstract Array getArray();

    /**
     * There is no bounds check, so the index can move past the array's end.
     */
    public static void increment(ArrayIndexer indexer) {
        indexer.setIndex(indexer.getIndex() + 1);
    }
}
