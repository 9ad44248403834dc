/*
 * Maps an OTP-verification reply with a status code, message and success token, bound by Gson to
 * status_code, message and success_token.
 */
package in.garlarel.vgn.model;

import com.google.gson.annotations.SerializedName;

public class VerifyOtpResponse {

    /**
     * An absent status_code leaves 0, so a missing field and a literal 0 look the same.
     */
    @SerializedName("status_code")
    private int mStatusCode;
    @SerializedName("message")
    private String mMessage;
    /**
     * Null whenever the reply has no success_token key.
     */
    @SerializedName("success_token")
    private String success_token;

    public int getmStatusCode() {
        return mStatusCode;
    }

    public void setmStatusCode(int mStatusCode) {
        this.mStatusCode = mStatusCode;
    }

    public String getmMessage() {
        return mMessage;
    }

    public void setmMessage(String mMessage) {
        this.mMessage = mMessage;
    }

    public String getSuccess_token() {
        return success_token;
    }

    public void setSuccess_token(String success_token) {
        this.success_token = success_token;
    }
}
