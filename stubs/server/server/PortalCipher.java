package server;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The portal's side of the encryption of signed calls. It must agree with the app-side stand-ins
 * com.haoqi.util.CryptoUtil.encrypt(byte[]) (the "data" field of a signed request) and
 * ResponseCipher.decrypt(byte[]) (answers to hq_ret_enc_require=1, Base64 text decoded by
 * utils.Base64Decoder): AES/CBC/PKCS5Padding with KEY and IV below, carried as Base64 text.
 */
final class PortalCipher {
    static final String KEY = "SmartCityAESKey1";
    static final String IV = "SmartCityAES-IV1";

    static String decrypt(String base64) throws Exception {
        byte[] plain = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getMimeDecoder().decode(base64));
        return new String(plain, StandardCharsets.UTF_8);
    }

    static String encrypt(String text) throws Exception {
        return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }
}
