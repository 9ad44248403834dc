/*
 * Lets a user enter the one-time code sent for their username, check it with the API and, on
 * success, open PasswordResetActivity with the returned token and the username. A 90-second
 * countdown shows the time left. When it ends, the code is marked expired and submit is refused
 * until a resend succeeds and restarts the countdown. Meanwhile an SMS Retriever receiver is
 * registered so a matching message fills the code field by itself. Each successful resend
 * registers a fresh receiver, and the receiver and timer are released in onDestroy. Each network
 * call shows the loading layout and each of its result paths hides it.
 */
package in.garlarel.vgn;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import in.garlarel.vgn.api.ApiClient;
import in.garlarel.vgn.app.MyActivity;
import in.garlarel.vgn.app.MyPreference;
import in.garlarel.vgn.app.ToastBuilder;
import in.garlarel.vgn.helper.SMSReceiver;
import in.garlarel.vgn.model.OtpResponse;
import in.garlarel.vgn.model.VerifyOtpResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerifyOtpActivity extends AppCompatActivity implements View.OnClickListener, SMSReceiver.OTPReceiveListener {
    private Context mContext;
    private Toolbar mToolbar;
    private TextView mOtpExpire, mResendOtp, mSubmitOtp;
    private EditText mEditTextOtp;
    private FrameLayout mLayoutLoading;

    /**
     * Comes from the starting intent and is used both for resending and for verifying.
     */
    private String username;

    private MyPreference mPreference;
    private SMSReceiver smsReceiver;

    private CountDownTimer timer;
    /**
     * Set only when the timer finishes and cleared only by a successful resend; validateOtp reads
     * it before each submit.
     */
    private boolean isOtpExpired = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_otp);
        initObjects();
        initCallbacks();
        initToolbar();
        initOtpExpireTimer();
    }

    private void initOtpExpireTimer() {
        // Counts down 90000 ms in 1000 ms ticks. millisUntilFinished / 1000 is integer division,
        // so 45600 ms left shows as 45s.
        timer = new CountDownTimer(90000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mOtpExpire.setText("OTP Expires In: " + millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                isOtpExpired = true;
            }
        }.start();
    }

    private void initToolbar() {
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initObjects() {
        mToolbar = findViewById(R.id.toolbar);
        mEditTextOtp = findViewById(R.id.input_otp);
        mSubmitOtp = findViewById(R.id.txt_otp_submit);
        mOtpExpire = findViewById(R.id.txt_otp_expire);
        mResendOtp = findViewById(R.id.txt_resend_otp);
        mLayoutLoading = findViewById(R.id.loading);
        mPreference = new MyPreference(this);
        username = getIntent().getStringExtra("username");
        mContext = this;
        // An otp extra, when present, is put in the field ahead of time; the user still has to tap
        // submit.
        String otp = getIntent().getStringExtra("otp");
        if (otp != null) {
            mEditTextOtp.setText(otp);
        }
        // The listener starts here during setup and again after each successful resend.
        startSMSListener();
    }

    private void startSMSListener() {
        try {
            // drop a receiver left over from an earlier request before registering a new one
            if (smsReceiver != null) {
                unregisterReceiver(smsReceiver);
                smsReceiver = null;
            }
            smsReceiver = new SMSReceiver();
            smsReceiver.setOTPListener(this);

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
            // The receiver is registered for SMS_RETRIEVED_ACTION before the retriever is started,
            // so a message arriving right after startSmsRetriever already has a receiver.
            registerReceiver(smsReceiver, intentFilter);

            SmsRetrieverClient client = SmsRetriever.getClient(this);

            Task<Void> task = client.startSmsRetriever();
            task.addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {

                }
            });

            // A failure to start the retriever only hides the loading layout; the receiver stays
            // registered and the code can still be typed.
            task.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    setLoading(false);
                }
            });
        } catch (Exception e) {
            // Any exception while registering or starting is printed and ignored, which leaves
            // manual entry.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == mSubmitOtp) {
            // Input is trimmed before checking, so spaces alone count as empty and no call is
            // made.
            final String otp = mEditTextOtp.getText().toString().trim();
            if (validateOtp(otp)) {
                setLoading(true);
                verifyOtp(otp);
            }
        } else if (view == mResendOtp) {
            setLoading(true);
            resendOtp(username);
        }
    }

    private void resendOtp(String username) {
        ApiClient.getApiService()
                .triggerOtp(username)
                .enqueue(new Callback<OtpResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<OtpResponse> call, @NonNull Response<OtpResponse> response) {
                        setLoading(false);
                        OtpResponse otpResponse = response.body();
                        if (response.isSuccessful() && otpResponse != null) {
                            // The status in the body decides the outcome. 200 restarts the
                            // countdown from the full 90 seconds and registers a new SMS listener;
                            // any other status shows the server's error text. An HTTP error or
                            // empty body only hides the loading layout.
                            if (otpResponse.getmStatusCode() == 200) {
                                isOtpExpired=false;
                                timer.cancel();
                                timer.start();
                                startSMSListener();
                            } else {
                                ToastBuilder.build(mContext, otpResponse.getError());
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<OtpResponse> call, @NonNull Throwable t) {
                        setLoading(false);
                        ToastBuilder.build(mContext, getString(R.string.error_unexpected));
                    }
                });
    }

    /**
     * Returns false when the code has expired, with an "OTP Expired" toast, or when the trimmed
     * input is empty, which shows nothing. Any non-empty code passes, with no check of its length
     * or digits.
     */
    private Boolean validateOtp(String otp) {
        boolean isValid = true;
        if (isOtpExpired) {
            ToastBuilder.build(mContext, "OTP Expired");
            isValid = false;
        } else if (otp.length() <= 0) {
            isValid = false;
        }
        return isValid;
    }

    private void initCallbacks() {
        mSubmitOtp.setOnClickListener(this);
        mResendOtp.setOnClickListener(this);
    }

    private void setLoading(boolean loading) {
        mLayoutLoading.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    private void verifyOtp(String otp) {
        ApiClient.getApiService()
                .validateOtp(username, otp)
                .enqueue(new Callback<VerifyOtpResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<VerifyOtpResponse> call, @NonNull Response<VerifyOtpResponse> response) {
                        setLoading(false);
                        VerifyOtpResponse verifyOtpResponse = response.body();
                        if (response.isSuccessful() && verifyOtpResponse != null) {
                            // Only a body status of 200 moves on; otherwise the server's message
                            // is toasted and the user can try again.
                            if (verifyOtpResponse.getmStatusCode() == 200) {
                                Bundle bundle = new Bundle();
                                bundle.putString("success_token", verifyOtpResponse.getSuccess_token());
                                bundle.putString("username", username);
                                MyActivity.launchWithBundle(mContext, PasswordResetActivity.class, bundle);
                            } else {
                                ToastBuilder.build(mContext, verifyOtpResponse.getmMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<VerifyOtpResponse> call, @NonNull Throwable t) {
                        setLoading(false);
                        ToastBuilder.build(mContext, getString(R.string.error_unexpected));
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown and the SMS listener so neither outlives this screen.
        timer.cancel();
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Receives the code through the listener set on SMSReceiver. The receiver is dropped at once,
     * so later messages are ignored until a resend registers a new one. The code is only placed in
     * the field, not submitted.
     */
    @Override
    public void onOTPReceived(String otp) {
        setLoading(false);
        if (smsReceiver != null) {
            this.unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
        mEditTextOtp.setText(otp);
    }

    /**
     * A timeout or error from the receiver only hides the loading layout; the receiver stays
     * registered until the next resend or onDestroy.
     */
    @Override
    public void onOTPTimeOut() {
        setLoading(false);
    }

    @Override
    public void onOTPReceivedError(String error) {
        setLoading(false);
    }
}
