package in.garlarel.vgn.model;

import com.google.gson.annotations.SerializedName;

import in.garlarel.vgn.util.MyParser;

public class Mail
{
    /**
     * Id and page are not sent by the server; the code sets them before caching.
     */
    private int mId;

    private int mPage;

    @SerializedName("subject")
    private String mSubject;

    @SerializedName("body")
    private String mBody;

    @SerializedName("attachment")
    private String mAttachment;

    /**
     * Whether the row is expanded. Transient, so neither Gson nor the database sees it.
     */
    private transient boolean mSelected;

    public int getId()
    {
        return mId;
    }

    public void setId(int id)
    {
        mId = id;
    }

    public int getPage()
    {
        return mPage;
    }

    public void setPage(int page)
    {
        mPage = page;
    }

    public String getSubject()
    {
        return mSubject;
    }

    public void setSubject(String subject)
    {
        mSubject = subject;
    }

    public String getBody()
    {
        return mBody;
    }

    public void setBody(String body)
    {
        mBody = body;
    }

    public String getAttachment()
    {
        return mAttachment;
    }

    public void setAttachment(String attachment)
    {
        mAttachment = attachment;
    }

    public boolean isSelected()
    {
        return mSelected;
    }

    public void setSelected(boolean selected)
    {
        mSelected = selected;
    }

    /**
     * The HTML body as styled text.
     */
    public CharSequence getParsedBody()
    {
        return MyParser.parseHtml(mBody);
    }
}
