/*
 * Holds the customer's full contact and address record, filled by Gson from the annotated keys.
 * The setters let code edit each field one at a time. No field is derived or checked, and nothing
 * joins the address parts into one line, so display code must combine street, house number, city,
 * pin, region and country itself.
 */
package in.garlarel.vgn.model;

import com.google.gson.annotations.SerializedName;

public class MyDetail
{
    /**
     * Read as a JSON number. An absent key leaves 0.
     */
    @SerializedName("customerno")
    private int mCustomerNo;

    @SerializedName("name")
    private String mName;

    @SerializedName("customerexecutive")
    private String mCustomerExecutive;

    @SerializedName("customermanager")
    private String mCustomerManager;

    /**
     * The three street lines and the house number are kept separate. Any of them may be null when
     * the key is absent, so code joining them must skip nulls to avoid printing "null".
     */
    @SerializedName("street1")
    private String mStreet1;

    @SerializedName("street2")
    private String mStreet2;

    @SerializedName("street3")
    private String mStreet3;

    @SerializedName("houseno")
    private String mHouseNo;

    @SerializedName("city")
    private String mCity;

    /**
     * Held as a string, so leading zeros survive, which an int field would drop.
     */
    @SerializedName("pin")
    private String mPin;

    /**
     * Free text as sent. There is no lookup against the states list in CountryAndState here.
     */
    @SerializedName("region")
    private String mRegion;

    /**
     * Kept as the server's text. There is no match to the Country objects from CountryAndState.
     */
    @SerializedName("country")
    private String mCountry;

    /**
     * Telephone, mobile and fax are strings, so a leading zero or "+" country prefix is kept as
     * typed.
     */
    @SerializedName("tel")
    private String mTel;

    @SerializedName("mobile")
    private String mMobile;

    @SerializedName("fax")
    private String mFax;

    /**
     * No format check is made. Any text the server sends is stored as it is.
     */
    @SerializedName("email")
    private String mEmail;

    public int getCustomerNo()
    {
        return mCustomerNo;
    }

    public void setCustomerNo(int customerNo)
    {
        mCustomerNo = customerNo;
    }

    public String getName()
    {
        return mName;
    }

    public void setName(String name)
    {
        mName = name;
    }

    public String getCustomerExecutive()
    {
        return mCustomerExecutive;
    }

    public void setCustomerExecutive(String customerExecutive)
    {
        mCustomerExecutive = customerExecutive;
    }

    public String getCustomerManager()
    {
        return mCustomerManager;
    }

    public void setCustomerManager(String customerManager)
    {
        mCustomerManager = customerManager;
    }

    public String getStreet1()
    {
        return mStreet1;
    }

    public void setStreet1(String street1)
    {
        mStreet1 = street1;
    }

    public String getStreet2()
    {
        return mStreet2;
    }

    public void setStreet2(String street2)
    {
        mStreet2 = street2;
    }

    public String getStreet3()
    {
        return mStreet3;
    }

    public void setStreet3(String street3)
    {
        mStreet3 = street3;
    }

    public String getHouseNo()
    {
        return mHouseNo;
    }

    public void setHouseNo(String houseNo)
    {
        mHouseNo = houseNo;
    }

    public String getCity()
    {
        return mCity;
    }

    public void setCity(String city)
    {
        mCity = city;
    }

    public String getPin()
    {
        return mPin;
    }

    public void setPin(String pin)
    {
        mPin = pin;
    }

    public String getRegion()
    {
        return mRegion;
    }

    public void setRegion(String region)
    {
        mRegion = region;
    }

    public String getCountry()
    {
        return mCountry;
    }

    public void setCountry(String country)
    {
        mCountry = country;
    }

    public String getTel()
    {
        return mTel;
    }

    public void setTel(String tel)
    {
        mTel = tel;
    }

    public String getMobile()
    {
        return mMobile;
    }

    public void setMobile(String mobile)
    {
        mMobile = mobile;
    }

    public String getFax()
    {
        return mFax;
    }

    public void setFax(String fax)
    {
        mFax = fax;
    }

    public String getEmail()
    {
        return mEmail;
    }

    public void setEmail(String email)
    {
        mEmail = email;
    }
}
