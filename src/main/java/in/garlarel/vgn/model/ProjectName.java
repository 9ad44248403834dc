/*
 * One project/unit pair belonging to a customer, read from the projectnames array or built
 * directly through the constructor. toString yields the project name, so a ProjectName renders as
 * that name wherever its string form is shown.
 */
package in.garlarel.vgn.model;

import com.google.gson.annotations.SerializedName;

public class ProjectName
{
    @SerializedName("customerno")
    private int mCustomerNo;

    @SerializedName("projid")
    private int mProjectId;

    @SerializedName("projectname")
    private String mProjectName;

    @SerializedName("unit_name")
    private String mUnitName;

    /**
     * Unit id is a string while projid is an int, so the two ids cannot be compared numerically
     * without parsing.
     */
    @SerializedName("unit_id")
    private String mUnitId;


    /**
     * Builds an instance without JSON. Gson does not use this constructor when reading, so
     * deserialized objects get their values only from matching keys.
     */
    public ProjectName(int customerNo, int projectId, String projectName, String unitName, String unitId) {
        mCustomerNo = customerNo;
        mProjectId = projectId;
        mProjectName = projectName;
        mUnitName = unitName;
        mUnitId = unitId;
    }


    public int getCustomerNo()
    {
        return mCustomerNo;
    }

    public void setCustomerNo(int customerNo)
    {
        mCustomerNo = customerNo;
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

    /**
     * Returns only the project name; a null projectname therefore renders as null.
     */
    @Override
    public String toString()
    {
        return mProjectName;
    }
}
