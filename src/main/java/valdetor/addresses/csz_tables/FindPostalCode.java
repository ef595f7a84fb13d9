/*
 * Answers ZIP and city/state lookups against a CSV table loaded as a classpath resource next to
 * this class, returning matching rows as USPS_CSZ objects. Each lookup builds a prefixed key and
 * checks the shared cache. Only on a miss does it scan the whole file from the header row,
 * collecting every matching row. The cache belongs to the single instance from getInstance, so
 * repeating a query returns the stored list without reading the file again.
 */
package valdetor.addresses.csz_tables;

import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

import valdetor.io.Delimited;
import valdetor.util.Debug;
import valdetor.util.NString;

public class FindPostalCode {

	static FindPostalCode one = null;

	public static FindPostalCode getInstance() {
		if (one == null) {
			one = new FindPostalCode();
		}
		return one;
	}

	/**
	 * The "Z:", "CS:" and "CSZ:" prefixes keep the three query kinds apart. Empty results are
	 * stored too, and entries are never removed. Callers receive the cached list itself, so
	 * changing it changes later answers.
	 */
	HashMap<String, ArrayList<USPS_CSZ>> hsUSPSCache = new HashMap();

	Delimited getUSPSCSV() throws IOException {
		// Each call opens a fresh stream, so every cache miss reads the table from its first row.
		InputStream is = getClass().getResourceAsStream("5-digit-zips.csv");
		return new Delimited(new InputStreamReader(is));
	}

	public ArrayList<USPS_CSZ> getUSPSZip(String strZip) throws IOException {
		String strKey = "Z:" + strZip;
		ArrayList<USPS_CSZ> al = hsUSPSCache.get(strKey);
		if (al == null) {
			al = new ArrayList<USPS_CSZ>();
			if (!NString.blank(strKey)) {
				Delimited del = getUSPSCSV();
				del.readHeaders();
				while (del.readLine() != null) {
					if (doesZipMatchIgnoreLength(strZip, del.get("PostalCode"))) {
						al.add(new USPS_CSZ(del));
					}
				}
			}
			hsUSPSCache.put(strKey, al);
		}
		return al;
	}

	/**
	 * Both sides are left-padded with zeros to five characters before comparing, so "501" matches
	 * "00501".
	 */
	public boolean doesZipMatchIgnoreLength(String zip1, String zip2) {
		return NString.equals(NString.padLeftWithString(5, '0', zip1), NString.padLeftWithString(5, '0', zip2));
	}

	public ArrayList<USPS_CSZ> getUSPSCityState(String strCity, String strState) throws IOException {
		String strKey = "CS:" + strCity + ":" + strState;
		ArrayList<USPS_CSZ> al = hsUSPSCache.get(strKey);
		if (al == null) {
			al = new ArrayList<USPS_CSZ>();
			if (!NString.blank(strKey)) {
				Delimited del = getUSPSCSV();
				del.readHeaders();
				while (del.readLine() != null) {
					// The state matches either the abbreviation column or the full-name column, so
					// "AR" or the state's full name both hit.
					if (NString.equals(strCity, del.get("CityName")) && (NString.equals(strState, del.get("ProvinceAbbr")) || NString.equals(strState, del.get("ProvinceName")))) {
						al.add(new USPS_CSZ(del));
					}
				}
			}
			hsUSPSCache.put(strKey, al);
		}
		return al;
	}

	public ArrayList<USPS_CSZ> getUSPSCityStateZip(String strCity, String strState, String strZip) throws IOException {
		String strKey = "CSZ:" + strCity + ":" + strState + ":" + strZip;
		ArrayList<USPS_CSZ> al = hsUSPSCache.get(strKey);
		if (al == null) {
			al = new ArrayList<USPS_CSZ>();
			if (!NString.blank(strKey)) {
				Delimited del = getUSPSCSV();
				del.readHeaders();
				while (del.readLine() != null) {
					// Same city and state test as getUSPSCityState, narrowed further by the padded
					// ZIP comparison.
					if (NString.equals(strCity, del.get("CityName")) && (NString.equals(strState, del.get("ProvinceAbbr")) || NString.equals(strState, del.get("ProvinceName"))) && doesZipMatchIgnoreLength(strZip, del.get("PostalCode"))) {
						al.add(new USPS_CSZ(del));
					}
				}
			}
			hsUSPSCache.put(strKey, al);
		}
		return al;
	}

	/**
	 * The three queries use different cache keys, so each one rescans the file.
	 */
	public static void main(String args[]) {
		try {
			System.out.println("\nBy Zip");
			for (USPS_CSZ z : FindPostalCode.getInstance().getUSPSZip("72023")) {
				z.print();
			}
			System.out.println("\nBy City State");
			for (USPS_CSZ z : FindPostalCode.getInstance().getUSPSCityState("Cabot", "AR")) {
				z.print();
			}

			System.out.println("\nBy CSZ");
			for (USPS_CSZ z : FindPostalCode.getInstance().getUSPSCityStateZip("Cabot", "AR", "72023")) {
				z.print();
			}
		} catch (Exception ex) {
			Debug.getInstance().log(ex);
		}
	}

	// Writes a copy of the zip table with postal codes left-padded to five digits.
	private void checkZipcodes() {
		try {
			Delimited del = getInstance().getUSPSCSV();
			del.readHeaders();
			String strKey = null;
			ArrayList<USPS_CSZ> al = new ArrayList();
			int count = 0;
			if (hsUSPSCache.isEmpty()) {
				FileWriter writer = new FileWriter("C:\\Users\\someuser\\Desktop\\5-digit-zips.csv");
				System.out.println("Successfully wrote to the file.");
				al = new ArrayList<USPS_CSZ>();
				while (del.readLine() != null) {
					String zip = del.get("PostalCode");
					// Only codes shorter than five characters are padded ("501" becomes "00501");
					// longer ones are written as they are.
					if (zip.length() < 5) {
						zip = NString.padLeftWithString(5, '0', del.get("PostalCode"));
					}
					// Writes the padded code first, then the rest of the row as the reader formats
					// it without its first header.
					writer.write(zip + "," + del.getLineAsCsvStringMinusFirstHeader(del) + "\n");
					count++;
					if (count % 10000 == 0) {
						System.out.println(count);
					}
				}
				writer.close();
			}
			hsUSPSCache.put(strKey, al);
		} catch (Exception ex) {
			Debug.getInstance().log(ex);
		}
	}
}
