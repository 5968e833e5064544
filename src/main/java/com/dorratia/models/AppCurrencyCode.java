/*
 * Holds one currency entry as Strings: a code, its symbol's Unicode value in decimal and in hex
 * form, and a text value.
 */
package com.dorratia.models;

public class AppCurrencyCode {
    private String code;
    /**
     * Both Unicode forms are Strings, so turning either one into a character requires parsing by
     * the caller.
     */
    private String unicode_decimal;
    private String unicode_hex;
    private String text;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUnicode_decimal() {
        return unicode_decimal;
    }

    public void setUnicode_decimal(String unicode_decimal) {
        this.unicode_decimal = unicode_decimal;
    }

    public String getUnicode_hex() {
        return unicode_hex;
    }

    public void setUnicode_hex(String unicode_hex) {
        this.unicode_hex = unicode_hex;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
