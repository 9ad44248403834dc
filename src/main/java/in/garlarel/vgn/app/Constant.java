/*
 * Holds string keys shared between screens for intent extras and broadcasts, so sender and
 * receiver use the same names.
 */
package in.garlarel.vgn.app;

public class Constant {

    public static final String EXTRA_CATEGORY = "category";
    public static final String EXTRA_PROJECT_ID = "project_id";
	public static final String EXTRA_UNIT_ID = "unit_id";
	public static final String EXTRA_ID = "id";
	public static final String EXTRA_PHOTOS = "photos";
	public static final String EXTRA_POSITION = "position";
    public static final String EXTRA_USERNAME = "username";
    public static final String EXTRA_SUCCESS_TOKEN = "success_token";

    /**
     * The Android action broadcast when an SMS arrives.
     */
    public static final String BROADCAST_ACTION = "android.provider.Telephony.SMS_RECEIVED";
    public static final String EXTRA_OTP = "otp";

}
