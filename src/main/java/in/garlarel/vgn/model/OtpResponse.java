/*
 * Reply to a one-time code request. It holds a status code plus either a message or an error text,
 * each read from its own key.
 */
package in.garlarel.vgn.model;

import com.google.gson.annotations.SerializedName;

public class OtpResponse
{
    /**
     * Read as a JSON number. An absent key leaves 0.
     */
    @SerializedName("status_code")
    private int mStatusCode;

    @SerializedName("message")
    private String mMessage;

    /**
     * Only this getter drops the "m" in its name; the other two keep it.
     */
    @SerializedName("error")
    private String mError;

    /**
     * Spelled like the accessors of VerifyOtpResponse.
     */
    public int getmStatusCode()
    {
        return mStatusCode;
    }

    public String getmMessage()
    {
        return mMessage;
    }

    public String getError()
    {
        return mError;
    }
}
