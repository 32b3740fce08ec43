/*
 * XORs each input byte with an RC4 keystream built from the key's UTF-8 bytes and writes the
 * result into a new array of the same length, leaving the input unchanged.
 */
package com.fenvario.icg.sdk.server.utils;

import java.nio.charset.Charset;

/**
 * RC4流加密(加密与解密相同)，每次调用从密钥重新开始
 */
public class RC4 {

    public static byte[] RC4Base(byte[] input, String key) {
        byte[] k = key.getBytes(Charset.forName("UTF-8"));
        int[] s = new int[256];
        for (int i = 0; i < 256; i++) {
            s[i] = i;
        }
        // Key schedule: the key bytes are cycled with i % k.length, so the key needs at least one
        // byte. The & 0xff masks keep j in 0..255 and read key bytes as unsigned.
        for (int i = 0, j = 0; i < 256; i++) {
            j = (j + s[i] + (k[i % k.length] & 0xff)) & 0xff;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
        }
        byte[] output = new byte[input.length];
        // Each keystream step swaps two state entries and XORs s[(s[i] + s[j]) mod 256] into the
        // next input byte.
        for (int n = 0, i = 0, j = 0; n < input.length; n++) {
            i = (i + 1) & 0xff;
            j = (j + s[i]) & 0xff;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
            output[n] = (byte) (input[n] ^ s[(s[i] + s[j]) & 0xff]);
        }
        return output;
    }
}
