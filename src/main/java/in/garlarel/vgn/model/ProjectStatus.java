/*
 * One project status entry for a customer: the customer number, a project link, and a project name
 * that falls back to "VGN".
 */
package in.garlarel.vgn.model;

import com.google.gson.annotations.SerializedName;

public class ProjectStatus
{
    @SerializedName("customerno")
    private int mCustomerNo;

    @SerializedName("projectlink")
    private String mProjectLink;

    /**
     * The initializer runs because the class has an implicit no-argument constructor. When the
     * JSON omits projectname, the value stays "VGN"; when the key is present, its value replaces
     * the default.
     */
    @SerializedName("projectname")
    private String mProjectName = "VGN";

    public int getCustomerNo()
    {
        return mCustomerNo;
    }

    public void setCustomerNo(int customerNo)
    {
        mCustomerNo = customerNo;
    }

    public String getProjectLink()
    {
        return mProjectLink;
    }

    public void setProjectLink(String projectLink)
    {
        mProjectLink = projectLink;
    }

    public String getProjectName()
    {
        return mProjectName;
    }

    public void setProjectName(String projectName)
    {
        mProjectName = projectName;
    }
}
