/*
 * Gson target for the complaints reply, holding the customer's details, their complaints, the
 * project names and the complaint natures, each under its snake_case key. There are only getters,
 * so the object is read-only after parsing. Any list missing from the JSON stays null.
 */
package in.garlarel.vgn.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Complaints
{
    @SerializedName("customer_details")
    private CustomerDetail mCustomerDetail;

    @SerializedName("customer_complaints")
    private List<CustomerComplaint> mCustomerComplaintList;

    @SerializedName("projectnames")
    private List<ProjectName> mProjectNameList;

    @SerializedName("complaint_natures")
    private List<ComplaintNature> mComplaintNatureList;

    public CustomerDetail getCustomerDetail()
    {
        return mCustomerDetail;
    }

    public List<CustomerComplaint> getCustomerComplaintList()
    {
        return mCustomerComplaintList;
    }

    public List<ProjectName> getProjectNameList()
    {
        return mProjectNameList;
    }

    public List<ComplaintNature> getComplaintNatureList()
    {
        return mComplaintNatureList;
    }
}
