/*
 * One square-foot option of a project, read from the sqftdetailsnew array. Besides bhk, plot and
 * the range text, it keeps its ids. getDetail builds display text by the same rules as
 * Projects.getDetail.
 */
package in.garlarel.vgn.model;

import com.google.gson.annotations.SerializedName;

public class SqFt {
    /**
     * The id, project id and category fields have no serialized name, so Gson fills them only from
     * keys literally named after the fields; otherwise they stay 0.
     */
    private int mId;

    private int mProjectId;

    private int mCategory;

    @SerializedName("bhk")
    private Integer mBhk;

    @SerializedName("plot")
    private Integer mPlot;

    @SerializedName("sqftstartrange")
    private String mSqFtStartRange;

    @SerializedName("sqftendrange")
    private String mSqFtEndRange;

    /**
     * Builds an instance by hand. Gson does not call this constructor when reading JSON, so
     * deserialized objects get values only from matching keys, and anything missing stays null or
     * 0.
     */
    public SqFt(int id, int projectId, int category, Integer bhk, Integer plot, String sqFtStartRange, String sqFtEndRange) {
        mId = id;
        mProjectId = projectId;
        mCategory = category;
        mBhk = bhk;
        mPlot = plot;
        mSqFtStartRange = sqFtStartRange;
        mSqFtEndRange = sqFtEndRange;
    }

    public int getId()
    {
        return mId;
    }

    public void setId(int id)
    {
        mId = id;
    }

    public int getProjectId()
    {
        return mProjectId;
    }

    public void setProjectId(int projectId)
    {
        mProjectId = projectId;
    }

    public int getCategory()
    {
        return mCategory;
    }

    public void setCategory(int category)
    {
        mCategory = category;
    }

    public Integer getBhk()
    {
        return mBhk;
    }

    public void setBhk(Integer bhk)
    {
        mBhk = bhk;
    }

    public Integer getPlot()
    {
        return mPlot;
    }

    public void setPlot(Integer plot)
    {
        mPlot = plot;
    }

    public String getSqFtStartRange()
    {
        return mSqFtStartRange;
    }

    public void setSqFtStartRange(String sqFtStartRange)
    {
        mSqFtStartRange = sqFtStartRange;
    }

    public String getSqFtEndRange()
    {
        return mSqFtEndRange;
    }

    public void setSqFtEndRange(String sqFtEndRange)
    {
        mSqFtEndRange = sqFtEndRange;
    }

    /**
     * Private: used only by getDetail. Needs both range ends; "800" and "950" give "800 to 950 Sq.
     * Ft".
     */
    private String getSqFt() {
        if (mSqFtStartRange == null || mSqFtEndRange == null)
            return null;
        return mSqFtStartRange +" to "+mSqFtEndRange + " Sq. Ft";
    }

    /**
     * Null without bhk; 2 gives "2 BHK".
     */
    private String getTotalBhk() {
        if (mBhk == null)
            return null;
        return mBhk + " BHK";
    }
    /**
     * Joins the parts that are present. Plot marks presence only. The newline follows the
     * square-foot part even when nothing comes after it. Example: plot 1, range 800–950 and no bhk
     * give "Plot 800 to 950 Sq. Ft\n"; no fields present give "".
     */
    public String getDetail() {
        String detail = "";

        if (mPlot != null)
            detail += "Plot ";
        if (getSqFt() != null)
            detail += getSqFt() + "\n";
        if (mBhk != null)
            detail += getTotalBhk();

        return detail;
    }
}
