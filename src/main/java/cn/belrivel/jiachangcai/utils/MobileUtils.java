/*
 * Turns a phone number into Base64 of its UTF-8 bytes with no line breaks; for example, 123
 * becomes MTIz.
 */
package cn.belrivel.jiachangcai.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * 手机号加密：登录接口不收明文手机号
 */
public class MobileUtils {

    public static String encryptPhone(String phone) {
        return Base64.encodeToString(phone.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
