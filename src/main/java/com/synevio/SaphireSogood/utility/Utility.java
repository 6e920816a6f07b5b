package com.synevio.SaphireSogood.utility;

import android.content.Context;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and hash helpers for the screens. The context may be null: nothing here reads it.
 */
public class Utility {

    public Utility(Context context) {
    }

    /**
     * The current time as "date" (shown on screen), "timeDate" (stored) or "second" (the time of
     * day, stored after a picked date); any other format gives null.
     */
    public String setDatetime(Context context, String format) {
        String pattern;
        switch (format) {
            case "date":
                pattern = "dd MMMM yyyy";
                break;
            case "timeDate":
                pattern = "yyyy-MM-dd HH:mm:ss";
                break;
            case "second":
                pattern = "HH:mm:ss";
                break;
            default:
                return null;
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    // The MD5 of the text as 32 lower-case hex digits.
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes());
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
