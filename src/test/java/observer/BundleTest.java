package observer;

import static org.junit.Assert.assertEquals;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import org.junit.Test;

public class BundleTest {

    // Projekt -> Parameter -> Sprache: each language finds its own texts, even where the JVM's default
    // locale is English, and both languages hold every key with the same placeholders.
    @Test
    public void germanAndEnglishTextsOnAnEnglishJvm() {
        // With an English default, a missing German bundle would fall back to English and fail the
        // getLocale checks. This default stays in force for later tests in the same JVM.
        Locale.setDefault(Locale.ENGLISH);
        // Drops bundles cached under an earlier default locale.
        ResourceBundle.clearCache();
        for (String name : new String[] {"observer/observer", "licence/licence"}) {
            ResourceBundle de = ResourceBundle.getBundle(name, Locale.GERMAN);
            ResourceBundle en = ResourceBundle.getBundle(name, Locale.ENGLISH);
            assertEquals(Locale.GERMAN, de.getLocale());
            assertEquals(Locale.ENGLISH, en.getLocale());
            assertEquals(name, de.keySet(), en.keySet());
            for (String key : de.keySet()) {
                // Compares the number of format elements, so a translation cannot lose or add a
                // placeholder.
                assertEquals(key, new MessageFormat(de.getString(key)).getFormats().length,
                        new MessageFormat(en.getString(key)).getFormats().length);
            }
        }
        assertEquals("Projekt", ResourceBundle.getBundle("observer/observer", Locale.GERMAN).getString("Menu_Projekt"));
        assertEquals("Project", ResourceBundle.getBundle("observer/observer", Locale.ENGLISH).getString("Menu_Projekt"));
    }
}
