/*
 * Checks FindPostalCode's three lookups on its shared instance: by ZIP, by city and state, and by
 * all three. Each result is turned into a string of "zip city;" entries, so one comparison checks
 * both the order and the count of rows.
 */
package valdetor.addresses.csz_tables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;

public class FindPostalCodeTest {

	static String zips(ArrayList<USPS_CSZ> al) {
		StringBuilder sb = new StringBuilder();
		for (USPS_CSZ z : al) {
			sb.append(z.getZip()).append(' ').append(z.getCityName()).append(';');
		}
		return sb.toString();
	}

	@Test
	public void zipIsPaddedToFiveDigits() throws Exception {
		// The three-digit input is expected to come back as a five-digit ZIP with leading zeros.
		ArrayList<USPS_CSZ> al = FindPostalCode.getInstance().getUSPSZip("501");
		assertEquals("00501 Holtsville;", zips(al));
		assertEquals("NY", al.get(0).getStateCD());
		assertEquals("New York", al.get(0).getStateName());
	}

	@Test
	public void cityStateTakesAbbreviationOrFullName() throws Exception {
		String strRows = "72201 Little Rock;72202 Little Rock;72205 Little Rock;";
		assertEquals(strRows, zips(FindPostalCode.getInstance().getUSPSCityState("Little Rock", "AR")));
		// The two-letter code and the full state name must return the same rows.
		assertEquals(strRows, zips(FindPostalCode.getInstance().getUSPSCityState("Little Rock", "Arkansas")));
	}

	@Test
	public void cityStateZipNeedsAllThree() throws Exception {
		assertEquals("72023 Cabot;", zips(FindPostalCode.getInstance().getUSPSCityStateZip("Cabot", "AR", "72023")));
	}

	@Test
	public void noMatch() throws Exception {
		FindPostalCode f = FindPostalCode.getInstance();
		assertTrue(f.getUSPSCityStateZip("Cabot", "AR", "72201").isEmpty());
		assertTrue(f.getUSPSZip("12345").isEmpty());
		// the city must match exactly, and a ZIP lookup and a city lookup do not share a cache entry
		assertTrue(f.getUSPSCityState("little rock", "AR").isEmpty());
		assertTrue(f.getUSPSCityState("72023", "AR").isEmpty());
		// Run after the city lookup with the same text came back empty, this checks that the empty
		// result was not reused for the ZIP lookup.
		assertEquals("72023 Cabot;", zips(f.getUSPSZip("72023")));
	}
}
