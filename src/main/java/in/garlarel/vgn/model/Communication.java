/*
 * Gson target for a reply that carries two lists, under the pages and mails keys; a key missing
 * from the JSON leaves its list null.
 */
package in.garlarel.vgn.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Communication
{
    @SerializedName("pages")
    private List<Page> mPageList;

    @SerializedName("mails")
    private List<Mail> mMailList;

    public List<Page> getPageList()
    {
        return mPageList;
    }

    public List<Mail> getMailList()
    {
        return mMailList;
    }
}
