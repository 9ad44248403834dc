/*
 * Holds one page entry read from JSON by Gson: a page number under the key pageno and a link
 * string under the key link.
 */
package in.garlarel.vgn.model;

import com.google.gson.annotations.SerializedName;

public class Page
{
    @SerializedName("pageno")
    private int mPageNo;

    @SerializedName("link")
    private String mLink;

    public int getPageNo()
    {
        return mPageNo;
    }

    public void setPageNo(int pageNo)
    {
        mPageNo = pageNo;
    }

    public String getLink()
    {
        return mLink;
    }

    public void setLink(String link)
    {
        mLink = link;
    }
}
