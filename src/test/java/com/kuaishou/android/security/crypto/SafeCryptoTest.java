/*
 * Round-trip tests for the security crypto classes, each built on the same RouterHolder.
 * SafeCrypto must keep the plaintext out of both its output and the log, and a different key id
 * must fail with code 613. AsymmetricCrypto stores a private key in the ClientRpcPack during
 * encrypt, and decrypt with that pack gives Base64 of zlib-compressed data. CustomValueProvider
 * must reject a decimal input with code 802.
 */
package com.kuaishou.android.security.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.util.Base64;

import com.kuaishou.android.security.adapter.common.ClientRpcPack;
import com.kuaishou.android.security.kfree.bridge.RouterHolder;
import com.kuaishou.android.security.kfree.component.RequestContext;
import com.kuaishou.android.security.ku.KSException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayInputStream;
import java.util.zip.InflaterInputStream;

@RunWith(RobolectricTestRunner.class)
public class SafeCryptoTest {
    /**
     * JUnit makes a new test instance for each test method, so no test shares this router with
     * another.
     */
    private final RouterHolder router = new RouterHolder();

    @Test
    public void encryptThenDecryptGivesTheInputBack() throws Exception {
        SafeCrypto crypto = new SafeCrypto(router);
        RequestContext request = new RequestContext("hello security".getBytes(), "k1");
        // Encrypt and decrypt both take null and false for the remaining parameters.
        assertTrue(crypto.encrypt(request, null, false));
        byte[] sealed = request.getOutput();
        // Reading the sealed bytes as a String is enough to show that the plaintext does not
        // appear verbatim.
        assertFalse(new String(sealed).contains("hello"));
        // nor is the plaintext written to the log
        assertFalse(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("hello")));

        // Decrypt gets the sealed bytes in a new request under the same key id, k1.
        RequestContext back = new RequestContext(sealed, "k1");
        assertTrue(crypto.decrypt(back, null, false));
        assertEquals("hello security", new String(back.getOutput()));

        // another key cannot open it: the failure surfaces as 613
        try {
            crypto.decrypt(new RequestContext(sealed, "k2"), null, false);
            // Only reached if decrypt returns normally; a false return would land here too and
            // fail the test.
            fail();
        } catch (KSException e) {
            assertEquals(613, e.code);
        }
    }

    @Test
    public void asymmetricDecryptUsesThePrivateKeyOfItsEncrypt() throws Exception {
        AsymmetricCrypto crypto = new AsymmetricCrypto(router);
        ClientRpcPack pack = new ClientRpcPack();
        RequestContext request = new RequestContext("payload".getBytes(), "k");
        assertTrue(crypto.encrypt(request, false, pack));
        // Encrypt must have filled the pack with a private key of exactly 33 bytes, which decrypt
        // then reads from the same pack.
        assertEquals(33, pack.getPrivatekey().length);

        RequestContext back = new RequestContext(request.getOutput(), "k");
        assertTrue(crypto.decrypt(back, false, pack));
        // The decrypted output is Base64 with no line wrapping around zlib-deflated bytes, so both
        // layers are undone before comparing with the original.
        byte[] packed = Base64.decode(back.getOutput(), Base64.NO_WRAP);
        byte[] plain = new InflaterInputStream(new ByteArrayInputStream(packed)).readAllBytes();
        assertArrayEquals("payload".getBytes(), plain);
    }

    @Test
    public void customValueRejectsANonIntegerInput() {
        try {
            // "4.2" parses only as a decimal number, not as an integer.
            new CustomValueProvider(router).getCustomValue(new RequestContext("4.2".getBytes(), "k"), null);
            fail();
        } catch (KSException e) {
            assertEquals(802, e.code);
        }
    }
}
