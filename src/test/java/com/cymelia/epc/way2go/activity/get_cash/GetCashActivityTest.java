/*
 * Tests the cash locator list reached from the drawer: six locator names show in the given order,
 * and tapping one starts a view intent for that locator's web page.
 */
package com.cymelia.epc.way2go.activity.get_cash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cymelia.epc.way2go.AppTestBase;
import com.cymelia.epc.way2go.R;

import org.junit.Test;

public class GetCashActivityTest extends AppTestBase {
    @Test
    public void locatorsAreListedAndATapOpensOne() {
        GetCashActivity cash = drawer(login("JSMITH01", "Passw0rd!1"), R.id.get_cash_menu_item, GetCashActivity.class);
        // Layout creates the recycler's rows, which both the text list and the tap need.
        layout(cash);
        assertEquals("[Alliance One, Allpoint, Comerica Bank, Friendship State Bank, MasterCard, MoneyPass]", texts(cash.recyclerView).toString());
        tapRow(cash.recyclerView, "MoneyPass");
        Intent view = shadowOf(cash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://www.moneypass.com/atm-locator.html", view.getDataString());
    }
}
