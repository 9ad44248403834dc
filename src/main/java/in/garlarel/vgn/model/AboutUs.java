/*
 * Holds the about-us text and its id as Gson reads them from JSON, matching each field to its
 * SerializedName key.
 */
package in.garlarel.vgn.model;

import com.google.gson.annotations.SerializedName;

public class AboutUs
{
    @SerializedName("id")
    private int mId;

    @SerializedName("aboutus")
    private String mAboutUs;

    public int getId()
    {
        return mId;
    }

    public void setId(int id)
    {
        mId = id;
    }

    public String getAboutUs()
    {
        return mAboutUs;
    }

    public void setAboutUs(String aboutUs)
    {
        mAboutUs = aboutUs;
    }
}
