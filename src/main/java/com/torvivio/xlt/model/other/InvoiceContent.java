/*
 * Pairs one invoice content text with whether it is checked, both public and mutable.
 */
package com.torvivio.xlt.model.other;

public class InvoiceContent {
    public String invoiceContent;
    public boolean isCheck;

    public InvoiceContent(String invoiceContent, boolean isCheck) {
        this.invoiceContent = invoiceContent;
        this.isCheck = isCheck;
    }
}
