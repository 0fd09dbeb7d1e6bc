/*
 * Decodes standard Base64 text (A–Z, a–z, 0–9, '+', '/', with '=' padding) into bytes. A static
 * block maps each ASCII code to its 6-bit value, or to -1 outside the alphabet. decode strips
 * spaces, tabs, CR and LF, then turns each four-character group into three bytes. Padding is
 * allowed only in the last group, and malformed input returns null rather than throwing.
 */
package com.zalvafen.smartcity.utils;

public class Base64Decoder
{
    private static final char[] encodeTable;
    private static final byte[] decodeTable;
    
    static {
        // Every code starts at -1, so isBase64Char rejects it unless one of the loops below
        // assigns it a value from 0 to 63.
        decodeTable = new byte[128];
        encodeTable = new char[64];
        for (int i = 0; i < 128; ++i) {
            Base64Decoder.decodeTable[i] = -1;
        }
        for (int i = 90; i >= 65; --i) {
            Base64Decoder.decodeTable[i] = (byte)(i - 65);
        }
        for (int i = 122; i >= 97; --i) {
            Base64Decoder.decodeTable[i] = (byte)(i - 97 + 26);
        }
        for (int i = 57; i >= 48; --i) {
            Base64Decoder.decodeTable[i] = (byte)(i - 48 + 52);
        }
        Base64Decoder.decodeTable[43] = 62;
        Base64Decoder.decodeTable[47] = 63;
        int i = 0;
        int j = 0;
        while (i <= 25) {
            Base64Decoder.encodeTable[i] = (char)(65 + i);
            i = (int)((char)(i + 1));
        }
        for (i = 26, j = 0; i <= 51; ++i, ++j) {
            Base64Decoder.encodeTable[i] = (char)(97 + j);
        }
        for (i = 52, j = 0; i <= 61; ++i, ++j) {
            Base64Decoder.encodeTable[i] = (char)(48 + j);
        }
        Base64Decoder.encodeTable[62] = '+';
        Base64Decoder.encodeTable[63] = '/';
    }
    
    /**
     * Copies each kept char leftward over the removed ones in the same array and returns the new
     * length; entries past that length are stale. Null gives 0.
     */
    private static int removeWhitespace(final char[] ibuf) {
        int count = 0;
        if (ibuf == null) {
            return 0;
        }
        final int size = ibuf.length;
        for (int i = 0; i < size; ++i) {
            if (!isWhitespace(ibuf[i])) {
                ibuf[count++] = ibuf[i];
            }
        }
        return count;
    }
    
    private static boolean isWhitespace(final char ch) {
        return ch == ' ' || ch == '\r' || ch == '\n' || ch == '\t';
    }
    
    public static byte[] decode(final String s) {
        if (s == null) {
            return null;
        }
        final char[] ibuf = s.toCharArray();
        final int ibufcount = removeWhitespace(ibuf);
        // The compacted text must form whole groups of four, so 6 characters returns null, while
        // whitespace-only input gives an empty array.
        if (ibufcount % 4 != 0) {
            return null;
        }
        final int ibufnum = ibufcount / 4;
        if (ibufnum == 0) {
            return new byte[0];
        }
        final byte[] obuf = new byte[3 * ibufnum];
        int ibufpos = 0;
        int obufpos = 0;
        // Every group but the last is decoded here; an '=' in one of them fails isBase64Char, so
        // padding in the middle of the text returns null.
        for (int i = 0; i < ibufnum - 1; ++i) {
            final char ch0 = ibuf[ibufpos++];
            final char ch2 = ibuf[ibufpos++];
            final char ch3 = ibuf[ibufpos++];
            final char ch4 = ibuf[ibufpos++];
            if (!isBase64Char(ch0) || !isBase64Char(ch2) || !isBase64Char(ch3) || !isBase64Char(ch4)) {
                return null;
            }
            final byte b0 = Base64Decoder.decodeTable[ch0];
            final byte b2 = Base64Decoder.decodeTable[ch2];
            final byte b3 = Base64Decoder.decodeTable[ch3];
            final byte b4 = Base64Decoder.decodeTable[ch4];
            // Example "TWFu" → 19, 22, 5, 46: 19<<2|22>>4 = 77 ('M'), (22&0xF)<<4|5>>2 = 97 ('a'),
            // and 5<<6|46 = 366, which the byte cast cuts to 110 ('n').
            obuf[obufpos++] = (byte)(b0 << 2 | b2 >> 4);
            obuf[obufpos++] = (byte)((b2 & 0xF) << 4 | (b3 >> 2 & 0xF));
            obuf[obufpos++] = (byte)(b3 << 6 | b4);
        }
        final char ch0 = ibuf[ibufpos++];
        final char ch2 = ibuf[ibufpos++];
        if (!isBase64Char(ch0) || !isBase64Char(ch2)) {
            return null;
        }
        final byte b0 = Base64Decoder.decodeTable[ch0];
        final byte b2 = Base64Decoder.decodeTable[ch2];
        final char ch3 = ibuf[ibufpos++];
        final char ch4 = ibuf[ibufpos++];
        if (isBase64Char(ch3) && isBase64Char(ch4)) {
            final byte b3 = Base64Decoder.decodeTable[ch3];
            final byte b4 = Base64Decoder.decodeTable[ch4];
            obuf[obufpos++] = (byte)(b0 << 2 | b2 >> 4);
            obuf[obufpos++] = (byte)((b2 & 0xF) << 4 | (b3 >> 2 & 0xF));
            obuf[obufpos++] = (byte)(b3 << 6 | b4);
            return obuf;
        }
        // "xx==" holds one byte, so the second char's low 4 bits must be zero: "TQ==" (19, 16)
        // gives 77, while "TR==" returns null.
        if (isPadding(ch3) && isPadding(ch4)) {
            if ((b2 & 0xF) != 0x0) {
                return null;
            }
            // obuf was sized at three bytes per group and is too long here, so the full groups are
            // copied into an array one byte longer than them.
            final byte[] tmp = new byte[3 * (ibufnum - 1) + 1];
            System.arraycopy(obuf, 0, tmp, 0, 3 * (ibufnum - 1));
            tmp[obufpos++] = (byte)(b0 << 2 | b2 >> 4);
            return tmp;
        }
        else {
            if (!isBase64Char(ch3) || !isPadding(ch4)) {
                return null;
            }
            final byte b3 = Base64Decoder.decodeTable[ch3];
            // "xxx=" holds two bytes, so the third char's low 2 bits must be zero; "TWE=" (19, 22,
            // 4) gives 77, 97.
            if ((b3 & 0x3) != 0x0) {
                return null;
            }
            final byte[] tmp = new byte[2 + 3 * (ibufnum - 1)];
            System.arraycopy(obuf, 0, tmp, 0, 3 * (ibufnum - 1));
            tmp[obufpos++] = (byte)(b0 << 2 | b2 >> 4);
            tmp[obufpos] = (byte)((b2 & 0xF) << 4 | (b3 >> 2 & 0xF));
            return tmp;
        }
    }
    
    private static boolean isPadding(final char octect) {
        return octect == '=';
    }
    
    private static boolean isBase64Char(final char octect) {
        // Codes of 128 and up are rejected before they are used to index the 128-entry table.
        return octect < '\u0080' && Base64Decoder.decodeTable[octect] != -1;
    }
}
