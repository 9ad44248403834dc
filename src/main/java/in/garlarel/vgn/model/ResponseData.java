/*
 * Generic result wrapper: an integer status code with success and error strings, read from
 * status_code, success and error.
 */
package in.garlarel.vgn.model;

import com.google.gson.annotations.SerializedName;

public class ResponseData
{
    /**
     * Reads as 0 when status_code is absent, which looks the same as a sent zero.
     */
    @SerializedName("status_code")
    private int mStatusCode;

    @SerializedName("success")
    private String mSuccess;

    @SerializedName("error")
    private String mError;

    public int getStatusCode()
    {
        return mStatusCode;
    }

    public void setStatusCode(int statusCode)
    {
        mStatusCode = statusCode;
    }

    public String getSuccess()
    {
        return mSuccess;
    }

    public void setSuccess(String success)
    {
        mSuccess = success;
    }

    public String getError()
    {
        return mError;
    }

    public void setError(String error)
    {
        mError = error;
    }
}
