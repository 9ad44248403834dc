/*
 * Error reply from the server: a numeric status code and a message. Within this package, the
 * simple name Error means this class, not java.lang.Error.
 */
package in.garlarel.vgn.model;

import com.google.gson.annotations.SerializedName;

public class Error
{
    @SerializedName("status_code")
    private int mStatusCode;

    @SerializedName("error")
    private String mError;

    public int getStatusCode()
    {
        return mStatusCode;
    }

    public String getError()
    {
        return mError;
    }
}
