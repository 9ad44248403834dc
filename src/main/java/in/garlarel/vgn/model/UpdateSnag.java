/*
 * Holds one snag entry as exchanged in JSON: its unique number, customer and project numbers, unit
 * id, description and status, each bound by Gson to a snake-case key.
 */
package in.garlarel.vgn.model;

import com.google.gson.annotations.SerializedName;

public class UpdateSnag {

    @SerializedName("unique_no")
    private String mUniqueNo;
    /**
     * Stored as an int while the unit id is a String; an absent customerno key leaves 0, which
     * cannot be told apart from a real zero.
     */
    @SerializedName("customerno")
    private int mCustomerNo;
    @SerializedName("projectid")
    private int mProjectId;
    @SerializedName("unitid")
    private String mUnitId;
    @SerializedName("snag_description")
    private String mSnagDesc;
    @SerializedName("vgn_status")
    private String mVgnStatus;
    /**
     * Has no SerializedName, so under Gson's default naming it reads and writes the key mUpdated;
     * setUpdated and isUpdated let other code flag entries itself.
     */
    private boolean mUpdated;

    public int getCustomerNo() {
        return mCustomerNo;
    }

    public void setCustomerNo(int customerNo) {
        mCustomerNo = customerNo;
    }

    public int getProjectId() {
        return mProjectId;
    }

    public void setProjectId(int projectId) {
        mProjectId = projectId;
    }

    public boolean isUpdated() {
        return mUpdated;
    }

    public void setUpdated(boolean updated) {
        mUpdated = updated;
    }

    public String getUnitId() {
        return mUnitId;
    }

    public void setUnitId(String unitId) {
        mUnitId = unitId;
    }

    public String getSnagDesc() {
        return mSnagDesc;
    }

    public void setSnagDesc(String snagDesc) {
        mSnagDesc = snagDesc;
    }

    public String getUniqueNo() {
        return mUniqueNo;
    }

    public void setUniqueNo(String uniqueNo) {
        mUniqueNo = uniqueNo;
    }

    public String getVgnStatus() {
        return mVgnStatus;
    }

    public void setVgnStatus(String vgnStatus) {
        mVgnStatus = vgnStatus;
    }
}
