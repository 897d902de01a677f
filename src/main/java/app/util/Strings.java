/*
 * Small static helpers that build strings by concatenation or StringBuilder appends, fill
 * collections, and write Android log lines. The builder helpers append in argument order. Those
 * that return a String return builder.toString() but leave the caller's builder holding the
 * appended text, so it can be reused. The class has no fields, so no helper keeps state between
 * calls; VideoTracks.toString uses newBuilder.
 */
package app.util;

import android.net.Uri;
import android.util.JsonReader;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.xmlpull.v1.XmlPullParser;

public class Strings {
    /**
     * The leading String makes every + a concatenation rather than a sum, so ("x", 1, "y", 2)
     * gives "x1y2". A null a prints as "null".
     */
    public static String joinWithTwoInts(String a, int i, String b, int j) {
        return a + i + b + j;
    }

    public static String joinWithTwoIntsAndSuffix(String a, int i, String b, int j, String c) {
        return a + i + b + j + c;
    }

    public static String joinWithLong(String a, long value) {
        return a + value;
    }

    /**
     * Subtracts origin, scales, then adds offset, e.g. (5, 1, 2, 3) gives (5-1)*2+3 = 11.
     */
    public static float scaleAndOffset(float value, float origin, float scale, float offset) {
        return (value - origin) * scale + offset;
    }

    public static String nextName(JsonReader json) throws IOException {
        String name = json.nextName();
        name.hashCode();
        return name;
    }

    public static String joinWithUri(String a, Uri uri) {
        return a + uri;
    }

    public static String joinWithFragment(String a, Fragment fragment, String b) {
        return a + fragment + b;
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String concatThree(String a, String b, String c) {
        return a + b + c;
    }

    public static String joinWithType(String a, Type type) {
        return a + type;
    }

    /**
     * Mutates the caller's builder: afterwards it still holds the int and value, so a second call
     * repeats the earlier text.
     */
    public static String appendIntAndBuild(StringBuilder builder, int i, String value) {
        builder.append(i);
        builder.append(value);
        return builder.toString();
    }

    public static String appendTwoAndBuild(StringBuilder builder, String a, String b) {
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }

    public static String appendThreeAndBuild(StringBuilder builder, String a, String b, String c) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        return builder.toString();
    }

    public static String appendPositionAndBuild(XmlPullParser parser, StringBuilder builder, String b) {
        builder.append(parser.getPositionDescription());
        builder.append(b);
        return builder.toString();
    }

    /**
     * Starts a fresh builder and returns it unfinished so callers can keep appending.
     */
    public static StringBuilder newBuilder(String value) {
        return new StringBuilder().append(value);
    }

    /**
     * Reads the adapter, layout manager and context from the view, so a null view throws
     * NullPointerException at getAdapter().
     */
    public static String appendRecyclerViewAndBuild(RecyclerView mToolbar, StringBuilder builder) {
        builder.append(" " + mToolbar + ", adapter:" + mToolbar.getAdapter() + ", layout:" + mToolbar.getLayoutManager() + ", context:" + mToolbar.getContext());
        return builder.toString();
    }

    /**
     * Returns the builder unfinished; callers must call toString() themselves.
     */
    public static StringBuilder newBuilderWithInt(String a, int b, String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }

    public static StringBuilder newBuilderWithTwoInts(String a, int b, String c, int d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }

    public static StringBuilder newBuilderWithTwo(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    /**
     * Stores map under the boxed key a in e, replacing any earlier list for that key. It then
     * returns a new list with initial capacity g that already holds j.
     */
    public static ArrayList putListAndStartNew(int a, HashMap e, ArrayList map, int g, String j) {
        e.put(a, map);
        ArrayList list = new ArrayList(g);
        list.add(j);
        return list;
    }

    /**
     * Adds j to the current list, files arrayList under key a, and returns an empty list with
     * capacity g. A negative g throws IllegalArgumentException.
     */
    public static ArrayList addPutAndStartNew(ArrayList map, String j, int a, HashMap e, ArrayList arrayList, int g) {
        map.add(j);
        e.put(a, arrayList);
        return new ArrayList(g);
    }

    /**
     * Logs the builder's whole contents at debug level under tag, including anything appended
     * before the call.
     */
    public static void appendFragmentAndLogDebug(StringBuilder builder, Fragment fragment, String tag) {
        builder.append(fragment);
        Log.d(tag, builder.toString());
    }

    public static void appendFour(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
    }

    /**
     * d is only the log tag and is never appended; a, b and c join the builder before it is logged
     * at warning level.
     */
    public static void appendThreeAndLogWarning(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        Log.w(d, builder.toString());
    }

    /**
     * Duplicates collapse in the set, so passing one string four times adds a single entry.
     */
    public static void addFour(HashSet map, String a, String b, String c, String d) {
        map.add(a);
        map.add(b);
        map.add(c);
        map.add(d);
    }

    /**
     * A null exception message appends the text "null".
     */
    public static String appendMessageAndBuild(IOException exception, StringBuilder builder) {
        builder.append(exception.getMessage());
        return builder.toString();
    }

    /**
     * Writes the simple name on both sides of b, e.g. String.class with "=" and ";" appends
     * "String=String;".
     */
    public static String appendSimpleNameTwiceAndBuild(Class clazz, StringBuilder builder, String b, String c) {
        builder.append(clazz.getSimpleName());
        builder.append(b);
        builder.append(clazz.getSimpleName());
        builder.append(c);
        return builder.toString();
    }

    public static String joinWithInt(String a, int b) {
        return a + b;
    }

    public static String joinWithIntAndSuffix(String a, int b, String c) {
        return a + b + c;
    }
}
