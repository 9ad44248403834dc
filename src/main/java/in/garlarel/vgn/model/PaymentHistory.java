/*
 * Maps one row of a customer's payment history from JSON. The posted date, invoice amount and
 * payment type are kept as the raw strings the server sends; only getAmount adds any formatting.
 */
package in.garlarel.vgn.model;

import com.google.gson.annotations.SerializedName;

public class PaymentHistory
{
    @SerializedName("customerno")
    private int mCustomerNo;

    @SerializedName("document_no")
    private int mDocumentNo;

    @SerializedName("posteddate")
    private String mDate;

    /**
     * Kept as text rather than a number, so no rounding or parsing happens here and any value the
     * server sends passes through unchanged.
     */
    @SerializedName("invoice_amt")
    private String mInvoiceAmount;

    @SerializedName("payment_type")
    private String mPaymentType;

    public int getCustomerNo()
    {
        return mCustomerNo;
    }

    public void setCustomerNo(int customerNo)
    {
        mCustomerNo = customerNo;
    }

    public int getDocumentNo()
    {
        return mDocumentNo;
    }

    public void setDocumentNo(int documentNo)
    {
        mDocumentNo = documentNo;
    }

    public String getDate()
    {
        return mDate;
    }

    public void setDate(String date)
    {
        mDate = date;
    }

    public String getInvoiceAmount()
    {
        return mInvoiceAmount;
    }

    public void setInvoiceAmount(String invoiceAmount)
    {
        mInvoiceAmount = invoiceAmount;
    }

    public String getPaymentType()
    {
        return mPaymentType;
    }

    public void setPaymentType(String paymentType)
    {
        mPaymentType = paymentType;
    }

    /**
     * Puts the Indian rupee sign and a space before the raw amount, e.g. invoice_amt "1500" gives
     * "₹ 1500". A missing amount gives "₹ null", because string concatenation prints null.
     */
    public String getAmount()
    {
        return "\u20B9 "+getInvoiceAmount();
    }
}
