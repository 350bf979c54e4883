package app.mapping;

/**
 * An action chosen by index; the backdrop catalogues create theirs when they load.
 */
public final class IndexedAction {
    public final int index;

    public IndexedAction(int index) {
        this.index = index;
    }
}
