/*
 * One snag record for a customer's unit. It holds the customer and project ids, the project and
 * unit names, the unit id, a status string, a link and two dates. Every date and status is kept as
 * the raw string from JSON, so no parsing or time-zone handling takes place here.
 */
package in.garlarel.vgn.model;

import com.google.gson.annotations.SerializedName;

public class SnagPoint
{
    /**
     * Primitive ints, so a missing customer_id or project_id reads as 0.
     */
    @SerializedName("customer_id")
    private int mCustomerId;

    @SerializedName("project_id")
    private int mProjectId;

    @SerializedName("project_name")
    private String mProjectName;

    @SerializedName("unit_name")
    private String mUnitName;

    /**
     * Stored as a string, matching the unit_id type in ProjectName.
     */
    @SerializedName("unit_id")
    private String mUnitId;

    @SerializedName("vgn_status")
    private String mVgnStatus;

    /**
     * Raw text; any date formatting or comparison has to parse it first.
     */
    @SerializedName("snag_created_date")
    private String mSnagCreatedDate;

    /**
     * Kept as received from the updatelink key.
     */
    @SerializedName("updatelink")
    private String mUpdateLink;

    /**
     * Read from expecteddateofcompletion, whose key differs from the field name, so a rename must
     * keep the annotation. It is raw text like the created date.
     */
    @SerializedName("expecteddateofcompletion")
    private String mDateOfCompletion;

    public int getCustomerId()
    {
        return mCustomerId;
    }

    public void setCustomerId(int customerId)
    {
        mCustomerId = customerId;
    }

    public int getProjectId()
    {
        return mProjectId;
    }

    public void setProjectId(int projectId)
    {
        mProjectId = projectId;
    }

    public String getProjectName()
    {
        return mProjectName;
    }

    public void setProjectName(String projectName)
    {
        mProjectName = projectName;
    }

    public String getUnitName()
    {
        return mUnitName;
    }

    public void setUnitName(String unitName)
    {
        mUnitName = unitName;
    }

    public String getUnitId()
    {
        return mUnitId;
    }

    public void setUnitId(String unitId)
    {
        mUnitId = unitId;
    }

    public String getVgnStatus()
    {
        return mVgnStatus;
    }

    public void setVgnStatus(String vgnStatus)
    {
        mVgnStatus = vgnStatus;
    }

    public String getSnagCreatedDate()
    {
        return mSnagCreatedDate;
    }

    public void setSnagCreatedDate(String snagCreatedDate)
    {
        mSnagCreatedDate = snagCreatedDate;
    }

    public String getUpdateLink()
    {
        return mUpdateLink;
    }

    public void setUpdateLink(String updateLink)
    {
        mUpdateLink = updateLink;
    }

    public String getDateOfCompletion()
    {
        return mDateOfCompletion;
    }

    public void setDateOfCompletion(String dateOfCompletion)
    {
        mDateOfCompletion = dateOfCompletion;
    }
}
