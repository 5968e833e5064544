/*
 * Callback reporting the index of a clicked entry in a list.
 */
package com.dorratia.interfaces;

public interface ICountryListListener {
    void itemClicked(int position);
}
