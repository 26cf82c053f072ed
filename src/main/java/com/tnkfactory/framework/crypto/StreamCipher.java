/*
 * Declares a cipher contract: init, two single-byte XOR methods and buffer-range processing.
 */
package com.tnkfactory.framework.crypto;

public interface StreamCipher {

    int xorByte(int input);

    StreamCipher init();

    void process(byte[] buffer, int offset, int length);

    int xorByteAlt(int input);
}
