/*
 * Tests the program documents list: once the documents load it shows their titles, and tapping one
 * starts a chooser wrapping a view intent whose address points an online document viewer at that
 * document's file.
 */
package com.cymelia.epc.way2go.activity.docs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cymelia.epc.way2go.AppTestBase;
import com.cymelia.epc.way2go.R;

import org.junit.Test;

public class ProgramDocsActivityTest extends AppTestBase {
    @Test
    public void documentsAreListedAndATapOpensOne() {
        ProgramDocsActivity docs = drawer(login("JSMITH01", "Passw0rd!1"), R.id.program_docs_menu_item, ProgramDocsActivity.class);
        waitFor(() -> docs.recyclerView.getAdapter() != null);
        // A RecyclerView creates its rows only during layout, so without this the text list and
        // the row tap would find nothing.
        layout(docs);
        assertEquals("[Cardholder Agreement, Fee Schedule]", texts(docs.recyclerView).toString());
        tapRow(docs.recyclerView, "Fee Schedule");
        Intent chooser = shadowOf(docs).getNextStartedActivity();
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("https://docs.google.com/viewer?url=https://www.benefits-portal.example/docs/fee-schedule.pdf", view.getDataString());
    }
}
