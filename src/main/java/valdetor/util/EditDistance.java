/*
 * Computes Levenshtein distance by dynamic programming that keeps just two rows of the table, so
 * memory grows only with strB's length.
 */
package valdetor.util;

public class EditDistance {

    /**
     * Levenshtein distance: the fewest single-character inserts, deletes or substitutions that
     * turn strA into strB.
     */
    public static int LD(String strA, String strB) {
        int nLengthA = strA.length();
        int nLengthB = strB.length();
        int[] anPrev = new int[nLengthB + 1];
        int[] anCur = new int[nLengthB + 1];
        for (int y = 0; y <= nLengthB; y++)
            anPrev[y] = y;
        for (int x = 1; x <= nLengthA; x++) {
            anCur[0] = x;
            for (int y = 1; y <= nLengthB; y++) {
                int nCost = strA.charAt(x - 1) == strB.charAt(y - 1) ? 0 : 1;
                anCur[y] = Math.min(Math.min(anCur[y - 1] + 1, anPrev[y] + 1), anPrev[y - 1] + nCost);
            }
            // Swapping makes the finished row the previous one, so after the loop anPrev holds the
            // last row; with an empty strA that is the first row, which gives strB's length.
            int[] anSwap = anPrev;
            anPrev = anCur;
            anCur = anSwap;
        }
        return anPrev[nLengthB];
    }
}
