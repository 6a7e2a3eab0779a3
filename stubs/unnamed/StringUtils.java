/*
 * Stand-in for Kotlin intrinsics and kotlin.text helpers under a shrunk holder name
 * (Intrinsics.areEqual, String.startsWith(prefix, ignoreCase), String.toIntOrNull) plus
 * ContextCompat.checkSelfPermission, an IP-address literal check and Compose's float vector converter.
 */
package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class StringUtils {
    /** Compose's Float.VectorConverter: a float as a one-component vector. */
    public static final TwoWayConverter floatConverter =
            new TwoWayConverter(value -> new AnimVector(new float[] {(Float) value}), vector -> ((AnimVector) vector).get(0));

    private StringUtils() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean equal(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static Integer parseInt(String text) {
        return StringsKt.toIntOrNull(text);
    }

    /** True for an IPv4 dotted quad or an IPv6 literal (no name lookup). */
    public static boolean isValid(String text) {
        if (text == null || text.isEmpty()) {
            return false;
        }
        if (text.indexOf(':') >= 0) {
            if (!text.matches("[0-9A-Fa-f:.]+")) {
                return false;
            }
            try {
                return java.net.InetAddress.getByName(text) instanceof java.net.Inet6Address;
            } catch (java.net.UnknownHostException e) {
                return false;
            }
        }
        String[] parts = text.split("\\.", -1);
        if (parts.length != 4) {
            return false;
        }
        for (String part : parts) {
            if (part.isEmpty() || part.length() > 3 || !part.matches("[0-9]+") || Integer.parseInt(part) > 255) {
                return false;
            }
        }
        return true;
    }
}
