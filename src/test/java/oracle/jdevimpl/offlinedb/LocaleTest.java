/*
 * Checks that, with the default locale set to Japanese, the launcher prints the extension's name
 * from the Japanese bundle and the wizard's first page takes its Japanese title.
 */
package oracle.jdevimpl.offlinedb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Locale;

import oracle.jdeveloper.offlinedb.wizard.ProviderWizard;

import org.junit.Test;

/**
 * Under another locale: the extension's name and the page's title in Japanese.
 */
public class LocaleTest {

    @Test
    public void speaksTheUsersLanguage() throws Exception {
        // The locale is set before start(), because the launcher loads each extension's bundle for
        // the default locale.
        Locale.setDefault(Locale.JAPANESE);
        System.setProperty("oracle.jdeveloper.offlinedb.sxml.enable", "true");
        assertTrue(OfflineSXMLAddinTest.start().contains("オフライン・データベースSXML (Sample Tools Inc.)"));
        assertEquals("オフライン永続性フォーマット", ProviderWizard.getPages().get(0).title);
    }
}
