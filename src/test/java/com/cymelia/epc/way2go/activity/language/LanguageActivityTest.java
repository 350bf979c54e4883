/*
 * Tests switching the app's language from its drawer screen. Each choice is saved to the
 * cardholder's record on the server, and the screen starts again in the new language, which shows
 * in its title and in the checked radio button.
 */
package com.cymelia.epc.way2go.activity.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cymelia.epc.way2go.AppTestBase;
import com.cymelia.epc.way2go.R;

import org.junit.Test;

public class LanguageActivityTest extends AppTestBase {

    /** Taps a language; the screen saves it at the server and starts again in it. */
    private static LanguageActivity choose(LanguageActivity screen, int button, String code) {
        // languageChanged must be true before a tap; choose waits for it on each screen, including
        // the one started by the previous switch.
        waitFor(() -> screen.languageChanged);
        tap(screen.findViewById(button));
        // A switch replaces the screen with a new instance, which the next choice then uses.
        LanguageActivity again = next(screen, LanguageActivity.class);
        assertEquals(code, server.cardholder("JSMITH01").get("language").getAsString());
        return again;
    }

    @Test
    public void switchToSpanishAndBack() {
        LanguageActivity english = drawer(login("JSMITH01", "Passw0rd!1"), R.id.language_menu_item, LanguageActivity.class);
        assertTrue(texts(english.getWindow().getDecorView()).contains("Language"));
        LanguageActivity spanish = choose(english, R.id.radioButton_spanish, "es");
        assertTrue(texts(spanish.getWindow().getDecorView()).contains("Idioma"));
        assertTrue(spanish.radioButton_es.isChecked());
        LanguageActivity back = choose(spanish, R.id.radioButton_english, "en");
        assertTrue(texts(back.getWindow().getDecorView()).contains("Language"));
        assertTrue(back.radioButton_eng.isChecked());
    }
}
