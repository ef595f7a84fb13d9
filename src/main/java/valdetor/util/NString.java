package valdetor.util;

import java.util.ArrayList;
import java.util.Objects;
import java.util.StringTokenizer;

public class NString {

    /**
     * strIn without every character that appears in strChars.
     */
    public static String removeChars(String strIn, String strChars) {
        StringBuilder sb = new StringBuilder();
        for (int x = 0; x < strIn.length(); x++) {
            // strChars acts as a set of characters, so order and repeats in it don't matter.
            if (strChars.indexOf(strIn.charAt(x)) < 0)
                sb.append(strIn.charAt(x));
        }
        return sb.toString();
    }

    /**
     * The pieces between any of the delimiter characters; empty pieces are dropped.
     */
    public static String[] tokenize(String strIn, String strDelims) {
        ArrayList<String> al = new ArrayList<String>();
        // Each character of strDelims is a separate delimiter; for example ",a,,b" with "," gives
        // {"a", "b"}.
        StringTokenizer st = new StringTokenizer(strIn, strDelims);
        while (st.hasMoreTokens())
            al.add(st.nextToken());
        return al.toArray(new String[0]);
    }

    /**
     * True for null or whitespace only.
     */
    public static boolean blank(String strIn) {
        // trim drops every character up to and including a space, so a string of control
        // characters also counts as blank.
        return strIn == null || strIn.trim().length() == 0;
    }

    /**
     * Exact comparison; two nulls are equal.
     */
    public static boolean equals(String strA, String strB) {
        return Objects.equals(strA, strB);
    }

    /**
     * strIn left-padded with chPad to nLength characters; a longer strIn comes back as it is.
     */
    public static String padLeftWithString(int nLength, char chPad, String strIn) {
        StringBuilder sb = new StringBuilder();
        // For example, (5, '0', "501") gives "00501".
        for (int x = strIn.length(); x < nLength; x++)
            sb.append(chPad);
        return sb.append(strIn).toString();
    }
}
