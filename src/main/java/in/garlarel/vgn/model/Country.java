/*
 * Pairs a country id with its name, filled by Gson from c_id and c_nm or built directly. toString
 * returns the name, so an adapter that calls it shows names.
 */
package in.garlarel.vgn.model;

import com.google.gson.annotations.SerializedName;

public class Country
{
    @SerializedName("c_id")
    private String mCId;

    @SerializedName("c_nm")
    private String mCNm;

    public Country(String cId, String cNm)
    {
        mCId = cId;
        mCNm = cNm;
    }

    public String getCId()
    {
        return mCId;
    }

    public String getCNm()
    {
        return mCNm;
    }

    /**
     * Returns the country name, which is what the spinner shows.
     */
    @Override
    public String toString()
    {
        return mCNm;
    }
}
