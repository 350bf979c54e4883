/*
 * Checks that the drawer shows the other-links entry, that the screen lists its two links in
 * order, and that tapping one starts a chooser wrapping an intent for that link's address.
 */
package com.cymelia.epc.way2go.activity.other_links;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cymelia.epc.way2go.AppTestBase;
import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.transactions.TransactionsActivity;

import org.junit.Test;

public class OtherLinksActivityTest extends AppTestBase {
    @Test
    public void linksAreListedAndATapOpensOne() {
        TransactionsActivity home = login("JSMITH01", "Passw0rd!1");
        assertTrue(home.navigationView.getMenu().findItem(R.id.other_links_menu_item).isVisible());
        OtherLinksActivity links = drawer(home, R.id.other_links_menu_item, OtherLinksActivity.class);
        waitFor(() -> links.recyclerView.getAdapter() != null);
        // The listing and the tap below work on laid-out rows, so the list is laid out first.
        layout(links);
        assertEquals("[Card Benefits, Frequently Asked Questions]", texts(links.recyclerView).toString());
        tapRow(links.recyclerView, "Frequently Asked Questions");
        Intent chooser = shadowOf(links).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real intent in EXTRA_INTENT, and that intent's data is the
        // address of the tapped row.
        assertEquals("https://www.cardservice.example/faq", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
    }
}
