/*
 * Checks that countries written in one batch to DatabaseHandler can be read back by either their
 * three-letter or two-letter code, and what an unknown code returns.
 */
package com.dorratia.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.robolectric.RuntimeEnvironment;

import com.dorratia.models.Country;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {

    /**
     * Only the fields the lookups and asserts use are set, and the continent is the same for both
     * countries.
     */
    private static Country country(String name, String iso3, String iso2, String currency) {
        Country c = new Country();
        c.setCountryName(name);
        c.setIso3Code(iso3);
        c.setIso2Code(iso2);
        c.setCurrencyIsoCode(currency);
        c.setContinent("Asia");
        return c;
    }

    @Test
    public void cachedCountriesAreFoundByIso3AndIso2() {
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        db.insertAllCountries(Arrays.asList(country("India", "IND", "IN", "INR"),
                country("Bangladesh", "BGD", "BD", "BDT")));

        assertEquals("Bangladesh", db.getCountryByISO3("BGD").getCountryName());
        assertEquals("INR", db.getCountryByISO2("IN").getCurrencyIsoCode());
        // An unknown code yields a Country whose name is null, not a null result, since the call
        // made on it must not throw.
        assertNull(db.getCountryByISO3("XXX").getCountryName());
    }
}
