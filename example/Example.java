/*
 * Runs each StringMatch comparison once on fixed sample values and prints the returned code. The
 * last two lines pass the same business pair first without and then with a one-entry dictionary,
 * so the two printed codes show what the dictionary changes.
 */
import valdetor.addresses.compare.DictionaryEntry;
import valdetor.addresses.compare.StringMatch;

/**
 * Compares two person-and-address records and two business names, printing each result:
 * 2 STRONG_MATCH, 1 GOOD_MATCH, 0 NO_CONFLICT_MATCH, -1 NO_MATCH.
 */
public class Example {

    public static void main(String[] args) {
        System.out.println("name:     " + StringMatch.compareName("Jonathan", "Q", "Smith", "Jonathon", null, "Smith"));
        // The two records differ only in the street suffix and the case of the state code.
        System.out.println("address:  " + StringMatch.compare2LineAddress("123 Main St", "Apt 4", "Cabot", "AR", "72023",
                "123 Main Street", "Apt 4", "Cabot", "ar", "72023"));
        System.out.println("business: " + StringMatch.compareBusinessName("The Acme Widget Company, Inc.", "ACME WIDGET COMPANY"));
        // StringMatchTest expects this pair to give NO_MATCH when compared directly and GOOD_MATCH
        // through the dictionary.
        DictionaryEntry[] deArray = { new DictionaryEntry() {
            public String getPrimary() { return "International Business Machines"; }
            public String getSecondary() { return "IBM Corp"; }
        } };
        System.out.println("business, direct:          " + StringMatch.compareBusinessName("International Business Machines", "IBM Corp."));
        System.out.println("business, with dictionary: " + StringMatch.compareBusinessName(deArray, "International Business Machines", "IBM Corp."));
    }
}
