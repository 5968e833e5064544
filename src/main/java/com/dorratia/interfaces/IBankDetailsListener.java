/*
 * Callback that hands a bank-details string to whoever registers it.
 */
package com.dorratia.interfaces;

public interface IBankDetailsListener {
    void bankDetails(String bankDetails);
}
