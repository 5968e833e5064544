package com.dorratia.utilities;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Encodes request tokens as the lowercase hex SHA-256 digest of the UTF-8 text. The server
 * recomputes the same digest, so both sides must stay in step. A null input is treated as "".
 */
public class Encryption {

    public static String encodeEmail(String email) {
        return sha256(email);
    }

    public static String encodeAuthKey(String authKey) {
        return sha256(authKey);
    }

    private static String sha256(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // A null input hashes exactly as an empty string does, so the two give the same token.
            byte[] hash = digest.digest((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                // %02x keeps leading zeros and prints a negative byte as its unsigned value, so
                // the result is always 64 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform ships SHA-256.
            throw new IllegalStateException(e);
        }
    }
}
