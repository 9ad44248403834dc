/*
 * Holds the counters and names shown on the customer dashboard, filled by Gson from the keys in
 * the annotations. Each count comes from its own key. Nothing here computes one count from
 * another, and there is no check that they agree. The setters allow the object to be built or
 * corrected without a server reply.
 */
package in.garlarel.vgn.model;

import com.google.gson.annotations.SerializedName;

public class CustomerDashboard
{
    /**
     * Read as a JSON number. An absent key leaves 0.
     */
    @SerializedName("customerno")
    private int mCustomerNo;

    /**
     * Raised, closed and pending are read separately. For seeded customer 100101,
     * CustomerAccountTest expects 3, 1 and 2, but pending is not worked out as raised minus closed
     * in this class.
     */
    @SerializedName("totalcomplaintraised")
    private int mTotalComplaintRaised;

    @SerializedName("totalcomplaintclosed")
    private int mTotalComplaintClosed;

    @SerializedName("totalcomplaintpending")
    private int mTotalComplaintPending;

    /**
     * An absent key leaves 0, which reads the same as "never changed". In CustomerAccountTest the
     * dashboard text shows this going from 1 to 2 after a password change and a refresh.
     */
    @SerializedName("passwordchangedcount")
    private int mPasswordChangedCount;

    /**
     * A plain int count. The seeded customer in CustomerAccountTest shows 2.
     */
    @SerializedName("noofprojectbooked")
    private int mNoOfProjectBooked;

    /**
     * The customer's display name. CustomerAccountTest waits for "Arun Kumar" to appear as the
     * sign that this data has loaded.
     */
    @SerializedName("name")
    private String mName;

    @SerializedName("customerexecutive")
    private String mCustomerExecutive;

    @SerializedName("customermanager")
    private String mCustomerManager;

    /**
     * Free text kept as sent. No parsing is applied.
     */
    @SerializedName("lastchangeddetails")
    private String mLastChangedDetails;

    /**
     * Unlike CustomerComplaint, no getter here passes this date through DateParser. It is shown as
     * raw text.
     */
    @SerializedName("lastpasswordchangeddate")
    private String mLastPasswordChangedDate;

    /**
     * Kept as text with no currency sign added. CustomerDetail.getAmount prefixes the rupee sign,
     * but nothing here does.
     */
    @SerializedName("paymentoutstanding")
    private String mPaymentOutstanding;

    public int getCustomerNo()
    {
        return mCustomerNo;
    }

    public void setCustomerNo(int customerNo)
    {
        mCustomerNo = customerNo;
    }

    public int getTotalComplaintRaised()
    {
        return mTotalComplaintRaised;
    }

    public void setTotalComplaintRaised(int totalComplaintRaised)
    {
        mTotalComplaintRaised = totalComplaintRaised;
    }

    public int getTotalComplaintClosed()
    {
        return mTotalComplaintClosed;
    }

    public void setTotalComplaintClosed(int totalComplaintClosed)
    {
        mTotalComplaintClosed = totalComplaintClosed;
    }

    public int getTotalComplaintPending()
    {
        return mTotalComplaintPending;
    }

    public void setTotalComplaintPending(int totalComplaintPending)
    {
        mTotalComplaintPending = totalComplaintPending;
    }

    public int getPasswordChangedCount()
    {
        return mPasswordChangedCount;
    }

    public void setPasswordChangedCount(int passwordChangedCount)
    {
        mPasswordChangedCount = passwordChangedCount;
    }

    public int getNoOfProjectBooked()
    {
        return mNoOfProjectBooked;
    }

    public void setNoOfProjectBooked(int noOfProjectBooked)
    {
        mNoOfProjectBooked = noOfProjectBooked;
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

    public String getLastChangedDetails()
    {
        return mLastChangedDetails;
    }

    public void setLastChangedDetails(String lastChangedDetails)
    {
        mLastChangedDetails = lastChangedDetails;
    }

    public String getLastPasswordChangedDate()
    {
        return mLastPasswordChangedDate;
    }

    public void setLastPasswordChangedDate(String lastPasswordChangedDate)
    {
        mLastPasswordChangedDate = lastPasswordChangedDate;
    }

    public String getPaymentOutstanding()
    {
        return mPaymentOutstanding;
    }

    public void setPaymentOutstanding(String paymentOutstanding)
    {
        mPaymentOutstanding = paymentOutstanding;
    }
}
