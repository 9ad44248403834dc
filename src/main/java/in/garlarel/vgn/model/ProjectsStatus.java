/*
 * Gson target pairing one customer_details object with the projectstatus array of ProjectStatus
 * entries.
 */
package in.garlarel.vgn.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProjectsStatus
{
    @SerializedName("customer_details")
    private CustomerDetail mCustomerDetail;

    /**
     * Stays null when projectstatus is missing from the JSON.
     */
    @SerializedName("projectstatus")
    private List<ProjectStatus> mProjectStatusList;

    public CustomerDetail getCustomerDetail()
    {
        return mCustomerDetail;
    }

    public void setCustomerDetail(CustomerDetail customerDetail)
    {
        mCustomerDetail = customerDetail;
    }

    public List<ProjectStatus> getProjectStatusList()
    {
        return mProjectStatusList;
    }

    public void setProjectStatusList(List<ProjectStatus> projectStatusList)
    {
        mProjectStatusList = projectStatusList;
    }
}
