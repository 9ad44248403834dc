package in.garlarel.vgn.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Receives the SMS Retriever broadcast and hands the one-time code, a timeout or an error to the
 * listener.
 */
public class SMSReceiver extends BroadcastReceiver {

    /**
     * The first run of four or more digits in the message is taken as the code. The app hash at
     * the end of the message comes after it.
     */
    private static final Pattern OTP_PATTERN = Pattern.compile("\\d{4,}");

    private OTPReceiveListener mListener;

    public interface OTPReceiveListener {
        void onOTPReceived(String otp);

        void onOTPTimeOut();

        void onOTPReceivedError(String error);
    }

    public void setOTPListener(OTPReceiveListener listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            return;
        }
        Bundle extras = intent.getExtras();
        Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        switch (status.getStatusCode()) {
            case CommonStatusCodes.SUCCESS:
                String message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE);
                Matcher matcher = OTP_PATTERN.matcher(message);
                if (matcher.find()) {
                    mListener.onOTPReceived(matcher.group());
                } else {
                    mListener.onOTPReceivedError("No OTP found in the message");
                }
                break;
            case CommonStatusCodes.TIMEOUT:
                mListener.onOTPTimeOut();
                break;
            default:
                mListener.onOTPReceivedError(status.getStatusMessage());
                break;
        }
    }
}
