/*
 * Scores how well pairs of personal-name, address-line, city, state, ZIP and business-name strings
 * agree, on a four-level int scale where NO_CONFLICT_MATCH means a side was null or blank and so
 * says nothing. Most field comparers uppercase and trim, treat identical text as STRONG_MATCH, and
 * otherwise test EditDistance.LD against a length-dependent threshold. The composite methods
 * compareName, compareLine2Lines, compareCityStateZip and compare2LineAddress build on the field
 * comparers, and in each a NO_MATCH from a combined part decides the outcome. FieldNamesP and
 * Histogram1 instead return a 0 to 1 similarity, FieldNamesP through the LeftLock and countMatch
 * run search.
 */
package valdetor.addresses.compare;

import valdetor.util.EditDistance;
import valdetor.util.NString;

public class StringMatch {

    /**
     * The values are ordered so that Math.min of two results picks the weaker one; the composite
     * methods rely on this order, so renumbering would change their results.
     */
    public static final int STRONG_MATCH = 2;
    public static final int GOOD_MATCH = 1;
    public static final int NO_CONFLICT_MATCH = 0;
    public static final int NO_MATCH = -1;

    /// <summary>
    /// returns something bewteen 0 and 1 (either 0 or between .5 and 1!)
    /// </summary>
    public static double FieldNamesP(String strA, String strB) {
        int nCount;
        double nR;
        int nLength;

        // The run is measured on copies with the listed separators passed to NString.removeChars,
        // but the divisor uses the raw lengths: "FIRST_NAME" vs "FirstName" gives a run of 9 over
        // 10, so 0.9 is returned.
        nCount = LeftLock(NString.removeChars(strA, " -_@#$%&"), NString.removeChars(strB, " -_@#$%&"));
        int nA = strA.length();
        int nB = strB.length();
        if (nA > nB)
            nLength = nA;
        else
            nLength = nB;
        if (nLength == 0)
            return 0;
        if (nCount <= 2) // that is <=2 is noise.
            return 0;
        nR = (double) nCount / nLength;
        if (nR < .5)
            return 0;
        return nR;

    }

    /**
     * Finds the longest case-insensitive run of equal characters where one string is read from its
     * start and the other from some offset; runs that begin mid-way in both are not found. For
     * "XABC" and "ABD", offset 1 in A against B's start matches "AB", giving 2; an empty input
     * gives 0.
     */
    public static int LeftLock(String strA, String strB) {
        int nCount;
        int nMaxCount;
        int nStart;
        int nLengthA;
        int nLengthB;

        strA = strA.toUpperCase(); // make case insens for the comparison
        strB = strB.toUpperCase();

        nLengthA = strA.length();
        nLengthB = strB.length();
        nMaxCount = 0;
        for (nStart = 0; nStart < nLengthA; nStart++) {
            nCount = countMatch(strA, nStart, strB, 0);
            if (nCount > nMaxCount)
                nMaxCount = nCount;
        }
        for (nStart = 0; nStart < nLengthB; nStart++) {
            nCount = countMatch(strA, 0, strB, nStart);
            if (nCount > nMaxCount)
                nMaxCount = nCount;
        }
        return nMaxCount;
    }

    /**
     * Uppercases, then deletes the whole words THE, A, AN and OF; the spaces around them stay, so
     * "THE CITY OF X" becomes " CITY  X".
     */
    static String zapAdjNoise(String strA) {
        strA = strA.toUpperCase();
        strA = strA.replaceAll("\\bTHE\\b", "");
        strA = strA.replaceAll("\\bA\\b", "");
        strA = strA.replaceAll("\\bAN\\b", "");
        strA = strA.replaceAll("\\bOF\\b", "");
        return strA;
    }

    /**
     * Counts equal characters from the two start positions until the first mismatch or the end of
     * either string; the comparison is case-sensitive, so callers uppercase first.
     */
    static int countMatch(String strA, int nStartA, String strB, int nStartB) {
        int nLengthA;
        int nLengthB;
        int nCount;

        nCount = 0;
        nLengthA = strA.length();
        nLengthB = strB.length();
        while (nStartA < nLengthA && nStartB < nLengthB) {
            if (strA.charAt(nStartA) != strB.charAt(nStartB))
                return nCount;
            nCount++;
            nStartA++;
            nStartB++;
        }
        return nCount;
    }

    /// <summary>
    /// returns a value between 0 and 1 (1 is good)
    /// </summary>
    public static double Histogram1(String strAIn, String strBIn) {
        // Uppercasing lets the A to Z check below count both cases; any other character, such as
        // digits or spaces, is ignored.
        String strA = strAIn.toUpperCase();
        String strB = strBIn.toUpperCase();

        int nInA = 0;            // number of letters in A
        int nInB = 0;        // number of letters in B
        int nChar;            // loop counter
        int nNumerator;
        int nDenominator;

        nNumerator = 0;
        int[] anA = new int[26];      // histogram A letter distribution
        int[] anB = new int[26];      // histogram B letter distribution

        for (int nIndex = 0; nIndex < strA.length(); nIndex++) {
            char ch = strA.charAt(nIndex);
            if (ch >= 'A' && ch <= 'Z') {
                anA[ch - 'A']++;
                nInA++;
            }
        }

        for (int nIndex = 0; nIndex < strB.length(); nIndex++) {
            char ch = strB.charAt(nIndex);
            if (ch >= 'A' && ch <= 'Z') {
                anB[ch - 'A']++;
                nInB++;
            }
        }

        // Letters shared by both strings add the smaller count, and letters found in only one
        // subtract their count: "AAB" vs "AB" adds 1 for A and 1 for B, total 2.
        for (nChar = 0; nChar < 26; nChar++) {
            if (anB[nChar] == 0)
                nNumerator -= anA[nChar];
            else if (anA[nChar] == 0)
                nNumerator -= anB[nChar];
            else if (anA[nChar] < anB[nChar])
                nNumerator += anA[nChar];
            else
                nNumerator += anB[nChar];
        }
        // Dividing by the larger letter total gives 2 / 3 = 0.67 for the example above; a positive
        // numerator needs a shared letter, so the divisor is then never zero.
        if (nInA > nInB)
            nDenominator = nInA;
        else
            nDenominator = nInB;
        // A total of 0 or less gives 0, so the result stays between 0 and 1 even with no letters.
        if (nNumerator <= 0)
            return 0.0;
        return (double) nNumerator / nDenominator;
    }

    /**
     * Equal trimmed text wins outright; otherwise both names need at least 3 characters, so "AL"
     * vs "ALAN" is NO_MATCH however close they are, and only an LD value below 3 gives GOOD_MATCH.
     */
    public static int compareFirstName(String vA, String vB) {
        if ((vA == null) || (vB == null))
            return NO_CONFLICT_MATCH;
        vA = vA.toUpperCase().trim();
        vB = vB.toUpperCase().trim();
        if ((vA.length() == 0) || (vB.length() == 0))
            return NO_CONFLICT_MATCH;
        if (vA.equals(vB))
            return STRONG_MATCH;
        if (vA.length() < 3 || vB.length() < 3)
            return NO_MATCH;
        int nDistance = EditDistance.LD(vA, vB);
        if (nDistance < 3)
            return GOOD_MATCH;
        return NO_MATCH;
    }

    /**
     * Uses exactly the same thresholds as compareFirstName: minimum length 3 and an LD value below
     * 3.
     */
    public static int compareLastName(String vA, String vB) {
        if ((vA == null) || (vB == null))
            return NO_CONFLICT_MATCH;
        vA = vA.toUpperCase().trim();
        vB = vB.toUpperCase().trim();
        if ((vA.length() == 0) || (vB.length() == 0))
            return NO_CONFLICT_MATCH;
        if (vA.equals(vB))
            return STRONG_MATCH;
        if (vA.length() < 3 || vB.length() < 3)
            return NO_MATCH;
        int nDistance = EditDistance.LD(vA, vB);
        if (nDistance < 3)
            return GOOD_MATCH;
        return NO_MATCH;
    }

    /**
     * Address lines use a larger threshold than names: both need 5 or more characters, and an LD
     * value below 5 gives GOOD_MATCH.
     */
    public static int compareLine(String vA, String vB) {
        if ((vA == null) || (vB == null))
            return NO_CONFLICT_MATCH;
        vA = vA.toUpperCase().trim();
        vB = vB.toUpperCase().trim();
        if ((vA.length() == 0) || (vB.length() == 0))
            return NO_CONFLICT_MATCH;
        if (vA.equals(vB))
            return STRONG_MATCH;
        if (vA.length() < 5 || vB.length() < 5)
            return NO_MATCH;
        int nDistance = EditDistance.LD(vA, vB);
        if (nDistance < 5)
            return GOOD_MATCH;
        return NO_MATCH;
    }

    public static int compareLine2Lines(String strLineAA, String strLineAB, String strLineBA, String strLineBB) {
        // if the first line is missing, move the second line up
        if (strLineAA == null) {
            strLineAA = strLineAB;
            strLineAB = null;
        }
        if (strLineBA == null) {
            strLineBA = strLineBB;
            strLineBB = null;
        }

        int nLine1 = compareLine(strLineAA, strLineBA);
        int nLine2 = compareLine(strLineAB, strLineBB);
        // A side with nothing to compare defers to the other line, so a missing second line on
        // both records leaves just the first-line result; otherwise the weaker one is kept, and
        // STRONG plus GOOD gives GOOD.
        if (nLine1 == NO_CONFLICT_MATCH)
            return nLine2;
        if (nLine2 == NO_CONFLICT_MATCH)
            return nLine1;
        return Math.min(nLine1, nLine2);
    }

    public static int compare2LineAddress(String strLineAA, String strLineAB, String strCityA, String strStateA, String strZipA,
                                          String strLineBA, String strLineBB, String strCityB, String strStateB, String strZipB) {
        int nLineResult = compareLine2Lines(strLineAA, strLineAB, strLineBA, strLineBB);
        int nCSZResult = compareCityStateZip(strCityA, strStateA, strZipA, strCityB, strStateB, strZipB);

        // A conflicting city, state or ZIP rules out the address whatever the street lines say.
        if (nCSZResult == NO_MATCH)
            return NO_MATCH;
        // With no usable city, state or ZIP, the street lines alone can give at most GOOD_MATCH,
        // never STRONG_MATCH.
        if (nCSZResult == NO_CONFLICT_MATCH) {
            if ((nLineResult == STRONG_MATCH) || (nLineResult == GOOD_MATCH))
                return GOOD_MATCH;
            else if (nLineResult == NO_CONFLICT_MATCH)
                return NO_CONFLICT_MATCH;
            else
                return NO_MATCH;
        }
        // Both parts were compared, so the weaker is returned: CSZ STRONG with lines NO_CONFLICT
        // gives NO_CONFLICT_MATCH.
        return Math.min(nCSZResult, nLineResult);
    }

    public static int compareCityStateZip(String vACityIn, String vAStateIn, String vAZipIn, String vBCityIn, String vBStateIn, String vBZipIn) {

        // For example, city STRONG, state STRONG and ZIP GOOD reach the final branch and give
        // GOOD_MATCH; the same with a blank city returns the ZIP result, GOOD_MATCH.
        int nBestCity = compareCity(vACityIn, vBCityIn);
        int nBestState = compareStateCD(vAStateIn, vBStateIn);
        int nBestZip = compareZipCD(vAZipIn, vBZipIn);

        // case 1: one or more is a no-match, thus this csz is a NO_MATCH
        if ((nBestCity == NO_MATCH) || (nBestState == NO_MATCH) || (nBestZip == NO_MATCH))
            return NO_MATCH;
        // case 2: all  are no-conflict, thus csz is a no-conflict, match
        if ((nBestCity == NO_CONFLICT_MATCH) && (nBestState == NO_CONFLICT_MATCH) && (nBestZip == NO_CONFLICT_MATCH))
            return NO_CONFLICT_MATCH;
        // case 3: zip is a NO_CONFLICT thus return min( city, state)
        if (nBestZip == NO_CONFLICT_MATCH)
            return Math.min(nBestCity, nBestState);
            // case 4: city or state is no-conflict, defer to zip
        else if ((nBestCity == NO_CONFLICT_MATCH) || (nBestState == NO_CONFLICT_MATCH))
            return nBestZip;
        // OTHERWISE -- return the min
        else {
            return Math.min(Math.min(nBestCity, nBestState), nBestZip);
        }
    }

    /**
     * First and last results are combined with NO_MATCH dominant; a good first or last name alone
     * gives at most GOOD_MATCH.
     */
    public static int compareName(String vAFirstName, String vAMiddleName, String vALastName, String vBFirstName, String vBMiddleName, String vBLastName) {
        int nFirst = compareFirstName(vAFirstName, vBFirstName);
        compareMiddleName(vAMiddleName, vBMiddleName);
        int nLast = compareLastName(vALastName, vBLastName);

        // case 1: if either fail, its over. NO_MATCH
        if ((nFirst == NO_MATCH) || (nLast == NO_MATCH))
            return NO_MATCH;
        //now we know that it either matched or was NO_CONFLICT
        //case 2: first && last match well
        if (((nLast == STRONG_MATCH) || (nLast == GOOD_MATCH)) && ((nFirst == STRONG_MATCH) || (nFirst == GOOD_MATCH)))
            return Math.min(nLast, nFirst);
        //case 3 last matches well, but first is NO_CONFLICT
        else if (((nLast == STRONG_MATCH) || (nLast == GOOD_MATCH)))
            return GOOD_MATCH;
        //case 4  first matches && last is NO_CONFLICT
        else if (((nFirst == STRONG_MATCH) || (nFirst == GOOD_MATCH)))
            return GOOD_MATCH;
        // OTHERWISE (last is NO_CONFLICT) return the NO_CONFLICT MATCH
        else
            return NO_CONFLICT_MATCH;
    }

    public static int compareMiddleName(String vA, String vB) {
        if ((vA == null) || (vB == null))
            return NO_CONFLICT_MATCH;
        vA = vA.toUpperCase().trim();
        vB = vB.toUpperCase().trim();
        if ((vA.length() == 0) || (vB.length() == 0))
            return NO_CONFLICT_MATCH;
        if (vA.equals(vB))
            return STRONG_MATCH;
        // A trimmed length of exactly 3 on either side returns NO_CONFLICT_MATCH before the length
        // check, so "J" vs "K" is NO_MATCH while "JOE" vs "KIM" is no conflict.
        if ((vA.length() == 3) || (vB.length() == 3))
            return NO_CONFLICT_MATCH;
        if (vA.length() < 3 || vB.length() < 3)
            return NO_MATCH;
        int nDistance = EditDistance.LD(vA, vB);
        if (nDistance < 3)
            return GOOD_MATCH;
        return NO_MATCH;
    }

    public static int compareCity(String vA, String vB) {
        if ((vA == null) || (vB == null))
            return NO_CONFLICT_MATCH;
        vA = vA.toUpperCase().trim();
        vB = vB.toUpperCase().trim();
        if ((vA.length() == 0) || (vB.length() == 0))
            return NO_CONFLICT_MATCH;
        if (vA.equals(vB))
            return STRONG_MATCH;
        // Longer names (5 or more characters each) allow an LD value up to 2; shorter ones allow
        // only up to 1.
        if (vA.length() >= 5 && vB.length() >= 5) {
            int nDistance = EditDistance.LD(vA, vB);
            if (nDistance < 3)
                return GOOD_MATCH;
            return NO_MATCH;
        }
        int nDistance = EditDistance.LD(vA, vB);
        if (nDistance <= 1)
            return GOOD_MATCH;
        return NO_MATCH;
    }

    public static int compareBusinessName(DictionaryEntry[] deArray, String strA, String strB) {
        int nResult = StringMatch.compareBusinessName(strA, strB);
        // The dictionary is consulted only when the names conflict directly; null or blank input
        // never reaches it.
        if (nResult == StringMatch.NO_MATCH) {
            for (int x = 0; x < deArray.length; x++) {
                int nPrimary = StringMatch.compareBusinessName(strA, deArray[x].getPrimary());
                if (nPrimary == StringMatch.GOOD_MATCH || nPrimary == StringMatch.STRONG_MATCH) {
                    int nSecondary = StringMatch.compareBusinessName(strB, deArray[x].getSecondary());
                    // An entry must match strA on its primary and strB on its secondary; the
                    // reverse pairing is not tried. A GOOD/GOOD pair stops the scan, while other
                    // qualifying pairs set GOOD_MATCH and keep scanning without changing it, so
                    // the result is at most GOOD_MATCH.
                    if (nSecondary == StringMatch.GOOD_MATCH && nPrimary == StringMatch.GOOD_MATCH) {
                        nResult = StringMatch.GOOD_MATCH;
                        break;
                    }
                    if (nSecondary == StringMatch.GOOD_MATCH || nSecondary == StringMatch.STRONG_MATCH)
                        nResult = StringMatch.GOOD_MATCH;
                }
            }
        }
        return nResult;
    }

    /**
     * The test is exact and case-sensitive, so it only works on the uppercased tokens that
     * compareBusinessName passes.
     */
    public static boolean isNoConflict(String strIn) {
        if (strIn.equals("INC"))
            return true;
        if (strIn.equals("THE"))
            return true;
        if (strIn.equals("OF"))
            return true;

        return false;
    }

    public static int compareBusinessName(String vAIn, String vBIn) {

        if ((vAIn == null) || (vBIn == null))
            return NO_CONFLICT_MATCH;

        // Unlike the other comparers, the listed punctuation is removed with NString.removeChars
        // before trimming and comparing, and the spaces kept here separate words below.
        String vA = NString.removeChars(vAIn.toUpperCase(), "-_@#$%&',/.").trim();
        String vB = NString.removeChars(vBIn.toUpperCase(), "-_@#$%&',/.").trim();

        if ((vA.length() == 0) || (vB.length() == 0))
            return NO_CONFLICT_MATCH;
        if (vA.equals(vB))
            return STRONG_MATCH;
        // For longer names the comparison is word by word; shorter names fall through to the
        // whole-string check at the end.
        if (vA.length() >= 5 && vB.length() >= 5) {
            String[] aAs = NString.tokenize(vA, " ");
            int nAWCount = aAs.length;
            String[] aBs = NString.tokenize(vB, " ");
            int nBWCount = aBs.length;
            int nGoodCount = 0;
            for (int x = 0; x < aAs.length; x++) {
                if (isNoConflict(aAs[x])) {
                    nAWCount--;
                    aAs[x] = null;
                    continue;
                }
                // Each A word is tried only against the first B word still unpaired; B noise words
                // are dropped, and removed from nBWCount, only when this loop reaches them.
                for (int y = 0; y < aBs.length; y++) {
                    if (aBs[y] == null)
                        continue;
                    if (isNoConflict(aBs[y])) {
                        nBWCount--;
                        aBs[y] = null;
                        continue;
                    }
                    int nDistance = EditDistance.LD(aAs[x], aBs[y]);
                    // The allowed LD value is the length difference, but at least 3: words of 4
                    // and 10 letters may differ by up to 6.
                    int nTolerance = Math.abs(aAs[x].length() - aBs[y].length());
                    if (nTolerance < 3)
                        nTolerance = 3;
                    if (nDistance <= nTolerance) {
                        aAs[x] = null;
                        aBs[y] = null;
                        nGoodCount++;
                        break;
                    }
                    // A word that fails against the next unpaired B word ends the comparison at
                    // once, so the words must line up in order.
                    return NO_MATCH;
                }
            }
            // An A word left with no B word is simply not counted. For "ACME WIDGET CO" vs "ACME
            // WIDGETS", if both pairs pass, 2 pairs over max(3, 2) words gives 0.67, not above
            // 0.8, so NO_MATCH; the zero check guards the division.
            int nAllWCount = nAWCount > nBWCount ? nAWCount : nBWCount;
            if (nAllWCount == 0)
                return NO_MATCH;

            double dP = (double) nGoodCount / nAllWCount;
            if (dP > .8)
                return GOOD_MATCH;
            return NO_MATCH;
        }
        // Short names must be nearly identical as whole strings, with an LD value of at most 1.
        int nDistance = EditDistance.LD(vA, vB);
        if (nDistance <= 1)
            return GOOD_MATCH;
        return NO_MATCH;
    }

    /**
     * State codes match only when equal after uppercasing and trimming; near misses are NO_MATCH.
     */
    public static int compareStateCD(String vA, String vB) {

        if ((vA == null) || (vB == null))
            return NO_CONFLICT_MATCH;
        vA = vA.toUpperCase().trim();
        vB = vB.toUpperCase().trim();
        if ((vA.length() == 0) || (vB.length() == 0))
            return NO_CONFLICT_MATCH;
        if (vA.equals(vB))
            return STRONG_MATCH;
        return NO_MATCH;
    }

    public static int compareZipCD(String vA, String vB) {

        if ((vA == null) || (vB == null))
            return NO_CONFLICT_MATCH;
        // ZIP codes are trimmed but not uppercased; a value shorter than 2 characters gives no
        // conflict.
        vA = vA.trim();
        vB = vB.trim();
        if ((vA.length() < 2) || (vB.length() < 2))        // a zip code must be at least 2 chars long
            return NO_CONFLICT_MATCH;
        // Different first two characters rule the match out; equal ones lead to a digit-sum check
        // on the rest.
        if ((vA.charAt(0) == vB.charAt(0)) && (vA.charAt(1) == vB.charAt(1))) {
            // first two digits are a match,
            // so compare the digit sums of the rest
            int nSumA = 0;
            int nSumB = 0;
            // Each character adds its offset from '0', so '-' adds -3: "12345" sums to 12, "12354"
            // also 12 (STRONG_MATCH), and "12345-6789" sums to 39.
            for (int x = 2; x < vA.length(); x++)
                nSumA += vA.charAt(x) - '0';
            for (int x = 2; x < vB.length(); x++)
                nSumB += vB.charAt(x) - '0';
            if (nSumA == nSumB)
                return STRONG_MATCH;
            // Unequal sums with equal lengths give GOOD_MATCH; with different lengths, as "12345"
            // vs "12345-6789", the result is NO_CONFLICT_MATCH.
            if (vA.length() == vB.length())
                return GOOD_MATCH;
            return NO_CONFLICT_MATCH;
        } else {
            return NO_MATCH;
        }
    }
}
