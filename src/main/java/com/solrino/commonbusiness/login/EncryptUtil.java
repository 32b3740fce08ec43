/*
 * Encrypts bytes with an RSA public key given as X.509-encoded bytes, using PKCS#1 v1.5 padding.
 * It returns the ciphertext as Base64 text, or null if any step throws.
 */
package com.solrino.commonbusiness.login;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 加密工具类
 *
 */

public class EncryptUtil {

    public static String encryptByPublicKey(byte[] plainTextData, byte[] publicKey) {
        byte[] output = null;
        try {
            //加密数据编码使用base64转换为字符串
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicKey);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey publicK = keyFactory.generatePublic(keySpec);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicK);
            // With PKCS#1 v1.5 padding, input longer than the key size in bytes minus 11 throws,
            // and the method returns null.
            output = cipher.doFinal(plainTextData);
            // Base64.DEFAULT wraps long output with line breaks, so the returned string can
            // contain newlines.
            output = Base64.encode(output, Base64.DEFAULT);

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null != output) {
            return new String(output);
        }
        return null;
    }
}
