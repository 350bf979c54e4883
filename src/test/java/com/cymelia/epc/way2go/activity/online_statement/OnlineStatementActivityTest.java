/*
 * Walks the online statement screen for last month: pick the month, search, then download. It then
 * checks that a PDF named after the month and year is written to the app's external files folder
 * and handed to a viewer as application/pdf. The expected month comes from the clock when the test
 * runs, so the spinner's second entry must be the month before the current one.
 */
package com.cymelia.epc.way2go.activity.online_statement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.cymelia.epc.way2go.AppTestBase;
import com.cymelia.epc.way2go.R;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;

public class OnlineStatementActivityTest extends AppTestBase {
    @Test
    public void lastMonthsStatementIsSavedAsAPdfAndOpened() throws Exception {
        OnlineStatementActivity statement = drawer(login("JSMITH01", "Passw0rd!1"), R.id.online_statement_menu_item, OnlineStatementActivity.class);
        assertEquals("Choose a month to see its statement. Read more", statement.statementDetailsTextView.getText().toString());
        // Write access to external storage is granted before the download is asked for.
        shadowOf(statement.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Calendar lastMonth = Calendar.getInstance();
        // Calendar.add rolls the year back too, so a January run expects December of the year
        // before.
        lastMonth.add(Calendar.MONTH, -1);
        statement.spinnerMonthYear.setSelection(1);
        waitFor(() -> statement.searchBtn.isEnabled());
        assertEquals(new SimpleDateFormat("MMMM yyyy", Locale.US).format(lastMonth.getTime()), statement.tvSelectedMonth.getText().toString());
        statement.searchBtn.performClick();
        statement.cvViewDownloadPDF.performClick();

        // A one-element array lets the lambda hand out the intent it found, since a lambda can
        // only capture effectively final locals.
        Intent[] opened = new Intent[1];
        waitFor(() -> (opened[0] = shadowOf(statement).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, opened[0].getAction());
        assertEquals("application/pdf", opened[0].getType());
        // Calendar.MONTH counts from zero, so December (11) becomes 12 in the file name and the
        // statement header.
        int month = lastMonth.get(Calendar.MONTH) + 1, year = lastMonth.get(Calendar.YEAR);
        File pdf = new File(statement.getExternalFilesDir(null), "statement_" + month + "_" + year + ".pdf");
        assertTrue(opened[0].getDataString().endsWith("/" + pdf.getName()));
        // ISO-8859-1 maps every byte to one character, so the binary PDF can be searched as a
        // string.
        String text = new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1");
        assertTrue(text.startsWith("%PDF"));
        assertTrue(text.contains("STATEMENT " + month + "/" + year));
        assertTrue(text.contains("CITY WATER UTILITY"));
    }
}
