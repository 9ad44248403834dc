/*
 * Maps the snagpoints object. Its key "0" holds one SnagPoint and its overallsnagpoints array
 * holds Point entries. Snag.getSnagPoint reads the first through this class.
 */
package in.garlarel.vgn.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SnagPoints
{
    /**
     * Only the key "0" is bound. Gson ignores keys that match no field, so any other numbered
     * entries are dropped.
     */
    @SerializedName("0")
    private SnagPoint mSnagPoint;

    @SerializedName("overallsnagpoints")
    private List<Point> mPointList;

    public SnagPoint getSnagPoint()
    {
        return mSnagPoint;
    }

    public void setSnagPoint(SnagPoint snagPoint)
    {
        mSnagPoint = snagPoint;
    }

    public List<Point> getPointList()
    {
        return mPointList;
    }

    public void setPointList(List<Point> pointList)
    {
        mPointList = pointList;
    }
}
