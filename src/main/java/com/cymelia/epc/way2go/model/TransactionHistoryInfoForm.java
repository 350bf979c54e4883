/*
 * Plain holder whose setters store any text without checking it, so the month range and the year
 * format are for callers to keep. Unset values stay null.
 */
package com.cymelia.epc.way2go.model;

/** Body of getTransactionHistory: month 1 to 12 and year, as text. */
public class TransactionHistoryInfoForm {
    private String selectedMonth;
    private String selectedYear;

    public String getSelectedMonth() {
        return selectedMonth;
    }

    public String getSelectedYear() {
        return selectedYear;
    }

    public void setSelectedMonth(String selectedMonth) {
        this.selectedMonth = selectedMonth;
    }

    public void setSelectedYear(String selectedYear) {
        this.selectedYear = selectedYear;
    }
}
