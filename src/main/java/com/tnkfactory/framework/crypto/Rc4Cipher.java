package com.tnkfactory.framework.crypto;

public class Rc4Cipher implements StreamCipher
{
  private byte[] key = null;
  private int[] sbox = new int[256];
  private int i = 0;
  private int j = 0;


  /**
   * Creates an RC4 cipher with the supplied key
   * @param key    - the bytes that make up the RC4 key
   */
  public Rc4Cipher(byte[] key)
  {
    this.key = key;
  }

  /**
   * converts a signed byte to unsigned.
   */
  private final int toUnsigned(byte b)
  {
    int signed = b;
    if (signed < 0)
    {
      signed = signed + 256;
    }
    return signed;
  }

  /**
   * swaps two integers in an array, given two indices.
   *
   * @param a    - the array to use for swapping
   * @param i    - the from position
   * @param j    - the to position
   */
  private final void swap(int[] a, int i, int j)
  {
    int tmp = a[i];
    a[i] = a[j];
    a[j] = tmp;
  }

  /**
   *  {@inheritDoc}
   */
	@Override
	public int xorByte(int input) 
	{
    int ta;
    i = (i + 1) & 0xFF;
    ta = sbox[i];
    j = (j + ta) & 0xFF;
    swap(sbox, i, j);
    return input ^ (byte) sbox[(sbox[i] + sbox[j]) & 0xFF];
	}
	
  /**
   *  {@inheritDoc}
   */
	@Override
	public StreamCipher init() 
	{
    int keyLength;
    i = 0;
    j = 0;

    keyLength = key.length;
    if ((keyLength < 1 || keyLength > 32))
    {
      throw new IllegalArgumentException(
          "number of bytes must be between 1 and 32");
    }

    for (int ii = 0; ii < sbox.length; ii++)
    {
      sbox[ii] = ii;
    }
    int j = 0;
    int keyOffset = 0;
    for (int i = 0; i < sbox.length; i++)
    {
      j = (toUnsigned(key[keyOffset])
          + sbox[i] + j) % 256;
      swap(sbox, i, j);

      keyOffset = (keyOffset + 1) % key.length;
    }
		
    return this;
	}
	
  /**
   *  {@inheritDoc}
   */
	@Override
	public void process(byte[] buffer, int offset, int length) 
	{
    for (int ii = 0; ii < length; ii++)
    {
      byte inByte = buffer[offset + ii];

      int ta;
      i = (i + 1) & 0xFF;
      ta = sbox[i];
      j = (j + ta) & 0xFF;
      swap(sbox, i, j);
      byte byteOut = (byte) sbox[(sbox[i] + sbox[j]) & 0xFF];
      buffer[offset + ii] = (byte) (inByte ^ byteOut);
    }
	}

  /**
   *  {@inheritDoc}
   */
  @Override
  public int xorByteAlt(int input) 
  {
    int ta;
    i = (i + 1) & 0xFF;
    ta = sbox[i];
    j = (j + ta) & 0xFF;
    swap(sbox, i, j);
    return input ^ (byte) sbox[(sbox[i] + sbox[j]) & 0xFF];
  }

}
