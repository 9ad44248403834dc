package in.garlarel.vgn.model;

/**
 * One counter row on the customer dashboard. Built by code only.
 */
public class Dashboard
{
    private int mCount;

    private String mDesc;

    public Dashboard(int count, String desc)
    {
        mCount = count;
        mDesc = desc;
    }

    public int getCount()
    {
        return mCount;
    }

    public void setCount(int count)
    {
        mCount = count;
    }

    public String getDesc()
    {
        return mDesc;
    }
}
