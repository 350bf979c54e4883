/*
 * Checks the notice-delivery choice end to end. Switching from postal to email must pass the
 * e-consent dialog before the server records EMAIL. Reopening the screen from the drawer must then
 * show the saved choice. Switching back to postal is saved with done and the success message
 * alone. open goes through the drawer and returns only once the mailing section is shown.
 */
package com.cymelia.epc.way2go.activity.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.cymelia.epc.way2go.AppTestBase;
import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.BaseActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ChangeNoticeSettingsActivityTest extends AppTestBase {

    private static ChangeNoticeSettingsActivity open(BaseActivity from) {
        ChangeNoticeSettingsActivity notices = drawer(from, R.id.notices_menu_item, ChangeNoticeSettingsActivity.class);
        // A null section and a hidden one both count as not ready yet.
        waitFor(() -> notices.mailingSection != null && notices.mailingSection.isShown());
        return notices;
    }

    @Test
    public void emailNoticesNeedTheConsentAndAreReadBack() {
        ChangeNoticeSettingsActivity notices = open(login("JSMITH01", "Passw0rd!1"));
        assertTrue(notices.postalField.isSelected());
        // The tap lands on the row holding the email field, not on the field itself.
        tap((View) notices.emailField.getParent());
        tap(notices.findViewById(R.id.done));

        // Done of the e-consent page is enabled by a scroll that ends at the page's bottom (an
        // empty page here: nothing is fetched, so its bottom is its top).
        Dialog consent = ShadowDialog.getLatestDialog();
        View done = consent.findViewById(R.id.consent_done_button);
        View page = consent.findViewById(R.id.notice_consent_web_view);
        page.scrollTo(0, 5);
        assertFalse(done.isEnabled());
        page.scrollTo(0, 0);
        assertTrue(done.isEnabled());
        tap(done);
        waitFor(() -> dialog().contains(notices.getString(R.string.changeNoticeSettings_success)));
        assertEquals("EMAIL", server.cardholder("JSMITH01").getAsJsonObject("notices").get("noticeType").getAsString());
        // The success dialog is dismissed before the drawer is used again.
        tap(DialogInterface.BUTTON_POSITIVE);

        // A new instance opened from the drawer shows the choice as read back after the save.
        ChangeNoticeSettingsActivity again = open(notices);
        assertTrue(again.emailField.isSelected());
        assertFalse(again.postalField.isSelected());

        tap((View) again.postalField.getParent());
        tap(again.findViewById(R.id.done));
        waitFor(() -> dialog().contains(again.getString(R.string.changeNoticeSettings_success)));
        // The switch back records POSTAL on the server.
        assertEquals("POSTAL", server.cardholder("JSMITH01").getAsJsonObject("notices").get("noticeType").getAsString());
    }
}
