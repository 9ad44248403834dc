/*
 * Gson target for the company contact record, holding its location, phone, email, address and
 * support text, each mapped from a JSON key by SerializedName. The setters let code build or
 * change a record outside parsing.
 */
package in.garlarel.vgn.model;

import com.google.gson.annotations.SerializedName;

public class Contact
{
    @SerializedName("id")
    private int mId;

    /**
     * Latitude and longitude are plain doubles, so a missing key reads as 0.0 rather than null; a
     * pair of doubles like this is what MyActivity.launchMap accepts.
     */
    @SerializedName("latitude")
    private double mLatitude;

    @SerializedName("longitude")
    private double mLongitude;

    @SerializedName("phone")
    private String mPhone;

    @SerializedName("email")
    private String mEmail;

    @SerializedName("address")
    private String mAddress;

    /**
     * Mapped from the customersupport key, which has no underscore.
     */
    @SerializedName("customersupport")
    private String mCustomerSupport;

    public int getId()
    {
        return mId;
    }

    public void setId(int id)
    {
        mId = id;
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

    public String getPhone()
    {
        return mPhone;
    }

    public void setPhone(String phone)
    {
        mPhone = phone;
    }

    public String getEmail()
    {
        return mEmail;
    }

    public void setEmail(String email)
    {
        mEmail = email;
    }

    public String getAddress()
    {
        return mAddress;
    }

    public void setAddress(String address)
    {
        mAddress = address;
    }

    public String getCustomerSupport()
    {
        return mCustomerSupport;
    }

    public void setCustomerSupport(String customerSupport)
    {
        mCustomerSupport = customerSupport;
    }
}
