package in.garlarel.vgn.model;

/**
 * One heading of a project's amenities. Built by code only; the entries are kept as one JSON
 * array string.
 */
public class Amenity
{
    private int mId;

    private int mProjectId;

    private int mCategory;

    private String mTitle;

    private String mAmenity;

    public Amenity(int id, int projectId, int category, String title, String amenity)
    {
        mId = id;
        mProjectId = projectId;
        mCategory = category;
        mTitle = title;
        mAmenity = amenity;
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

    public String getAmenity()
    {
        return mAmenity;
    }
}
