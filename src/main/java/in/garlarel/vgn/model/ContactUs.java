package in.garlarel.vgn.model;

/**
 * One row on the Contact Us screen. Icon and background are drawable resource ids. Built by code
 * only.
 */
public class ContactUs
{
    private int mIcon;

    private int mBg;

    private String mTitle;

    private String mDescription;

    private String mAction;

    public ContactUs(int icon, int bg, String title, String description, String action)
    {
        mIcon = icon;
        mBg = bg;
        mTitle = title;
        mDescription = description;
        mAction = action;
    }

    public int getIcon()
    {
        return mIcon;
    }

    public int getBg()
    {
        return mBg;
    }

    public String getTitle()
    {
        return mTitle;
    }

    public String getDescription()
    {
        return mDescription;
    }

    public String getAction()
    {
        return mAction;
    }
}
