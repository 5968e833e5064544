/*
 * Holds a user's dashboard summary: beneficiary and document counts, transaction counts split into
 * completed and incomplete, the total amount, name and email, and the status in AceResult. Each
 * figure is stored exactly as given. Nothing here ties CompletedTransections plus
 * InCompleteTransections to TotalTransections, so any consistency between them depends on the
 * values set.
 */
package com.dorratia.apiResponse.AppUtils;

import com.dorratia.apiResponse.AppResult;

public class GetDashboardRes {
    /**
     * The counts are primitive ints, so any count left unset reads as 0 rather than null.
     */
    private int TotalBene;
    private int CompletedTransections;
    private int InCompleteTransections;
    private int TotalTransections;
    /**
     * TotalAmount is a double, so sums can carry binary rounding error, for example 0.1 plus 0.2
     * gives 0.30000000000000004. Format it before display rather than comparing it for exact
     * equality.
     */
    private double TotalAmount;
    /**
     * The status lives in AceResult here, not in a field named result as in the list responses, so
     * its accessors carry that name.
     */
    private AppResult AceResult;
    private String Name;
    private String Email;
    private int TotalIDoc;

    public int getTotalIDoc() {
        return TotalIDoc;
    }

    public void setTotalIDoc(int totalIDoc) {
        TotalIDoc = totalIDoc;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public int getCompletedTransections() {
        return CompletedTransections;
    }

    public void setCompletedTransections(int completedTransections) {
        CompletedTransections = completedTransections;
    }

    public int getInCompleteTransections() {
        return InCompleteTransections;
    }

    public void setInCompleteTransections(int inCompleteTransections) {
        InCompleteTransections = inCompleteTransections;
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

    public AppResult getAceResult() {
        return AceResult;
    }

    public void setAceResult(AppResult aceResult) {
        AceResult = aceResult;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getTotalBene() {
        return TotalBene;
    }

    public void setTotalBene(int totalBene) {
        TotalBene = totalBene;
    }
}
