/*
 * Gson-mapped state record holding a country id, state id and name; toString returns only the
 * name, so any string conversion of a State shows just that name.
 */
package in.garlarel.vgn.model;

import com.google.gson.annotations.SerializedName;

public class State {

    @SerializedName("c_id")
    private String mCId = "Country";
    @SerializedName("s_id")
    private String mSId = "State";
    @SerializedName("s_nm")
    private String mSNm;

    public State(String cId, String sId, String sNm) {
        mCId = cId;
        mSId = sId;
        mSNm = sNm;
    }

    public String getCId() {
        return mCId;
    }

    public void setCId(String cId) {
        mCId = cId;
    }

    public String getSId() {
        return mSId;
    }

    public void setSId(String sId) {
        mSId = sId;
    }

    public String getSNm() {
        return mSNm;
    }

    public void setSNm(String sNm) {
        mSNm = sNm;
    }

    @Override
    public String toString() {
        return mSNm;
    }
}
