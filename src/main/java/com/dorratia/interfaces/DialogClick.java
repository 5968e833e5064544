/*
 * Callback for a dialog button, reporting whether it was clicked.
 */
package com.dorratia.interfaces;

public interface DialogClick {
    public void statusDialogButtonClick(boolean isClicked);
}
