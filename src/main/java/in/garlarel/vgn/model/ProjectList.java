/*
 * Gson target that pairs one customer_details object with the project_list array of VgnProject
 * entries.
 */
package in.garlarel.vgn.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProjectList
{
    @SerializedName("customer_details")
    private CustomerDetail mCustomerDetail;

    /**
     * Stays null when project_list is absent from the JSON.
     */
    @SerializedName("project_list")
    private List<VgnProject> mVgnProjectList;

    public CustomerDetail getCustomerDetail()
    {
        return mCustomerDetail;
    }

    public void setCustomerDetail(CustomerDetail customerDetail)
    {
        mCustomerDetail = customerDetail;
    }

    public List<VgnProject> getVgnProjectList()
    {
        return mVgnProjectList;
    }

    public void setVgnProjectList(List<VgnProject> vgnProjectList)
    {
        mVgnProjectList = vgnProjectList;
    }
}
