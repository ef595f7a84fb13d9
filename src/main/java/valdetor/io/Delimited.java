package valdetor.io;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Reads comma-delimited text one line at a time; fields are found by the column names of the
 * header line. Nothing is quoted.
 */
public class Delimited {

    BufferedReader br;
    ArrayList<String> alHeaders = new ArrayList<String>();
    String[] astrFields = new String[0];

    public Delimited(Reader reader) {
        br = new BufferedReader(reader);
    }

    /**
     * Reads the first line as the column names.
     */
    public void readHeaders() throws IOException {
        String strLine = br.readLine();
        if (strLine != null)
            alHeaders = new ArrayList<String>(Arrays.asList(strLine.split(",", -1)));
    }

    /**
     * Reads the next line and splits it into the current fields; returns the line, or null at the
     * end.
     */
    public String readLine() throws IOException {
        String strLine = br.readLine();
        if (strLine == null) {
            // The reader is closed at the end, so calling readLine again after it returned null
            // throws IOException.
            br.close();
            // Clearing the fields makes get return null once the input is used up.
            astrFields = new String[0];
        } else {
            astrFields = strLine.split(",", -1);
        }
        return strLine;
    }

    /**
     * The current line's field under strColumn, or null when there is none.
     */
    public String get(String strColumn) {
        // With duplicate column names, the first one wins.
        int n = alHeaders.indexOf(strColumn);
        // A line with fewer fields than the header gives null for the missing columns instead of
        // throwing.
        if (n < 0 || n >= astrFields.length)
            return null;
        return astrFields[n];
    }

    /**
     * del's current fields after the first column, joined with commas.
     */
    public String getLineAsCsvStringMinusFirstHeader(Delimited del) {
        // Uses del's fields, not this object's. Before the first line or after the end the array
        // is empty, and copyOfRange(…, 1, 0) throws IllegalArgumentException.
        return String.join(",", Arrays.copyOfRange(del.astrFields, 1, del.astrFields.length));
    }
}
