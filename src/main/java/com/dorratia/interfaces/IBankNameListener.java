/*
 * Callback that passes a single bank-name string to its implementer.
 */
package com.dorratia.interfaces;

public interface IBankNameListener {
    void bankName(String bankName);
}
