/*
 * Login reply. It carries a status code, an error message for failures, and the API key.
 */
package in.garlarel.vgn.model;

import com.google.gson.annotations.SerializedName;

public class LoginResponse
{
    @SerializedName("status_code")
    private int mStatusCode;

    @SerializedName("error")
    private String mError;

    /**
     * The key later sent with requests. It stays null when the reply omits it, such as on a failed
     * login.
     */
    @SerializedName("api_key")
    private String mApiKey;

    public int getStatusCode()
    {
        return mStatusCode;
    }

    public String getError()
    {
        return mError;
    }

    public String getApiKey()
    {
        return mApiKey;
    }
}
