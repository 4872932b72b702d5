/*
 * Builds a device identifier by hashing the ANDROID_ID together with the brand, model, device and
 * manufacturer names.
 */
package com.braralor.at.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DeviceIdUtil {

    /**
     * MD5 (32 hex digits) of the ANDROID_ID and the device's build names, stable for one device.
     */
    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ANDROID_ID is joined in as the text "null" instead of throwing.
        String raw = androidId + Build.BRAND + Build.MODEL + Build.DEVICE + Build.MANUFACTURER;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(raw.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff makes each byte unsigned, so it prints as two hex digits from
                // 00 to ff.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Without MD5, the joined string is returned unhashed, so the result is then not 32
            // hex digits.
            return raw;
        }
    }
}
