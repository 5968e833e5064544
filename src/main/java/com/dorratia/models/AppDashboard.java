/*
 * Holds summary figures for a dashboard: transaction counts by state, beneficiary, document and
 * unread-message counts, and a total amount. Nothing here computes or checks these numbers. For
 * example, the completed and incomplete counts need not add up to the total unless whatever sets
 * them makes it so.
 */
package com.dorratia.models;

public class AppDashboard {
    private  int TotalTransections;
    /**
     * This is the only floating-point field. An amount such as 10.10 may not be held exactly as a
     * double, so the formatting code decides how many decimals are shown.
     */
    private double TotalAmount;
    private int TotalBene;
    private int InCompletedTransections;
    private int CompletedTransections;
    private int TotalIDoc;
    private int TotalUnreadMessages;

    public int getTotalUnreadMessages() {
        return TotalUnreadMessages;
    }

    public void setTotalUnreadMessages(int totalUnreadMessages) {
        TotalUnreadMessages = totalUnreadMessages;
    }

    public int getTotalIDoc() {
        return TotalIDoc;
    }

    public void setTotalIDoc(int totalIDoc) {
        TotalIDoc = totalIDoc;
    }

    public int getInCompletedTransections() {
        return InCompletedTransections;
    }

    public void setInCompletedTransections(int inCompletedTransections) {
        InCompletedTransections = inCompletedTransections;
    }

    public int getCompletedTransections() {
        return CompletedTransections;
    }

    public void setCompletedTransections(int completedTransections) {
        CompletedTransections = completedTransections;
    }

    public int getTotalTransections() {
        return TotalTransections;
    }

    public void setTotalTransections(int totalTransections) {
        TotalTransections = totalTransections;
    }

    public double getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        TotalAmount = totalAmount;
    }

    public int getTotalBene() {
        return TotalBene;
    }

    public void setTotalBene(int totalBene) {
        TotalBene = totalBene;
    }
}
