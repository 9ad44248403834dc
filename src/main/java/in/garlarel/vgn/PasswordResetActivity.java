/*
 * Lets a user set a new password with a token taken from the launching intent, then signs them in
 * with it. Tapping the reset text checks the two entries and sends the token and both passwords to
 * the reset endpoint. If that reply carries status code 200, a customer login follows with the
 * intent's username and the new password. The loading overlay is shown before each request and
 * hidden at the start of its callback. A successful login stores the role and API key and opens
 * the customer screen; every other outcome ends in a toast.
 */
package in.garlarel.vgn;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import in.garlarel.vgn.api.ApiClient;
import in.garlarel.vgn.app.MyActivity;
import in.garlarel.vgn.app.MyPreference;
import in.garlarel.vgn.app.ToastBuilder;
import in.garlarel.vgn.model.LoginResponse;
import in.garlarel.vgn.model.OtpResponse;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PasswordResetActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText mEditTextPassword;
    private EditText mEditTextRepeatPassword;
    private TextView mPasswordReset;

    private Context mContext;
    private MyPreference mPreference;
    private Toolbar mToolbar;
    private FrameLayout mLayoutLoading;

    /**
     * Both are read from intent extras in initObjects and are null if the launcher did not supply
     * them; success_token is used only by the reset call, username only by the follow-up login.
     */
    private String success_token;
    private String username;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_reset);

        // initObjects must run first, because initCallbacks and initToolbar use the views it looks
        // up.
        initObjects();
        initCallbacks();
        initToolbar();
    }

    private void initToolbar() {
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initCallbacks() {
        mPasswordReset.setOnClickListener(this);
    }

    private void initObjects() {
        mToolbar = findViewById(R.id.toolbar);
        mEditTextPassword = findViewById(R.id.input_password);
        mEditTextRepeatPassword = findViewById(R.id.input_repeat_password);
        mPasswordReset = findViewById(R.id.txt_password_reset);
        mPreference = new MyPreference(this);
        mLayoutLoading = findViewById(R.id.loading);
        success_token = getIntent().getStringExtra("success_token");
        username = getIntent().getStringExtra("username");
        // The Retrofit callbacks and validatePassword use this for their toasts.
        mContext = this;
    }

    private void setLoading(boolean visible) {
        mLayoutLoading.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        if (view == mPasswordReset) {
            // Both entries are trimmed, so surrounding spaces are not part of the password: " abc
            // " and "abc" count as equal and "abc" is sent.
            String tPassword = mEditTextPassword.getText().toString().trim();
            String tRePassword = mEditTextRepeatPassword.getText().toString().trim();

            if (validatePassword(tPassword, tRePassword)) {
                // The overlay stays up until the reset callback hides it; a failed check shows a
                // toast and sends nothing.
                setLoading(true);

                resetPassword(tPassword, tRePassword);
            }
        }
    }

    private void resetPassword(final String tPassword, String tRePassword) {
        // tPassword is final because the anonymous callback reuses it for the login request.
        ApiClient.getApiService().resetPassword(success_token, tPassword, tRePassword).enqueue(new Callback<OtpResponse>() {
            @Override
            public void onResponse(Call<OtpResponse> call, Response<OtpResponse> response) {
                setLoading(false);
                OtpResponse otpResponse = response.body();
                // A non-2xx HTTP reply or a missing body gives the generic error; a readable body
                // with a status code other than 200 shows the server's own message.
                if (response.isSuccessful() && otpResponse != null) {
                    if (otpResponse.getmStatusCode() == 200) {
                        // The login endpoint takes named text/plain parts, the same shape this
                        // request builds for username and password.
                        Map<String, RequestBody> params = new HashMap<>();
                        params.put("username", RequestBody.create(MediaType.parse("text/plain"), username));
                        params.put("password", RequestBody.create(MediaType.parse("text/plain"), tPassword));

                        // The overlay was hidden at the top of this callback, so it is shown again
                        // for the login call.
                        setLoading(true);
                        login(params);
                    } else
                        ToastBuilder.build(mContext, otpResponse.getmMessage());
                } else
                    ToastBuilder.build(mContext, getString(R.string.error_unexpected));
            }

            @Override
            public void onFailure(Call<OtpResponse> call, Throwable t) {
                setLoading(false);
                ToastBuilder.build(mContext, getString(R.string.error_unexpected));
            }
        });
    }

    private void login(Map<String, RequestBody> params) {
        ApiClient.getApiService().customerLogin(params).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                setLoading(false);
                LoginResponse loginResponse = response.body();
                if (response.isSuccessful() && loginResponse != null) {
                    if (loginResponse.getStatusCode() == 200) {
                        // Role 2 and the returned API key are stored before the customer screen is
                        // launched.
                        mPreference.setRole(2);
                        mPreference.setToken(loginResponse.getApiKey());

                        ToastBuilder.build(mContext, getString(R.string.password_update_success_message));
                        MyActivity.launchClearStack(mContext, CustomerActivity.class);
                    } else
                        ToastBuilder.build(mContext, loginResponse.getError());
                } else
                    ToastBuilder.build(mContext, getString(R.string.error_unexpected));
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                setLoading(false);
                ToastBuilder.build(mContext, getString(R.string.error_unexpected));
            }
        });
    }

    /**
     * Returns true only when both entries are non-empty and equal. An empty entry is reported
     * first, even if both match: "" and "" give "Please enter valid password", while "abc" and
     * "abd" give "Password not matching".
     */
    private boolean validatePassword(String tPassword, String tRePassword) {
        if (tPassword.length() > 0 && tRePassword.length() > 0) {
            if (tPassword.equals(tRePassword)) {
                return true;
            } else
                ToastBuilder.build(mContext, "Password not matching");

            return false;
        } else
            ToastBuilder.build(mContext, "Please enter valid password");

        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
