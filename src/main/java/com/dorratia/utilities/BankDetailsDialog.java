package com.dorratia.utilities;

// Only declared as a field type in RecipientActivity; bank details are collected by BankdetailsActivity.
public class BankDetailsDialog {
}
