package com.gartalix.plugin.encryption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.GeneralSecurityException;

@RunWith(RobolectricTestRunner.class)
public class CryptLibTest {

    private static final String TEXT = "{\"shape\":\"circle\",\"service_id\":\"11\"}";

    @Test
    public void eachMessageHasItsOwnIvAndOnlyItsKeyOpensIt() throws Exception {
        CryptLib cryptLib = new CryptLib();
        String first = cryptLib.encryptPlainTextWithRandomIV(TEXT, "[1, 2, 3]");
        String second = cryptLib.encryptPlainTextWithRandomIV(TEXT, "[1, 2, 3]");

        assertNotEquals(first, second);
        assertEquals(TEXT, cryptLib.decryptCipherTextWithRandomIV(first, "[1, 2, 3]"));
        assertEquals(TEXT, cryptLib.decryptCipherTextWithRandomIV(second, "[1, 2, 3]"));
        try {
            assertNotEquals(TEXT, cryptLib.decryptCipherTextWithRandomIV(first, "[1, 2, 4]"));
        } catch (GeneralSecurityException expected) {
            // a wrong key mostly breaks the padding
        }
    }
}
