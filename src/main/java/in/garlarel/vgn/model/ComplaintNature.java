package in.garlarel.vgn.model;

import com.google.gson.annotations.SerializedName;

public class ComplaintNature
{
    /**
     * Not sent by the server. The code numbers the natures 1..n before caching them.
     */
    private int mId;

    @SerializedName("noc")
    private String mNoc;

    public ComplaintNature(int id, String noc)
    {
        mId = id;
        mNoc = noc;
    }

    public int getId()
    {
        return mId;
    }

    public String getNoc()
    {
        return mNoc;
    }

    /**
     * Returns the nature text, which is what the spinner shows.
     */
    @Override
    public String toString()
    {
        return mNoc;
    }
}
