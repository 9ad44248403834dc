package in.garlarel.vgn.model;

import com.google.gson.annotations.SerializedName;

public class FeaturedBanner
{
    /**
     * Id and category are not sent by the server; the code sets them before caching.
     */
    private int mId;

    private int mCategory;

    @SerializedName("image")
    private String mImage;

    public int getId()
    {
        return mId;
    }

    public void setId(int id)
    {
        mId = id;
    }

    public int getCategory()
    {
        return mCategory;
    }

    public void setCategory(int category)
    {
        mCategory = category;
    }

    public String getImage()
    {
        return mImage;
    }

    public void setImage(String image)
    {
        mImage = image;
    }
}
