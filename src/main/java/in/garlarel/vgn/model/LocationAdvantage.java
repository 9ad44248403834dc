package in.garlarel.vgn.model;

/**
 * One heading of a project's location advantages. Built by code only; the entries are kept as
 * one JSON array string.
 */
public class LocationAdvantage
{
    private int mId;

    private int mProjectId;

    private int mCategory;

    private String mTitle;

    private String mLocationAdvantage;

    public LocationAdvantage(int id, int projectId, int category, String title, String locationAdvantage)
    {
        mId = id;
        mProjectId = projectId;
        mCategory = category;
        mTitle = title;
        mLocationAdvantage = locationAdvantage;
    }

    public int getId()
    {
        return mId;
    }

    public int getProjectId()
    {
        return mProjectId;
    }

    public int getCategory()
    {
        return mCategory;
    }

    public String getTitle()
    {
        return mTitle;
    }

    public String getLocationAdvantage()
    {
        return mLocationAdvantage;
    }
}
