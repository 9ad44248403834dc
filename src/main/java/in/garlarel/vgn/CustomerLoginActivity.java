package in.garlarel.vgn;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import in.garlarel.vgn.api.ApiClient;
import in.garlarel.vgn.app.MyActivity;
import in.garlarel.vgn.app.MyPreference;
import in.garlarel.vgn.app.ToastBuilder;
import in.garlarel.vgn.model.LoginResponse;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Customer login screen. A successful login stores the customer role and API key, then opens
 * CustomerActivity as the only screen on the stack.
 */
public class CustomerLoginActivity extends AppCompatActivity implements View.OnClickListener {
    // Layout views
    private EditText mEditTextCustomerId;
    private EditText mEditTextPassword;
    private TextView mTextViewLogin;
    private TextView mTextForgotPassword;
    private Toolbar mToolbar;
    private FrameLayout mLayoutLoading;

    // Context and instances
    private Context mContext;
    private MyPreference mPreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_login);
        initObjects();
        initCallbacks();
        initToolbar();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mTextViewLogin) {
            processLogin();
        } else if (v == mTextForgotPassword) {
            processForgotPassword();
        }
    }

    private void initObjects() {
        mToolbar = findViewById(R.id.toolbar);
        mEditTextCustomerId = findViewById(R.id.input_customer_id);
        mEditTextPassword = findViewById(R.id.input_password);
        mTextViewLogin = findViewById(R.id.txt_login);
        mLayoutLoading = findViewById(R.id.loading);
        mTextForgotPassword = findViewById(R.id.txt_forgot_password);
        mPreference = new MyPreference(this);
        mContext = this;
    }

    private void initCallbacks() {
        mTextViewLogin.setOnClickListener(this);
        mTextForgotPassword.setOnClickListener(this);
    }

    private void initToolbar() {
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Obtains customer id and password from the user
     * inputs and invokes validateInput() method to check
     * if the inputs follows the rules.
     * Creates a map of {@link RequestBody} parts and calls
     * login() method with it.
     */
    private void processLogin() {
        // Both inputs are trimmed, so leading or trailing spaces in the password are never sent.
        String customerId = mEditTextCustomerId.getText().toString().trim();
        String password = mEditTextPassword.getText().toString().trim();

        boolean isValid = validateInput(customerId, password);
        if (isValid) {
            Map<String, RequestBody> data = new HashMap<>();
            // The part names "username" and "password" are the keys the login call sends.
            data.put("username",
                    RequestBody.create(MediaType.parse("text/plain"), customerId));
            data.put("password",
                    RequestBody.create(MediaType.parse("text/plain"), password));
            // The overlay stays visible until a callback runs. Every callback path hides it.
            setLoading(true);
            login(data);
        }
    }

    /**
     * Launches ForgotPasswordActivity.
     */
    private void processForgotPassword() {
        MyActivity.launch(this, ForgotPasswordActivity.class);
    }

    /**
     * Checks and confirm if the inputs follows all the rules.
     *
     * @param customerId user customer id from mEditTextCustomerId.
     * @param password   user password from mEditTextPassword.
     * @return true if all inputs follow the rules.
     */
    private boolean validateInput(String customerId, String password) {
        // Only emptiness is checked. The first empty field gets the error and validation stops, so
        // a password error appears only once an id is entered.
        if (customerId.isEmpty()) {
            mEditTextCustomerId.setError(getString(R.string.error_empty));
            return false;
        }

        if (password.isEmpty()) {
            mEditTextPassword.setError(getString(R.string.error_empty));
            return false;
        }

        return true;
    }

    /**
     * Calls the Api Service method and enqueue it.
     * Saves role and api key as token in preference and
     * launches CustomerActivity.
     *
     * @param data the map of {@link RequestBody} parts to login.
     */
    private void login(Map<String, RequestBody> data) {
        Call<LoginResponse> call = ApiClient.getApiService().customerLogin(data);
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(@NonNull Call<LoginResponse> call, @NonNull Response<LoginResponse> response) {
                setLoading(false);
                LoginResponse loginResponse = response.body();

                // A non-successful HTTP response or empty body hides the overlay without any
                // message.
                if (response.isSuccessful() && loginResponse != null) {
                    // HTTP success is not enough. The body's own status code must also be 200,
                    // otherwise the server's error text is shown.
                    if (loginResponse.getStatusCode() == 200) {
                        // Role 2 marks this session as a customer login.
                        mPreference.setRole(2);
                        mPreference.setToken(loginResponse.getApiKey());
                        // Clearing the stack keeps back navigation from returning to the login
                        // screen.
                        MyActivity.launchClearStack(mContext, CustomerActivity.class);
                    } else {
                        ToastBuilder.build(mContext, loginResponse.getError());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<LoginResponse> call, @NonNull Throwable t) {
                setLoading(false);
                ToastBuilder.build(mContext, getString(R.string.error_unexpected));
            }
        });
    }

    /**
     * Sets visibility of loading to the given flag.
     *
     * @param flag the new visibility flag.
     */
    private void setLoading(boolean flag) {
        mLayoutLoading.setVisibility(flag ? View.VISIBLE : View.GONE);
    }
}
