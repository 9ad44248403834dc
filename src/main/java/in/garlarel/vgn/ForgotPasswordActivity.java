/*
 * Lets a user enter a customer id, asks the server to send a one-time password by SMS, and waits
 * for that SMS through the SMS Retriever API. A click validates the id, shows the loading overlay
 * and calls sendOTP, which registers the SMS receiver before it enqueues the request. On a status
 * code of 200 it posts a runnable that opens VerifyOtpActivity without an OTP after 5 seconds. If
 * the SMS arrives first, onOTPReceived cancels that runnable, unregisters the receiver and opens
 * the same screen with the OTP. The fields smsReceiver and runnable are shared by these paths and
 * cleared again in onDestroy.
 */
package in.garlarel.vgn;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import in.garlarel.vgn.app.ToastBuilder;
import in.garlarel.vgn.helper.SMSReceiver;
import in.garlarel.vgn.model.OtpResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordActivity extends AppCompatActivity implements View.OnClickListener,
        SMSReceiver.OTPReceiveListener {
    /**
     * Created together with the activity and bound to that thread's looper, so the delayed
     * fallback runs on the same thread as the callbacks that touch views.
     */
    private Handler handler= new Handler();
    /**
     * The pending fallback launch. It is assigned only when the server answers with status 200,
     * and it is cancelled by onOTPReceived and onDestroy.
     */
    private Runnable runnable;
    private Context mContext;
    private EditText mEditTextCustomerId;
    private FrameLayout mLayoutLoading;
    private TextView mTextViewSendOTP;
    private Toolbar mToolbar;
    /**
     * At most one receiver is kept. It is assigned in startSMSListener before registration and set
     * back to null by every path that unregisters it.
     */
    private SMSReceiver smsReceiver;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        // initObjects must run first, because initCallbacks and initToolbar use the views it looks
        // up.
        initObjects();
        initCallbacks();
        initToolbar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        if (v == mTextViewSendOTP) {
            // Trimmed, so an id made only of spaces counts as empty and fails validation.
            String username = mEditTextCustomerId.getText().toString().trim();

            if (validateInput(username)) {
                // The overlay is shown before the request goes out, and each callback of sendOTP
                // hides it again.
                setLoading(true);
                sendOTP(username);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check prevents a second unregister when onOTPReceived or the fallback runnable
        // has already released the receiver.
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
        // Stops the fallback from opening the verify screen after this activity is gone.
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onOTPReceived(String otp) {
        setLoading(false);
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
        // Cancelling the fallback here means the verify screen opens only once, with the OTP,
        // instead of a second time without it.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        Bundle bundle = new Bundle();
        // The username is read from the field again at this point, so any edit made since the
        // request is what gets passed on.
        bundle.putString("username", mEditTextCustomerId.getText()
                .toString().trim());
        bundle.putString("otp", otp);
        MyActivity.launchWithBundle(mContext, VerifyOtpActivity.class, bundle);
    }

    @Override
    public void onOTPTimeOut() {
        // Only hides the overlay. A fallback runnable that has already been posted still opens the
        // verify screen.
        setLoading(false);
    }

    @Override
    public void onOTPReceivedError(String error) {
        showToast(error);
        setLoading(false);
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
        mEditTextCustomerId = findViewById(R.id.input_forgot_customer_id);
        mTextViewSendOTP = findViewById(R.id.txt_send_otp);
        mLayoutLoading = findViewById(R.id.loading);

        mContext = this;
    }

    private void initCallbacks() {
        mTextViewSendOTP.setOnClickListener(this);
    }

    private boolean validateInput(String username) {
        // On an empty id the error is shown on the field itself and no request is sent.
        if (username.isEmpty()) {
            mEditTextCustomerId.setError(getString(R.string.error_empty));
            return false;
        }

        return true;
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private void setLoading(boolean loading) {
        mLayoutLoading.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    private void sendOTP(String customerId) {
        // Registration comes before the request, so the listener is already active when the server
        // sends the SMS.
        startSMSListener(customerId);
        ApiClient.getApiService().triggerOtp(customerId)
                .enqueue(new Callback<OtpResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<OtpResponse> call,
                                           @NonNull Response<OtpResponse> response) {
                        // The overlay is hidden for every response. For status 200 it is shown
                        // again while waiting for the SMS or the fallback.
                        setLoading(false);
                        OtpResponse otpResponse = response.body();
                        // A non-2xx reply or an empty body just ends the wait, with no message
                        // shown.
                        if (response.isSuccessful() && otpResponse != null) {
                            // This checks the status code inside the response body, not the HTTP
                            // status of the reply.
                            if (otpResponse.getmStatusCode() == 200) {
                                setLoading(true);
                                // Open the verify screen without an OTP if no SMS arrives in time
                                runnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        // A reply that arrived after onDestroy posted this too
                                        // late to be cancelled there.
                                        if (isDestroyed()) {
                                            return;
                                        }
                                        if (smsReceiver != null) {
                                            unregisterReceiver(smsReceiver);
                                            smsReceiver = null;
                                        }

                                        setLoading(false);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("username", mEditTextCustomerId.getText()
                                                .toString().trim());
                                        MyActivity.launchWithBundle(mContext, VerifyOtpActivity.class, bundle);
                                    }
                                };
                                // The fallback fires 5000 ms (5 s) after the successful reply
                                // unless it is cancelled first.
                                handler.postDelayed(runnable, 5000);
                            } else {
                                // For any other status the server's message is shown, and the
                                // receiver stays registered.
                                ToastBuilder.build(mContext, otpResponse.getmMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<OtpResponse> call,
                                          @NonNull Throwable t) {
                        setLoading(false);
                        // Network errors and body conversion errors end here with a generic
                        // message.
                        ToastBuilder.build(mContext,
                                getString(R.string.error_unexpected));
                    }
                });
    }

    private void startSMSListener(String username) {
        // Any exception during registration or from the retriever client is only printed, so the
        // request in sendOTP is still sent.
        try {
            // drop a receiver left over from an earlier request before registering a new one
            if (smsReceiver != null) {
                unregisterReceiver(smsReceiver);
                smsReceiver = null;
            }
            smsReceiver = new SMSReceiver();
            smsReceiver.setOTPListener(this);

            IntentFilter intentFilter = new IntentFilter();
            // The receiver only gets the broadcast the SMS Retriever sends when a matching message
            // arrives.
            intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
            registerReceiver(smsReceiver, intentFilter);

            SmsRetrieverClient client = SmsRetriever.getClient(this);

            Task<Void> task = client.startSmsRetriever();
            task.addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {

                }
            });

            task.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    // If the retriever cannot start, only the overlay is hidden. The receiver
                    // stays registered and the request still proceeds.
                    setLoading(false);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
