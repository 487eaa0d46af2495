/*
 * Small string helpers: emptiness tests, the login password digest, and a converter from server
 * HTML fragments to plain display text.
 */
package com.zalnelix.phone.android.tangniaobing.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * String tests and conversions shared by the screens.
 */
public class StringUtil {

    public static boolean isNotEmpty(String s) {
        return s != null && s.length() > 0;
    }

    public static boolean isNotEmpty(String s, boolean trim) {
        // With trim true, whitespace-only text such as three spaces counts as empty.
        return s != null && (trim ? s.trim() : s).length() > 0;
    }

    /** The login password as the account server checks it: MD5 of its UTF-8 bytes, lower-case hex. */
    public static String md5(String password) {
        if (password == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masks to 0..255 so negative bytes print as two hex digits; the 16 digest bytes
                // give 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return password;
        }
    }

    /** Server text for display: HTML line breaks become new lines, other tags and entities go. */
    public static String formatText(String text) {
        if (text == null) {
            return "";
        }
        // Order matters. Line-break tags become newlines before all tags are stripped, and &amp;
        // is decoded last so that &amp;lt; ends as &lt; and not <. For example, <p>a<br/>b</p>
        // becomes a, a newline, then b, and the trailing newline is trimmed.
        return text.replaceAll("(?i)<br\\s*/?>", "\n").replaceAll("(?i)</p>", "\n").replaceAll("<[^>]*>", "")
                .replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&amp;", "&").trim();
    }
}
