/*
 * Callback for a status dialog button, passing a clicked flag.
 */
package com.dorratia.interfaces;

public interface StatusDialogClick {
    void statusDialogButtonClick(boolean isClicked);
}
