/*
 * Converts bytes to Base64 text and back. Encoding packs each group of three bytes into 24 bits
 * and writes four alphabet characters, padding with '='. Decoding first counts the valid
 * characters to size its output, then shifts in six bits per character and writes out a byte each
 * time eight bits are available.
 */
package com.telvoto.recycler.util.security;

/**
 * Base64 编解码（标准字母表，带 '=' 补位，不换行）
 */
public class BASE64 {

    private static final char[] ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    /**
     * A reverse table indexed by character code. Each entry holds the character's position in the
     * alphabet, or -1 if it is not in it.
     */
    private static final int[] CODES = new int[128];

    static {
        for (int i = 0; i < CODES.length; i++) {
            CODES[i] = -1;
        }
        for (int i = 0; i < ALPHABET.length; i++) {
            CODES[ALPHABET[i]] = i;
        }
    }

    public static char[] encode(byte[] data) {
        // Four characters for each started group of three bytes: 1 byte gives (1+2)/3*4 = 4, and 4
        // bytes give 8.
        char[] out = new char[(data.length + 2) / 3 * 4];
        int index = 0;
        for (int i = 0; i < data.length; i += 3) {
            int val = (data[i] & 0xFF) << 16;
            if (i + 1 < data.length) {
                val |= (data[i + 1] & 0xFF) << 8;
            }
            if (i + 2 < data.length) {
                val |= data[i + 2] & 0xFF;
            }
            out[index++] = ALPHABET[(val >> 18) & 0x3F];
            out[index++] = ALPHABET[(val >> 12) & 0x3F];
            // A missing second or third byte becomes '='. For example, the single byte 0x4D
            // encodes as "TQ==".
            out[index++] = i + 1 < data.length ? ALPHABET[(val >> 6) & 0x3F] : '=';
            out[index++] = i + 2 < data.length ? ALPHABET[val & 0x3F] : '=';
        }
        return out;
    }

    /**
     * Whitespace is skipped; any other character outside the alphabet throws
     * IllegalArgumentException.
     */
    public static byte[] decode(char[] data) {
        int len = 0;
        for (char c : data) {
            if (c == '=') {
                break;
            }
            if (c == ' ' || c == '\t' || c == '\r' || c == '\n') {
                continue;
            }
            if (c >= CODES.length || CODES[c] < 0) {
                throw new IllegalArgumentException("Illegal base64 character: " + c);
            }
            len++;
        }
        // The output is six bits per counted character, rounded down: "TQ==" counts 2 characters,
        // which is 12 bits and so 1 byte. Input after the first '=' is never read.
        byte[] out = new byte[len * 6 / 8];
        int buffer = 0;
        int bits = 0;
        int index = 0;
        for (char c : data) {
            if (c == '=') {
                break;
            }
            if (c == ' ' || c == '\t' || c == '\r' || c == '\n') {
                continue;
            }
            // Older bits shift out of the int, but each output byte only uses the lowest 14 bits,
            // so the overflow leaves the result unchanged.
            buffer = (buffer << 6) | CODES[c];
            bits += 6;
            if (bits >= 8) {
                bits -= 8;
                out[index++] = (byte) (buffer >> bits);
            }
        }
        return out;
    }
}
