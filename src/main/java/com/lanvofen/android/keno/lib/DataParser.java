/*
 * Converts between flat server strings and nested arrays using a ladder of separators, one per
 * nesting level: "@" at depth 0, then "|", "^", "$" and "*". split walks down the ladder
 * recursively, join walks it back up, and the typed getters read single values out of the
 * resulting tree. The getters return null, 0 or false for an index past the end or an empty token,
 * but a non-numeric string still throws from the parse call. Dates are formatted and parsed in a
 * fixed GMT+8 zone. A lazily created single instance holds the API URL read from resources and
 * builds deferred request observables.
 */
package com.lanvofen.android.keno.lib;

import com.loopj.android.http.AsyncHttpClient;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.apache.commons.lang3.StringUtils;

import com.lanvofen.android.keno.lib.util.Res;

import rx.Observable;

/**
 * 用来解析服务器返回的信息，没有任何业务平台和UI信息。
 */
public final class DataParser {

    static AsyncHttpClient httpClient = new AsyncHttpClient();
    private static DataParser instance;
    /**
     * 每一层嵌套依次使用的分隔符
     */
    private static final String[] separators = new String[]{
            "@",
            "|",
            "^",
            "$",
            "*",
    };
    /**
     * Shared array holding one empty string, returned for empty input so callers can always read
     * element 0. Writing into it would change every later result that returns it.
     */
    public static final String[] EMPTY = new String[]{""};
    /**
     * Used by both formatDate and parseDate, so a formatted date parses back in the same zone.
     */
    private static String timeZoneId = "GMT+8";
    String apiUrl;

    /**
     * Reads the API base URL from resources once; getInstance creates this single instance on its
     * first call.
     */
    private DataParser() {
        apiUrl = Res.getString(R.string.api_url);
    }

    /**
     * Follows depthPath through nested arrays. For example, path {1, 0} on ["a", ["7","x"]] yields
     * 7. A path that runs off the tree, ends on a sub-array or hits an empty token gives 0.
     */
    public static int getIntByPath(Object[] array, int... depthPath) {
        Object object = resolvePath(array, depthPath);
        return object == null || !(object instanceof String) ? 0 : Integer
                .parseInt((String) object);
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static DataParser getInstance() {
        if (instance == null) {
            instance = new DataParser();
        }
        return instance;
    }

    /**
     * A null date formats the current time. A new SimpleDateFormat is built on each call because
     * that class keeps mutable parsing state.
     */
    public static String formatDate(Date d, String fmt) {
        d = d == null ? new Date() : d;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(fmt);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone(timeZoneId));
        return simpleDateFormat.format(d);
    }

    /**
     * depth-first recursive joiner.
     */
    public static String join(Object[] parts) {
        // Inverse of split. For example, ["a", ["b","c"]] becomes "a@b|c", because the nested
        // array is joined with the next separator down.
        return joinRecursive(parts, 0);
    }

    /**
     * Returns null when the slot is past the end, holds an empty token, or holds a nested array.
     */
    public static String getString(Object[] array, int idx) {
        Object object = getElement(array, idx);
        return object == null || !(object instanceof String) ? null : (String) object;
    }

    public static Date parseDate(String s, String fmt) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(fmt);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone(timeZoneId));
        return simpleDateFormat.parse(s);
    }

    /**
     * Deferred: HttpPostOnSubscribe runs only when something subscribes, and runs once for each
     * subscription.
     */
    Observable createObservable(String value) {
        return Observable.create(new HttpPostOnSubscribe(this, value));
    }

    /**
     * Null input gives null rather than an empty tree. For example, "1@2|3" gives ["1",
     * ["2","3"]], and "x" gives ["x"].
     */
    public static Object[] split(String value) {
        return value == null ? null : splitRecursive(value, 0);

    }

    /**
     * String.split ignores trailing empty strings, so
     * org.apache.commons.lang3 is used to keep all tokens.
     *
     * @param value s
     * @param deep  depth
     * @return the splitted array
     */
    private static Object[] splitRecursive(String value, int deep) {
        // Empty input, including each empty token between adjacent separators, yields EMPTY. Such
        // tokens therefore become the literal "" that getElement and resolvePath compare by
        // identity.
        if (value.length() == 0) {
            return EMPTY;
        }
        // Past the last separator, the text is kept whole.
        if (deep >= separators.length) {
            return new String[]{value};
        }
        // Empty tokens are kept, so field positions stay fixed even when a field is blank. For
        // example, "a@@b" yields three parts.
        String[] parts = StringUtils.splitByWholeSeparatorPreserveAllTokens(value,
                separators[deep]);
        if (parts.length == 0) {
            return EMPTY;
        }
        // Text without this level's separator is returned as-is and is not split at deeper levels.
        // For example, split("a|b") gives ["a|b"], not a nested array.
        if (1 == parts.length) {
            return parts;
        }
        Object[] children = new Object[parts.length];
        for (int i = 0; i < parts.length; i++) {
            Object[] subParts = splitRecursive(parts[i], deep + 1);
            // A one-element result collapses to its string. As a result, leaves are stored as
            // Strings, and only tokens with several parts become nested arrays.
            Object child = subParts.length <= 1 ? subParts[0] : subParts;
            children[i] = child;
        }
        return children;
    }

    /**
     * Same path rules as getIntByPath; the leaf is parsed as a long.
     */
    public static long getLongByPath(Object[] array, int... depthPath) {
        Object object = resolvePath(array, depthPath);
        return object == null || !(object instanceof String) ? 0 : Long
                .parseLong((String) object);
    }

    /**
     * Copies the sub-array into a String[]. If any element is itself a nested array, the copy
     * throws ArrayStoreException. A missing, empty or plain-string slot gives null.
     */
    public static List getList(Object[] array, int idx) {
        Object[] obj = getArray(array, idx);
        String[] strings = obj == null ? null : Arrays.copyOf(obj, obj.length, String[].class);
        return strings == null ? null : Arrays.asList(strings);
    }

    /**
     * Unlike the single-index getters, an index past the end or a step into a string ends the walk
     * with null instead of throwing. A negative index still throws ArrayIndexOutOfBoundsException.
     * An empty path returns the array itself.
     */
    private static Object resolvePath(Object[] array, int[] depthPath) {
        if (array == null || depthPath == null) {
            throw new IllegalArgumentException("参数不能为空");
        }
        int level = 0;
        int sz = depthPath.length;
        Object object = array;
        while (level < sz) {
            int idx = depthPath[level];
            if (object instanceof Object[]) {
                Object[] a = (Object[]) object;
                if (idx >= a.length) {
                    object = null;
                    break;
                }
                object = a[idx];
                level += 1;

            } else {
                object = null;
                break;
            }
        }
        //noinspection StringEquality
        if ("" == object)
            object = null;
        return object;
    }

    /**
     * Returns the nested array at idx, or null if the slot holds a string, is empty or is past the
     * end.
     */
    public static Object[] getArray(Object[] array, int idx) {
        Object object = getElement(array, idx);
        return object == null || !(object instanceof Object[]) ? null : (Object[]) object;
    }

    /**
     * Only the text "true", in any letter case, yields true. Missing and empty slots give false.
     */
    public static boolean getBoolean(Object[] array, int idx) {
        Object object = getElement(array, idx);
        return object != null && object instanceof String && Boolean
                .parseBoolean((String) object);
    }

    /**
     * Absent and empty slots give 0, which callers cannot tell from a real 0.
     * QueryMarketSubscriber relies on this by treating an issue number of 0 or less as invalid.
     */
    public static int getInt(Object[] array, int idx) {
        Object object = getElement(array, idx);
        return object == null || !(object instanceof String) ? 0 : Integer
                .parseInt((String) object);
    }

    public static long getLong(Object[] array, int idx) {
        Object object = getElement(array, idx);
        return object == null || !(object instanceof String) ? 0 : Long.parseLong((String) object);
    }

    /**
     * Absent or empty slots give 0f; non-numeric text throws NumberFormatException.
     */
    public static float getFloat(Object[] array, int idx) {
        Object object = getElement(array, idx);
        return object == null || !(object instanceof String) ? 0 : Float.parseFloat((String) object);
    }

    /**
     * depth is zero-based
     *
     * @param parts
     * @param deep  depth is zero-based
     */
    private static String joinRecursive(Object[] parts, int deep) {
        String result;
        int partsCount;
        // Within the separator ladder, nested arrays are joined one level deeper. Beyond it, the
        // remaining array is rendered by Arrays.toString, e.g. "[a, b]", which split cannot turn
        // back into the same tree.
        if (deep < separators.length) {
            partsCount = parts.length;
            Object[] subParts = new Object[partsCount];
            for (int i = 0; i < partsCount; i++) {
                Object p = parts[i];
                if (p instanceof Object[]) {
                    subParts[i] = joinRecursive((Object[]) p, deep + 1);
                } else if (p instanceof String) {
                    subParts[i] = p;
                } else {
                    // Non-string leaves such as numbers are written with toString; a null element
                    // throws NullPointerException here.
                    subParts[i] = p.toString();
                }
            }
            result = StringUtils.join(subParts, separators[deep]);
        } else {
            result = Arrays.toString(parts);
        }
        return result;
    }

    /**
     * A null array or a negative index throws IllegalArgumentException. An index past the end
     * gives null, so short server replies read as absent.
     */
    private static Object getElement(Object[] array, int idx) {
        if (array == null || idx < 0) {
            throw new IllegalArgumentException();
        }
        Object object = null;
        if (idx < array.length) {
            object = array[idx];
            //noinspection StringEquality
            if ("" == object)
                object = null;
        }
        return object;
    }

}
