/*
 * Holds one row of the ZIP table as plain strings, copied by column name from the reader's current
 * line when constructed. Values are neither checked nor padded, so the ZIP keeps the file's form.
 */
package valdetor.addresses.csz_tables;

import valdetor.io.Delimited;

public class USPS_CSZ {
	String		strZip;
	String		strCityName;
	String		strStateCD;
	String		strCountyName;
	String		strStateName;
	String		strAreaCode;
	String		strTimeZone;

	public void print() {
		System.out.println(strZip + ", " + strCityName + ", " + strStateCD + ", " + strCountyName + ", " + strStateName);
	}

	/**
	 * The reader must already be on a data row after readHeaders, because each field is looked up
	 * by header name.
	 */
	public USPS_CSZ(Delimited del) {
		strZip = del.get("PostalCode");
		strCityName = del.get("CityName");
		strStateCD = del.get("ProvinceAbbr");
		strCountyName = del.get("CountyName");
		strStateName = del.get("ProvinceName");
		strAreaCode = del.get("AreaCode");
		strTimeZone = del.get("TimeZone");
	}

	public String getZip() {
		return strZip;
	}

	public String getCityName() {
		return strCityName;
	}

	public String getStateCD() {
		return strStateCD;
	}

	public String getCountyName() {
		return strCountyName;
	}

	public String getStateName() {
		return strStateName;
	}

	public String getAreaCode() {
		return strAreaCode;
	}

	public String getTimeZone() {
		return strTimeZone;
	}
}
