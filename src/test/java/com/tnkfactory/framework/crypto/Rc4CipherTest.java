/*
 * Checks the stream cipher with a fixed key: in-place encryption must match fixed bytes and a
 * fresh cipher must undo it, single-byte calls must follow the same keystream, and init must
 * reject an empty key.
 */
package com.tnkfactory.framework.crypto;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

public class Rc4CipherTest {

    private static final byte[] KEY = "Key".getBytes(StandardCharsets.US_ASCII);

    @Test
    public void knownVectorAndBackAgain() {
        byte[] data = "Plaintext".getBytes(StandardCharsets.US_ASCII);
        StreamCipher cipher = new Rc4Cipher(KEY).init();
        cipher.process(data, 0, data.length);
        assertArrayEquals(new byte[]{(byte) 0xBB, (byte) 0xF3, 0x16, (byte) 0xE8, (byte) 0xD9, 0x40,
                (byte) 0xAF, 0x0A, (byte) 0xD3}, data);

        // A new instance is needed: reusing cipher would continue the keystream from its tenth
        // byte instead of restarting it.
        new Rc4Cipher(KEY).init().process(data, 0, data.length);
        assertArrayEquals("Plaintext".getBytes(StandardCharsets.US_ASCII), data);
    }

    @Test
    public void byteByByteMatchesTheBuffer() {
        StreamCipher cipher = new Rc4Cipher(KEY).init();
        assertEquals(0xBB, cipher.xorByte('P') & 0xFF);
        assertEquals(0xF3, cipher.xorByteAlt('l') & 0xFF);
    }

    @Test(expected = IllegalArgumentException.class)
    public void emptyKeyIsRefused() {
        new Rc4Cipher(new byte[0]).init();
    }
}
