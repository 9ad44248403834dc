/*
 * Describes one project as read from JSON: ids, type, status, location and coordinates, several
 * text sections, image link, square-foot range and nested maps and lists. The final four methods
 * build display text from the optional fields. Each of them checks for null and leaves out the
 * parts whose fields are missing. getDetail combines getSqFt and getTotalBhk with a plot marker.
 */
package in.garlarel.vgn.model;

import com.google.gson.annotations.SerializedName;

import in.garlarel.vgn.util.MyParser;

import java.util.List;
import java.util.Map;

public class Projects
{
    @SerializedName("id")
    private int mId;

    /**
     * Has no serialized name, so Gson fills it only from a key literally named mCategory;
     * otherwise it stays 0.
     */
    private int mCategory;

    /**
     * Boxed types so that a missing key leaves null. The null is what getDetail, getTotalBhk and
     * getPrice test to drop a part of their text.
     */
    @SerializedName("bhk")
    private Integer mBhk;

    @SerializedName("plot")
    private Integer mPlot;

    @SerializedName("startingrange")
    private Long mStartingRange;

    @SerializedName("status")
    private String mStatus;

    @SerializedName("name")
    private String mName;

    @SerializedName("type")
    private String mType;

    @SerializedName("location")
    private String mLocation;

    /**
     * Primitive doubles, so a missing coordinate reads as 0.0, which cannot be told apart from a
     * real zero.
     */
    @SerializedName("latitude")
    private double mLatitude;

    @SerializedName("longitude")
    private double mLongitude;

    @SerializedName("single_quote")
    private String mSingleQuote;

    @SerializedName("youtubelink")
    private String mYoutubeLink;

    @SerializedName("locationsection")
    private String mLocationSection;

    @SerializedName("locationadvantage")
    private String mLocationAdvantage;

    @SerializedName("amenities")
    private String mAmenities;

    /**
     * Filled from imagelink, or from link when that is the key the JSON carries.
     */
    @SerializedName(alternate="link", value = "imagelink")
    private String mImage;

    @SerializedName("sqftstartrange")
    private String mSqFtStartRange;

    @SerializedName("sqftendrange")
    private String mSqFtEndRange;

    /**
     * Keys are strings and each maps to a list of strings, read as-is from the
     * locationadvantagenew object.
     */
    @SerializedName("locationadvantagenew")
    private Map<String, List<String>> mLocationListMap;

    @SerializedName("amenitiesnew")
    private Map<String, List<String>> mAmenitiesListMap;

    /**
     * Each element is built as a SqFt, which has its own getDetail for per-size text.
     */
    @SerializedName("sqftdetailsnew")
    private List<SqFt> mSqFtList;

    /**
     * Nested string arrays, the same shape ProjectDetail reads under the same key.
     */
    @SerializedName("constructionpics")
    private List<List<String>> mConstructionPicList;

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

    public Integer getBhk()
    {
        return mBhk;
    }

    public void setBhk(Integer bhk)
    {
        mBhk = bhk;
    }

    public Integer getPlot()
    {
        return mPlot;
    }

    public void setPlot(Integer plot)
    {
        mPlot = plot;
    }

    public Long getStartingRange()
    {
        return mStartingRange;
    }

    public void setStartingRange(Long startingRange)
    {
        mStartingRange = startingRange;
    }

    public String getStatus()
    {
        return mStatus;
    }

    public void setStatus(String status)
    {
        mStatus = status;
    }

    public String getName()
    {
        return mName;
    }

    public void setName(String name)
    {
        mName = name;
    }

    public String getType()
    {
        return mType;
    }

    public void setType(String type)
    {
        mType = type;
    }

    public String getLocation()
    {
        return mLocation;
    }

    public void setLocation(String location)
    {
        mLocation = location;
    }

    public double getLatitude()
    {
        return mLatitude;
    }

    public void setLatitude(double latitude)
    {
        mLatitude = latitude;
    }

    public double getLongitude()
    {
        return mLongitude;
    }

    public void setLongitude(double longitude)
    {
        mLongitude = longitude;
    }

    public String getSingleQuote()
    {
        return mSingleQuote;
    }

    public void setSingleQuote(String singleQuote)
    {
        mSingleQuote = singleQuote;
    }

    public String getYoutubeLink()
    {
        return mYoutubeLink;
    }

    public void setYoutubeLink(String youtubeLink)
    {
        mYoutubeLink = youtubeLink;
    }

    public String getLocationSection()
    {
        return mLocationSection;
    }

    public void setLocationSection(String locationSection)
    {
        mLocationSection = locationSection;
    }

    public String getLocationAdvantage()
    {
        return mLocationAdvantage;
    }

    public void setLocationAdvantage(String locationAdvantage)
    {
        mLocationAdvantage = locationAdvantage;
    }

    public String getAmenities()
    {
        return mAmenities;
    }

    public void setAmenities(String amenities)
    {
        mAmenities = amenities;
    }

    public String getImage()
    {
        return mImage;
    }

    public void setImage(String image)
    {
        mImage = image;
    }

    public String getSqFtStartRange()
    {
        return mSqFtStartRange;
    }

    public void setSqFtStartRange(String sqFtStartRange)
    {
        mSqFtStartRange = sqFtStartRange;
    }

    public String getSqFtEndRange()
    {
        return mSqFtEndRange;
    }

    public void setSqFtEndRange(String sqFtEndRange)
    {
        mSqFtEndRange = sqFtEndRange;
    }

    public Map<String, List<String>> getLocationListMap()
    {
        return mLocationListMap;
    }

    public void setLocationListMap(Map<String, List<String>> locationListMap)
    {
        mLocationListMap = locationListMap;
    }

    public Map<String, List<String>> getAmenitiesListMap()
    {
        return mAmenitiesListMap;
    }

    public void setAmenitiesListMap(Map<String, List<String>> amenitiesListMap)
    {
        mAmenitiesListMap = amenitiesListMap;
    }

    public List<SqFt> getSqFtList()
    {
        return mSqFtList;
    }

    public void setSqFtList(List<SqFt> sqFtList)
    {
        mSqFtList = sqFtList;
    }

    public List<List<String>> getConstructionPicList()
    {
        return mConstructionPicList;
    }

    public void setConstructionPicList(List<List<String>> constructionPicList)
    {
        mConstructionPicList = constructionPicList;
    }

    /**
     * Without a starting range only the type is returned, e.g. "Villa". With one, the type is
     * followed by " Price Starts At " and the text MyParser.parsePrice makes from the Long. A null
     * type prints as "null" in either case.
     */
    public String getPrice() {
        if (mStartingRange == null) {
            return mType;
        }
        return mType+" Price Starts At " + MyParser.parsePrice(mStartingRange);
    }

    /**
     * Both ends must be present, otherwise null. For example, "1200" and "1800" give "1200 to 1800
     * Sq. Ft".
     */
    public String getSqFt() {
        if (mSqFtStartRange == null || mSqFtEndRange == null)
            return null;
        return mSqFtStartRange +" to "+mSqFtEndRange + " Sq. Ft";
    }

    /**
     * Returns null when bhk is absent; 3 gives "3 BHK".
     */
    public String getTotalBhk() {
        if (mBhk == null)
            return null;
        return mBhk + " BHK";
    }

    /**
     * Builds up to two lines from the parts that exist. Plot only marks presence, and its number
     * is never printed. The newline follows only the square-foot part. Example: plot 1, range
     * 1200–1800 and bhk 3 give "Plot 1200 to 1800 Sq. Ft\n3 BHK"; all three absent give "".
     */
    public String getDetail() {
        String detail = "";

        if (mPlot != null)
            detail += "Plot ";
        // Calls getSqFt twice, once to test and once to append; both calls read the same fields,
        // so the results match.
        if (getSqFt() != null)
            detail += getSqFt() + "\n";
        if (mBhk != null)
            detail += getTotalBhk();

        return detail;
    }
}
