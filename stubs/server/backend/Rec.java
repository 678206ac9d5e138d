/*
 * Stand-in for the app's backend (the real REST server can't be had): one stored row - a user, a
 * car, a bid, an offer - kept as a map from the JSON field name to its value.
 */
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

/** A stored row: field name to value (String, Long, Double, Boolean, List or another Rec). */
final class Rec extends LinkedHashMap<String, Object> {

    private static final long serialVersionUID = 1L;

    Rec() {
    }

    Rec(Map<String, ?> from) {
        super(from);
    }

    /** Builds a row from alternating names and values. */
    static Rec of(Object... namesAndValues) {
        Rec r = new Rec();
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            r.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return r;
    }

    Rec with(String name, Object value) {
        put(name, value);
        return this;
    }

    /** The value as text: "" for a missing value, numbers without a needless ".0". */
    String str(String name) {
        return text(get(name));
    }

    long num(String name) {
        return toLong(get(name));
    }

    int integer(String name) {
        return (int) toLong(get(name));
    }

    double dbl(String name) {
        return toDouble(get(name));
    }

    boolean has(String name) {
        return !str(name).isEmpty();
    }

    static String text(Object v) {
        if (v == null) return "";
        if (v instanceof Double || v instanceof Float) {
            double d = ((Number) v).doubleValue();
            if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 1e15) return Long.toString((long) d);
            return Double.toString(d);
        }
        return v.toString();
    }

    /** A number from a value that may be text ("12", "12.5", " 1,200 "); 0 when it is none. */
    static long toLong(Object v) {
        return Math.round(toDouble(v));
    }

    static double toDouble(Object v) {
        if (v == null) return 0;
        if (v instanceof Number) return ((Number) v).doubleValue();
        if (v instanceof Boolean) return ((Boolean) v) ? 1 : 0;
        String s = v.toString().replace(",", "").trim();
        if (s.isEmpty()) return 0;
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** True when the text is a number (used to tell "no bound given" from "0"). */
    static boolean isNumber(String s) {
        if (s == null) return false;
        String t = s.replace(",", "").trim();
        if (t.isEmpty()) return false;
        try {
            Double.parseDouble(t);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
