/*
 * Gson target for a snag response. customer_details arrives as an array, and snagpoints as one
 * object. The two convenience getters reach the first customer and the snag point at key "0"
 * without null checks at the call site.
 */
package in.garlarel.vgn.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Snag
{
    @SerializedName("customer_details")
    private List<CustomerDetail> mCustomerDetailList;

    @SerializedName("snagpoints")
    private SnagPoints mSnagPoints;

    public List<CustomerDetail> getCustomerDetailList()
    {
        return mCustomerDetailList;
    }

    public void setCustomerDetailList(List<CustomerDetail> customerDetailList)
    {
        mCustomerDetailList = customerDetailList;
    }

    /**
     * Returns the first customer, or null when the list is missing or empty, so callers need no
     * separate size check.
     */
    public CustomerDetail getCustomerDetail() {
        if (mCustomerDetailList == null || mCustomerDetailList.isEmpty())
            return null;
        return mCustomerDetailList.get(0);
    }

    public SnagPoints getSnagPoints()
    {
        return mSnagPoints;
    }

    public void setSnagPoints(SnagPoints snagPoints)
    {
        mSnagPoints = snagPoints;
    }

    /**
     * Delegates to SnagPoints. Returns null when snagpoints was absent, and also when that object
     * had no "0" entry.
     */
    public SnagPoint getSnagPoint() {
        if (mSnagPoints != null)
            return mSnagPoints.getSnagPoint();
        return null;
    }

}
