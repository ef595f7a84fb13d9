package valdetor.addresses.compare;

import static org.junit.Assert.assertEquals;
import static valdetor.addresses.compare.StringMatch.*;

import org.junit.Test;

public class StringMatchTest {

    static DictionaryEntry entry(String strPrimary, String strSecondary) {
        return new DictionaryEntry() {
            public String getPrimary() {
                return strPrimary;
            }

            public String getSecondary() {
                return strSecondary;
            }
        };
    }

    @Test
    public void personNames() {
        // Surrounding spaces and case are ignored, so these equal names give STRONG.
        assertEquals(STRONG_MATCH, compareName("John", "Q", "Smith", " john ", "Q", "SMITH"));
        // "Jonathan" and "Jonathon" are one edit apart, which is within the 2 allowed.
        assertEquals(GOOD_MATCH, compareName("Jonathan", null, "Smith", "Jonathon", null, "Smith"));
        assertEquals(NO_MATCH, compareName("John", null, "Smith", "John", null, "Jones"));
    }

    @Test
    public void nameRules() {
        // null or blank gives no conflict; short names must be equal, longer ones allow 2 edits
        assertEquals(NO_CONFLICT_MATCH, compareFirstName(null, "John"));
        assertEquals(NO_CONFLICT_MATCH, compareLastName(" ", "Smith"));
        assertEquals(NO_MATCH, compareFirstName("Al", "Ed"));
        assertEquals(NO_MATCH, compareLastName("Smith", "Brown"));
        // a three-character middle value gives no evidence
        assertEquals(NO_CONFLICT_MATCH, compareMiddleName("Ann", "Beth"));
        assertEquals(NO_MATCH, compareMiddleName("Q", "Robert"));
        assertEquals(GOOD_MATCH, compareMiddleName("Robert", "Roberta"));
        // only first and last decide; one side with no conflict lowers a match to GOOD
        assertEquals(STRONG_MATCH, compareName("John", "Q", "Smith", "John", "Robert", "Smith"));
        assertEquals(GOOD_MATCH, compareName(null, null, "Smith", "John", null, "Smith"));
        assertEquals(GOOD_MATCH, compareName("John", null, "", "John", null, "Smith"));
        // Neither first nor last name can be compared, so there is no evidence either way.
        assertEquals(NO_CONFLICT_MATCH, compareName(null, null, null, "John", null, "Smith"));
    }

    @Test
    public void addresses() {
        assertEquals(STRONG_MATCH, compare2LineAddress("123 Main St", "Apt 4", "Cabot", "AR", "72023",
                "123 MAIN ST", "APT 4", "cabot", "ar", "72023"));
        // "St" to "Street" is 4 inserts, the most a line allows, so the match is GOOD rather than
        // STRONG.
        assertEquals(GOOD_MATCH, compare2LineAddress("123 Main St", null, "Cabot", "AR", "72023",
                "123 Main Street", null, "Cabot", "AR", "72023"));
        // A state conflict rejects the whole address even though the lines match.
        assertEquals(NO_MATCH, compare2LineAddress("123 Main St", null, "Cabot", "AR", "72023",
                "123 Main St", null, "Cabot", "TX", "72023"));
    }

    @Test
    public void addressLineRules() {
        // a missing first line is moved up; lines need 5 characters and allow 4 edits
        assertEquals(STRONG_MATCH, compareLine2Lines(null, "123 Main St", "123 Main St", null));
        // A second line on only one side does not reject the address.
        assertEquals(GOOD_MATCH, compareLine2Lines("123 Main St", "Apt 4", "123 Main Street", null));
        // Two conflicting second lines reject the address.
        assertEquals(NO_MATCH, compareLine2Lines("123 Main St", "Apt 4", "123 Main St", "Suite 200"));
        // Each line is 4 characters, under the 5 needed, so even one edit is NO_MATCH.
        assertEquals(NO_MATCH, compareLine("PO 1", "PO 2"));
        assertEquals(NO_MATCH, compareLine("123 Main St", "987 Oak Avenue"));
        // with no city, state or ZIP a line match is only GOOD
        assertEquals(GOOD_MATCH, compare2LineAddress("123 Main St", null, null, null, null, "123 Main St", null, "", "", ""));
        assertEquals(NO_CONFLICT_MATCH, compare2LineAddress(null, null, null, null, null, null, null, null, null, null));
        assertEquals(NO_MATCH, compare2LineAddress("123 Main St", null, null, null, null, "987 Oak Avenue", null, null, null, null));
    }

    @Test
    public void cityStateZipRules() {
        // A ZIP conflict overrides the matching city and state.
        assertEquals(NO_MATCH, compareCityStateZip("Cabot", "AR", "72023", "Cabot", "AR", "99501"));
        // A one-character ZIP is too short to compare, so it counts like a missing one.
        assertEquals(NO_CONFLICT_MATCH, compareCityStateZip(null, " ", "1", "Cabot", "AR", "72023"));
        // no ZIP: the weaker of city and state; no city or state: the ZIP decides
        assertEquals(GOOD_MATCH, compareCityStateZip("Cabbot", "AR", null, "Cabot", "AR", "72023"));
        assertEquals(STRONG_MATCH, compareCityStateZip(null, "AR", "72023", "Cabot", "AR", "72023"));
        // The digits after "72" sum to 0+2+3 = 5 and 0+2+4 = 6; the sums differ, so the match is
        // GOOD.
        assertEquals(GOOD_MATCH, compareCityStateZip("Cabot", "AR", "72023", "Cabot", "AR", "72024"));
        // cities of 5 or more allow 2 edits, shorter ones 1
        assertEquals(GOOD_MATCH, compareCity("Lonoke", "Lonokk"));
        assertEquals(NO_MATCH, compareCity("Denver", "Dallas"));
        assertEquals(GOOD_MATCH, compareCity("Ada", "Ida"));
        // All three letters differ, which is more than the 1 edit a short city allows.
        assertEquals(NO_MATCH, compareCity("Ada", "Ely"));
        assertEquals(STRONG_MATCH, compareStateCD(" ar", "AR"));
        assertEquals(NO_MATCH, compareStateCD("AR", "AK"));
    }

    @Test
    public void zipRules() {
        // the first two characters must be equal; the rest compare by the sum of their digits
        assertEquals(STRONG_MATCH, compareZipCD("12345", "12354"));
        assertEquals(GOOD_MATCH, compareZipCD("12345", "12346"));
        // ZIPs of different lengths are not compared.
        assertEquals(NO_CONFLICT_MATCH, compareZipCD("12345", "123456"));
        // The first two characters are "12" and "13", so the sums are never checked.
        assertEquals(NO_MATCH, compareZipCD("12345", "13345"));
        assertEquals(NO_CONFLICT_MATCH, compareZipCD("1", "12345"));
    }

    @Test
    public void businessNames() {
        assertEquals(STRONG_MATCH, compareBusinessName("Acme, Inc.", "ACME INC"));
        // Each word is one edit off, so the match is GOOD rather than STRONG.
        assertEquals(GOOD_MATCH, compareBusinessName("Acme Widgets", "Acmee Widget"));
        assertEquals(NO_MATCH, compareBusinessName("International Business Machines", "IBM Corp."));
        DictionaryEntry[] deArray = { entry("International Business Machines", "IBM Corp") };
        assertEquals(GOOD_MATCH, compareBusinessName(deArray, "International Business Machines", "IBM Corp."));
    }

    @Test
    public void businessNameRules() {
        // filler words are left out of the count; word order matters; over 80% of words must match
        assertEquals(GOOD_MATCH, compareBusinessName("The Acme Widgets Inc", "Acme Widgets"));
        assertEquals(NO_MATCH, compareBusinessName("Widgets Acme", "Acme Widgets"));
        // 4 of 5 words is exactly 80%, not over it.
        assertEquals(NO_MATCH, compareBusinessName("Alpha Bravo Charlie Delta", "Alpha Bravo Charlie Delta Echoes"));
        assertEquals(GOOD_MATCH, compareBusinessName("IBM", "IBN"));
        assertEquals(NO_MATCH, compareBusinessName("IBM", "HP"));
        assertEquals(NO_CONFLICT_MATCH, compareBusinessName(null, "Acme"));
        // the dictionary is tried only after a direct NO_MATCH, and only primary against the first name
        DictionaryEntry[] deArray = { entry("Acme", "Zenith") };
        // The direct STRONG result is returned without consulting the dictionary.
        assertEquals(STRONG_MATCH, compareBusinessName(deArray, "Acme", "ACME"));
        // "Zenith" is the first name here, and it is never checked against a secondary.
        assertEquals(NO_MATCH, compareBusinessName(deArray, "Zenith", "Acme"));
        assertEquals(NO_MATCH, compareBusinessName(new DictionaryEntry[0], "Acme", "Zenith"));
        // noise words go only as whole words
        assertEquals(" ODE TO ANNA", zapAdjNoise("An Ode to Anna"));
    }

    @Test
    public void fieldNames() {
        // separators are stripped for the run but the raw lengths divide it
        assertEquals(8.0 / 9.0, FieldNamesP("CUST_NAME", "custname"), 1e-9);
        // Case is ignored, and the run need not start at the first character of either string.
        assertEquals(4, LeftLock("Main", "xMAINST"));
        assertEquals(4, LeftLock("xmain", "MAINST"));
        // a run of two or fewer is noise, and a score under 0.5 becomes 0
        assertEquals(0.0, FieldNamesP("AB", "AB"), 0);
        // The run of 3 over 7 is about 0.43, which is under 0.5.
        assertEquals(0.0, FieldNamesP("ABC", "ABCDEFG"), 0);
        assertEquals(4.0 / 7.0, FieldNamesP("ABCD", "ABCDEFG"), 1e-9);
        // Two empty names give 0 rather than dividing by zero.
        assertEquals(0.0, FieldNamesP("", ""), 0);
    }

    @Test
    public void letterMakeUp() {
        // Only letters count, without regard to case or order, so the space and the "1" are
        // ignored.
        assertEquals(1.0, Histogram1("abc 1", "CBA"), 0);
        assertEquals(0.5, Histogram1("AABB", "AB"), 0);
        // Sharing two of three letters still scores 0.
        assertEquals(0.0, Histogram1("ABC", "ABD"), 0);
        assertEquals(0.0, Histogram1("ABC", "XYZ"), 0);
        assertEquals(0.0, Histogram1("123", "456"), 0);
    }
}
