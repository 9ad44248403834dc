/*
 * Holds one snag point text read from the points key. mId and mProjectId have no serialized name,
 * so Gson fills them only from keys literally named mId and mProjectId.
 */
package in.garlarel.vgn.model;

import com.google.gson.annotations.SerializedName;

public class Point
{
    private int mId;

    private int mProjectId;

    @SerializedName("points")
    private String mPoint;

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

    public String getPoint()
    {
        return mPoint;
    }

    public void setPoint(String point)
    {
        mPoint = point;
    }

    /**
     * Returns just the point text, so any code that renders a Point through toString shows that
     * text.
     */
    @Override
    public String toString()
    {
        return mPoint;
    }
}
