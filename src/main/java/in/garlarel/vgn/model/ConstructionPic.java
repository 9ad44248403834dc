/*
 * Carries one construction photo's id, category, project id and image value, and writes them into
 * a Parcel so lists of them can travel in intent extras. writeToParcel and the Parcel constructor
 * must handle the fields in the same order: int, int, int, then string. CREATOR is what the
 * platform calls to rebuild instances and arrays.
 */
package in.garlarel.vgn.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One construction photo. Built by code only, and Parcelable so the photo list can be handed to
 * PhotoActivity.
 */
public class ConstructionPic implements Parcelable
{
    private int mId;

    private int mCategory;

    private int mProjectId;

    private String mImage;

    public ConstructionPic(int id, int category, int projectId, String image)
    {
        mId = id;
        mCategory = category;
        mProjectId = projectId;
        mImage = image;
    }

    /**
     * Reads back in exactly the order writeToParcel wrote; swapping two of the ints here would
     * silently exchange category and project id.
     */
    protected ConstructionPic(Parcel in)
    {
        mId = in.readInt();
        mCategory = in.readInt();
        mProjectId = in.readInt();
        mImage = in.readString();
    }

    public static final Creator<ConstructionPic> CREATOR = new Creator<ConstructionPic>()
    {
        @Override
        public ConstructionPic createFromParcel(Parcel in)
        {
            return new ConstructionPic(in);
        }

        @Override
        public ConstructionPic[] newArray(int size)
        {
            return new ConstructionPic[size];
        }
    };

    public int getId()
    {
        return mId;
    }

    public int getCategory()
    {
        return mCategory;
    }

    public int getProjectId()
    {
        return mProjectId;
    }

    public String getImage()
    {
        return mImage;
    }

    @Override
    public int describeContents()
    {
        // No file descriptors are written to the parcel, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(mId);
        dest.writeInt(mCategory);
        dest.writeInt(mProjectId);
        dest.writeString(mImage);
    }
}
