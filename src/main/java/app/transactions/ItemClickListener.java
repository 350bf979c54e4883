package app.transactions;

/**
 * Callback for row taps in a {@link ItemAdapter}.
 */
public interface ItemClickListener {
    /**
     * position is the adapter position of the tapped row and item is the list element at that
     * position.
     */
    void onItemClick(int position, Object item);
}
