package app.listener;

import com.cymelia.epc.way2go.model.TransactionHistoryInfo;

/**
 * The host of a transaction history request: gets the transactions.
 */
public interface TransactionHistoryListener {
    void onTransactionsLoaded(TransactionHistoryInfo[] transactions);
}
