package com.wellaren.util.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5 padding) of a protocol field, sent as Base64. The key is the key text's first
 * 16 UTF-8 bytes, zero-padded when shorter.
 */
public class CryptoUtil {

    public static String encrypt(String data, String key) throws Exception {
        // copyOf pads with zero bytes or cuts to 16 bytes for a 128-bit key; a 20-byte key keeps
        // only its first 16.
        byte[] keyBytes = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
        // NO_WRAP gives one line of Base64, with no line breaks inside the field.
        return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
