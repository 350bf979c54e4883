package app.transactions;

/**
 * The owner of the transaction list (TransactionsActivity): the adapter's row and lock actions
 * reach the screen through it.
 */
public interface TransactionListener {
}
