/*
 * Holds a customer's summary (number, name, contacts, complaint eligibility and net amount),
 * filled by Gson from the annotated keys. getAmount turns the raw net amount into display text
 * with a rupee sign.
 */
package in.garlarel.vgn.model;

import com.google.gson.annotations.SerializedName;

public class CustomerDetail
{
    /**
     * Read as a JSON number. A missing key leaves 0.
     */
    @SerializedName("customerno")
    private int mCustomerNo;

    @SerializedName("name")
    private String mName;

    @SerializedName("customerexecutive")
    private String mCustomerExecutive;

    @SerializedName("customermanager")
    private String mCustomerManager;

    /**
     * A string, not a boolean, so code that tests it must compare text. This class does not
     * interpret it.
     */
    @SerializedName("validtoraisecomplaints")
    private String mValidToRaiseComplaints;

    /**
     * Kept as text, so the server's own digit grouping or decimals reach getAmount unchanged.
     */
    @SerializedName("netamount")
    private String mNetAmount;

    public int getCustomerNo()
    {
        return mCustomerNo;
    }

    public void setCustomerNo(int customerNo)
    {
        mCustomerNo = customerNo;
    }

    public String getName()
    {
        return mName;
    }

    public void setName(String name)
    {
        mName = name;
    }

    public String getCustomerExecutive()
    {
        return mCustomerExecutive;
    }

    public void setCustomerExecutive(String customerExecutive)
    {
        mCustomerExecutive = customerExecutive;
    }

    public String getCustomerManager()
    {
        return mCustomerManager;
    }

    public void setCustomerManager(String customerManager)
    {
        mCustomerManager = customerManager;
    }

    public String getValidToRaiseComplaints()
    {
        return mValidToRaiseComplaints;
    }

    public void setValidToRaiseComplaints(String validToRaiseComplaints)
    {
        mValidToRaiseComplaints = validToRaiseComplaints;
    }

    public String getNetAmount()
    {
        return mNetAmount;
    }

    public void setNetAmount(String netAmount)
    {
        mNetAmount = netAmount;
    }

    /**
     * Prefixes the rupee sign (U+20B9) and a space to the raw net amount, as PaymentHistory does.
     * It stays null when the net amount is absent.
     */
    public String getAmount()
    {
        // The null check keeps the result null rather than "₹ null", which string concatenation
        // would otherwise produce.
        if (mNetAmount == null)
            return null;
        // No reformatting is done. For example, "25000" becomes "₹ 25000", and an empty string
        // becomes "₹ " with only the sign and space.
        return "\u20B9 "+mNetAmount;
    }
}
