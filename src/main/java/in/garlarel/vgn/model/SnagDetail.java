/*
 * Gson target for snag details. It holds the customer_details array and the projectnames array of
 * ProjectName entries. getCustomerDetail returns the first customer.
 */
package in.garlarel.vgn.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SnagDetail
{
    @SerializedName("customer_details")
    private List<CustomerDetail> mCustomerDetailList;

    /**
     * Mapped by its serialized name, so the field name does not affect reading.
     */
    @SerializedName("projectnames")
    private List<ProjectName> projectNameList;

    public List<CustomerDetail> getCustomerDetailList()
    {
        return mCustomerDetailList;
    }

    public void setCustomerDetailList(List<CustomerDetail> customerDetailList)
    {
        mCustomerDetailList = customerDetailList;
    }

    /**
     * Returns the first customer, or null for a missing or empty list.
     */
    public CustomerDetail getCustomerDetail() {
        if (mCustomerDetailList == null || mCustomerDetailList.isEmpty())
            return null;
        return mCustomerDetailList.get(0);
    }

    public List<ProjectName> getProjectNameList()
    {
        return projectNameList;
    }

    public void setProjectNameList(List<ProjectName> projectNameList)
    {
        this.projectNameList = projectNameList;
    }

}
