/*
 * Keeps a local SQLite copy of country reference data and lets callers look countries up by ISO
 * code, currency or name, or list the European ones. getInstance hands out one shared helper.
 * Tables are built in onCreate and are dropped and rebuilt whenever DATABASE_VERSION rises.
 * Countries are written in bulk by insertAllCountries and cleared by deleteTableData, so a refresh
 * means a delete followed by an insert. Single-country lookups never return null: a missing match
 * yields a Country with no fields set. A reminders table is created alongside, but none of the
 * methods here read or write it.
 */
package com.dorratia.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dorratia.models.Country;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade, which drops both tables, so every
     * stored country and reminder is lost and must be inserted again.
     */
    private static final int DATABASE_VERSION = 3;
    private static final String DATABASE_NAME = "SMI_DB";
    private static final String TABLE_COUNTRY = "countries";

    // Countries Table Columns names
    private static final String COUNTRY_ID = "country_id";
    private static final String COUNTRY_NAME = "name";
    private static final String COUNTRY_CODE = "code";
    private static final String CURRENCY_CODE = "iso_currency";
    private static final String STATUS = "status";
    private static final String ISO2 = "iso_2";
    private static final String ISO3 = "iso_3";
    private static final String ISO_NUMERIC = "iso_numeric";
    private static final String NATIONALITY = "nationality";
    private static final String CONTINENT = "continent";


    private static final String TABLE_REMINDER = "reminders";

    private static final String KEY_COURSE_ID = "course_id";
    private static final String ORDER_BY_NUMBER = "order_by_number";

    private static final String CATEGORY_NAME = "category_name";
    private static final String SUB_CATEGORY_ID = "sub_category_id";
    private static final String C_ID = "c_id";
    private static final String S_ID = "s_id";
    private static final String S_NAME = "s_name";


    /**
     * Shared instance returned by getInstance; once built, it stays set for the life of the
     * process.
     */
    private static DatabaseHandler dbHelper;
    private String REMINDER_ID = "reminder_id";
    private String REMINDER_TITLE = "reminder_title";
    private String REMINDER_DESCRIPTION = "reminder_desc";
    private String REMINDER_DATE = "reminder_date";
    private String REMINDER_TIME = "reminder_time";

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Builds the helper on first use with the given context and returns the same one afterwards;
     * the context passed to later calls is ignored.
     */
    public static DatabaseHandler getInstance(Context context) {
        if (dbHelper != null) {
            return dbHelper;
        } else {
            dbHelper = new DatabaseHandler(context);
            return dbHelper;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // This runs only when the database file does not exist yet. SQLite generates country_id,
        // and every other column, including the numeric ISO code and the status, is stored as
        // TEXT.
        String CREATE_COUNTRY_TABLE = "CREATE TABLE " + TABLE_COUNTRY + " ("
                + COUNTRY_ID + " INTEGER PRIMARY KEY   AUTOINCREMENT, "
                + COUNTRY_NAME + " TEXT, "
                + ISO3 + " TEXT, "
                + ISO2 + " TEXT, "
                + CURRENCY_CODE + " TEXT, "
                + ISO_NUMERIC + " TEXT,"
                + COUNTRY_CODE + " TEXT, "
                + NATIONALITY + " TEXT, "
                + STATUS + " TEXT, "
                + CONTINENT + " TEXT)";

        final String CREATE_REMINDER_TABLE = "CREATE TABLE " + TABLE_REMINDER + " ("
                + REMINDER_ID + " INTEGER PRIMARY KEY   AUTOINCREMENT, "
                + REMINDER_TITLE + " TEXT, "
                + REMINDER_DESCRIPTION + " TEXT, "
                + REMINDER_DATE + " TEXT, "
                + REMINDER_TIME + " TEXT)";

        db.execSQL(CREATE_COUNTRY_TABLE);
        db.execSQL(CREATE_REMINDER_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_COUNTRY);
        // Both tables are dropped whatever oldVersion and newVersion are, so no data is migrated;
        // onCreate then rebuilds them empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_REMINDER);
        // Create tables again
        onCreate(db);
    }

    /**
     * Inserts one row per list element, in list order, without checking for existing rows. Calling
     * it twice without deleteTableData in between stores every country twice. The list must not be
     * null.
     */
    public boolean insertAllCountries(List<Country> list) {
        boolean result = false;
        SQLiteDatabase db = this.getWritableDatabase();
        // One ContentValues is reused, but every column is put again on each pass, so no value
        // from the previous country carries over.
        ContentValues cv = new ContentValues();
        for (int i = 0; i < list.size(); i++) {
            // String.valueOf turns a null name or ISO2 code into the text "null", while the other
            // fields are put exactly as their getters return them.
            cv.put(COUNTRY_NAME, String.valueOf(list.get(i).getCountryName()));
            cv.put(ISO3, list.get(i).getIso3Code());
            cv.put(ISO2, String.valueOf(list.get(i).getIso2Code()));
            cv.put(CURRENCY_CODE, list.get(i).getCurrencyIsoCode());
            cv.put(ISO_NUMERIC, list.get(i).getIsoNumericCode());
            cv.put(COUNTRY_CODE, list.get(i).getDialingCode());
            cv.put(STATUS, list.get(i).getStatus());
            cv.put(NATIONALITY, list.get(i).getNationality());
            cv.put(CONTINENT, list.get(i).getContinent());
            // Insert data to database
            db.insert(TABLE_COUNTRY, null, cv);
        }
        // Closes the connection after the loop; the next getReadableDatabase or
        // getWritableDatabase call reopens it.
        db.close();
        // Becomes true as soon as the loop finishes; the row IDs returned by db.insert are not
        // examined, so a rejected row does not change the result.
        result = true;

        return result;
    }

    public Country getCountryByISO3(String iso3) {

        // The code is bound as a ? argument instead of being joined into the SQL. String.valueOf
        // turns a null iso3 into the text "null".
        String selectQuery = "SELECT * FROM " + TABLE_COUNTRY + " where iso_3=?";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(iso3)});
        // Returned even when nothing matches, so callers must check a field such as the name to
        // tell a miss from a hit.
        Country country = new Country();
        if (cursor.getCount() != 0) {

            if (cursor.moveToFirst()) {
                // Each matching row overwrites the same Country, so when codes repeat the last row
                // the cursor returns wins; e.g. two rows with the same ISO3 code yield the second
                // row's values.
                do {
                    country.setCountryName(cursor.getString(cursor.getColumnIndex(COUNTRY_NAME)));
                    country.setCurrencyIsoCode(cursor.getString((cursor.getColumnIndex(CURRENCY_CODE))));
                    country.setIso2Code(cursor.getString((cursor.getColumnIndex(ISO2))));
                    country.setIso3Code(cursor.getString((cursor.getColumnIndex(ISO3))));
                    country.setIsoNumericCode(cursor.getString((cursor.getColumnIndex(ISO_NUMERIC))));
                    country.setDialingCode(cursor.getString((cursor.getColumnIndex(COUNTRY_CODE))));
                    country.setDialingCode(cursor.getString((cursor.getColumnIndex(COUNTRY_CODE))));
                    country.setStatus(cursor.getString((cursor.getColumnIndex(STATUS))));
                    country.setNationality(cursor.getString((cursor.getColumnIndex(NATIONALITY))));
                    country.setContinent(cursor.getString((cursor.getColumnIndex(CONTINENT))));

                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        return country;
    }

    public Country getCountryByISO2(String iso2) {

        // The same lookup as getCountryByISO3 but on iso_2, with the same empty-object and
        // last-row-wins rules.
        String selectQuery = "SELECT * FROM " + TABLE_COUNTRY + " where iso_2=?";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(iso2)});
        Country country = new Country();
        if (cursor.getCount() != 0) {

            if (cursor.moveToFirst()) {
                do {
                    country.setCountryName(cursor.getString(cursor.getColumnIndex(COUNTRY_NAME)));
                    country.setCurrencyIsoCode(cursor.getString((cursor.getColumnIndex(CURRENCY_CODE))));
                    country.setIso2Code(cursor.getString((cursor.getColumnIndex(ISO2))));
                    country.setIso3Code(cursor.getString((cursor.getColumnIndex(ISO3))));
                    country.setIsoNumericCode(cursor.getString((cursor.getColumnIndex(ISO_NUMERIC))));
                    country.setDialingCode(cursor.getString((cursor.getColumnIndex(COUNTRY_CODE))));
                    country.setDialingCode(cursor.getString((cursor.getColumnIndex(COUNTRY_CODE))));
                    country.setStatus(cursor.getString((cursor.getColumnIndex(STATUS))));
                    country.setNationality(cursor.getString((cursor.getColumnIndex(NATIONALITY))));
                    country.setContinent(cursor.getString((cursor.getColumnIndex(CONTINENT))));

                } while (cursor.moveToNext());
            }

        }
        cursor.close();
        return country;
    }

    public List<Country> getEuropeCountries() {

        // The continent must equal the text Europe exactly, and case matters under SQLite's
        // default BINARY comparison.
        String selectQuery = "SELECT * FROM " + TABLE_COUNTRY + " where continent = 'Europe'";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // When no row matches, this empty list is returned, never null.
        List<Country> countries = new ArrayList<>();
        // looping through all rows and adding to list
        if (cursor.getCount() != 0) {

            if (cursor.moveToFirst()) {
                // Builds a new Country for each row and advances by hand until the cursor is past
                // the last row, keeping the cursor's order.
                while (!cursor.isAfterLast()) {
                    Country country = new Country();
                    country.setCountryName(cursor.getString(cursor.getColumnIndex(COUNTRY_NAME)));
                    country.setCurrencyIsoCode(cursor.getString((cursor.getColumnIndex(CURRENCY_CODE))));
                    country.setIso2Code(cursor.getString((cursor.getColumnIndex(ISO2))));
                    country.setIso3Code(cursor.getString((cursor.getColumnIndex(ISO3))));
                    country.setIsoNumericCode(cursor.getString((cursor.getColumnIndex(ISO_NUMERIC))));
                    country.setDialingCode(cursor.getString((cursor.getColumnIndex(COUNTRY_CODE))));
                    country.setDialingCode(cursor.getString((cursor.getColumnIndex(COUNTRY_CODE))));
                    country.setStatus(cursor.getString((cursor.getColumnIndex(STATUS))));
                    country.setNationality(cursor.getString((cursor.getColumnIndex(NATIONALITY))));
                    country.setContinent(cursor.getString((cursor.getColumnIndex(CONTINENT))));

                    // Adding country to list
                    countries.add(country);

                    cursor.moveToNext();
                }

            }
            cursor.close();

        }
        return countries;
    }

    /**
     * Several countries can share one currency, and every match is read into the same Country, so
     * the last row returned wins. Unlike the other lookups, this one does not fill nationality.
     */
    public Country getCountryByCurrency(String currency) {

        String selectQuery = "SELECT * FROM " + TABLE_COUNTRY + " where iso_currency=?";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(currency)});
        Country country = new Country();
        if (cursor.getCount() != 0) {

            if (cursor.moveToFirst()) {
                do {

                    country.setCountryName(cursor.getString(cursor.getColumnIndex(COUNTRY_NAME)));
                    country.setCurrencyIsoCode(cursor.getString((cursor.getColumnIndex(CURRENCY_CODE))));
                    country.setIso2Code(cursor.getString((cursor.getColumnIndex(ISO2))));
                    country.setIso3Code(cursor.getString((cursor.getColumnIndex(ISO3))));
                    country.setIsoNumericCode(cursor.getString((cursor.getColumnIndex(ISO_NUMERIC))));
                    country.setDialingCode(cursor.getString((cursor.getColumnIndex(COUNTRY_CODE))));
                    country.setContinent(cursor.getString((cursor.getColumnIndex(CONTINENT))));
                    country.setStatus(cursor.getString((cursor.getColumnIndex(STATUS))));

                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return country;
    }

    public Country getCountryByName(String name) {

        // The name must match the stored text exactly, case included.
        String selectQuery = "SELECT * FROM " + TABLE_COUNTRY + " where name=?";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(name)});
        Country country = new Country();
        if (cursor.getCount() != 0) {

            if (cursor.moveToFirst()) {
                do {
                    country.setCountryName(cursor.getString(cursor.getColumnIndex(COUNTRY_NAME)));
                    country.setCurrencyIsoCode(cursor.getString((cursor.getColumnIndex(CURRENCY_CODE))));
                    country.setIso2Code(cursor.getString((cursor.getColumnIndex(ISO2))));
                    country.setIso3Code(cursor.getString((cursor.getColumnIndex(ISO3))));
                    country.setIsoNumericCode(cursor.getString((cursor.getColumnIndex(ISO_NUMERIC))));
                    country.setDialingCode(cursor.getString((cursor.getColumnIndex(COUNTRY_CODE))));
                    country.setStatus(cursor.getString((cursor.getColumnIndex(STATUS))));
                    country.setNationality(cursor.getString((cursor.getColumnIndex(NATIONALITY))));
                    country.setContinent(cursor.getString((cursor.getColumnIndex(CONTINENT))));

                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return country;
    }

    /**
     * Removes every country row but keeps the table and leaves reminders untouched. Because of
     * AUTOINCREMENT, new country_id values keep counting up instead of restarting.
     */
    public void deleteTableData() {
        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "DELETE FROM " + TABLE_COUNTRY;
        Cursor cursor = db.rawQuery(selectQuery, null);
        db.execSQL("DELETE FROM " + TABLE_COUNTRY);
    }

}
