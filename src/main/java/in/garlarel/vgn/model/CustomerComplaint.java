/*
 * Holds one complaint as sent by the server. Gson fills each field from the JSON key named in its
 * annotation, and the setters let code build or edit a complaint by hand. Every value is kept as
 * the server's raw text or number. The only derived value is getParsedDate, which turns the raw
 * date into display text.
 */
package in.garlarel.vgn.model;

import com.google.gson.annotations.SerializedName;

import in.garlarel.vgn.util.DateParser;

public class CustomerComplaint
{
    /**
     * Read as a JSON number; a missing key leaves it at 0, not null, so 0 cannot be told apart
     * from an absent customer number.
     */
    @SerializedName("customerno")
    private int mCustomerNo;

    /**
     * Kept as text, so any leading zeros or letters the server sends survive.
     */
    @SerializedName("complaintno")
    private String mComplaintNo;

    @SerializedName("projectname")
    private String mProjectName;

    @SerializedName("unit_name")
    private String mUnitName;

    @SerializedName("natureofcomplaint")
    private String mNatureOfComplaint;

    @SerializedName("description")
    private String mDescription;

    /**
     * vgnstatus, custstatus and finalstatus are three separate strings. This class never derives
     * one from another, so each must be set on its own.
     */
    @SerializedName("vgnstatus")
    private String mVgnStatus;

    @SerializedName("custstatus")
    private String mCustStatus;

    @SerializedName("finalstatus")
    private String mFinalStatus;

    @SerializedName("vgnremarks")
    private String mVgnRemarks;

    /**
     * Raw server text. getParsedDate expects the "yyyy-MM-dd HH:mm:ss" form that DateParser
     * parses.
     */
    @SerializedName("date")
    private String mDate;

    /**
     * Returned raw. Unlike mDate, it has no parsed getter, so it shows in whatever form the server
     * sent.
     */
    @SerializedName("expecteddateofcompletion")
    private String mExpectedDateOfCompletion;

    public int getCustomerNo()
    {
        return mCustomerNo;
    }

    public void setCustomerNo(int customerNo)
    {
        mCustomerNo = customerNo;
    }

    public String getComplaintNo()
    {
        return mComplaintNo;
    }

    public void setComplaintNo(String complaintNo)
    {
        mComplaintNo = complaintNo;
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

    public String getNatureOfComplaint()
    {
        return mNatureOfComplaint;
    }

    public void setNatureOfComplaint(String natureOfComplaint)
    {
        mNatureOfComplaint = natureOfComplaint;
    }

    public String getDescription()
    {
        return mDescription;
    }

    public void setDescription(String description)
    {
        mDescription = description;
    }

    public String getVgnStatus()
    {
        return mVgnStatus;
    }

    public void setVgnStatus(String vgnStatus)
    {
        mVgnStatus = vgnStatus;
    }

    public String getCustStatus()
    {
        return mCustStatus;
    }

    public void setCustStatus(String custStatus)
    {
        mCustStatus = custStatus;
    }

    public String getFinalStatus()
    {
        return mFinalStatus;
    }

    public void setFinalStatus(String finalStatus)
    {
        mFinalStatus = finalStatus;
    }

    public String getVgnRemarks()
    {
        return mVgnRemarks;
    }

    public void setVgnRemarks(String vgnRemarks)
    {
        mVgnRemarks = vgnRemarks;
    }

    public String getDate()
    {
        return mDate;
    }

    public void setDate(String date)
    {
        mDate = date;
    }

    public String getExpectedDateOfCompletion()
    {
        return mExpectedDateOfCompletion;
    }

    public void setExpectedDateOfCompletion(String expectedDateOfCompletion)
    {
        mExpectedDateOfCompletion = expectedDateOfCompletion;
    }

    /**
     * The date as shown in the list, for example "12 Mar 2024".
     */
    public String getParsedDate()
    {
        // DateParser gives "-NA-" when mDate is null and returns the raw text unchanged when it
        // does not match the input pattern. This call therefore never throws for bad dates.
        return DateParser.parseSnagDate(mDate);
    }
}
