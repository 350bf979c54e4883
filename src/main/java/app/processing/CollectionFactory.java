package app.processing;

/**
 * Makes an empty collection.
 */
public interface CollectionFactory {
    Object createCollection();
}
