/*
 * Collects an enquiry about one item, identified by the int extra "id", and posts it as a lead.
 * The user enters a name, mobile, email and city, and picks a dialling code from the country
 * picker's bottom sheet. processEnquiry validates the text and joins the code to the mobile
 * number, and enquire sends the parts. A reply with status 200 shows a toast and closes the
 * screen.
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

import com.mukesh.countrypicker.CountryPicker;

import in.garlarel.vgn.api.ApiClient;
import in.garlarel.vgn.app.ToastBuilder;
import in.garlarel.vgn.model.ResponseData;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles clicks for the country code field, cancel and submit. Cancel just finishes without
 * setting a result.
 */
public class EnquireActivity extends AppCompatActivity implements View.OnClickListener {

    private Toolbar mToolbar;
    private EditText mEditTextName, mEditTextCountryCode, mEditTextMobile, mEditTextEmail, mEditTextCity;
    private TextView mTextViewCancel, mTextViewSubmit;
    private FrameLayout mLayoutLoading;

    private Context mContext;

    /**
     * Sent as projectid. It stays 0 when the intent carries no extras or no "id" key, because
     * Bundle.getInt defaults to 0.
     */
    private int mId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enquire);

        initObjects();
        initCallbacks();
        processBundle();
        initToolbar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        // The country code field opens the picker on tap, and the picker's listener writes the
        // chosen country's dial code into the field.
        if (view == mEditTextCountryCode) {
            CountryPicker countryPicker = new CountryPicker.Builder()
                    .with(this)
                    .listener(country -> mEditTextCountryCode.setText(country.getDialCode())).build();
            countryPicker.showBottomSheet(this);
        } else if (view == mTextViewCancel) finish();
        else if (view == mTextViewSubmit) processEnquiry();
    }

    private void initObjects() {
        mToolbar = findViewById(R.id.toolbar);
        mEditTextName = findViewById(R.id.input_name);
        mEditTextCountryCode = findViewById(R.id.input_country_code);
        mEditTextMobile = findViewById(R.id.input_mobile);
        mEditTextEmail = findViewById(R.id.input_email);
        mEditTextCity = findViewById(R.id.input_city);
        mTextViewCancel = findViewById(R.id.txt_cancel);
        mTextViewSubmit = findViewById(R.id.txt_submit);
        mLayoutLoading = findViewById(R.id.loading);

        mContext = this;
    }

    private void initCallbacks() {
        mEditTextCountryCode.setOnClickListener(this);
        mTextViewCancel.setOnClickListener(this);
        mTextViewSubmit.setOnClickListener(this);
    }

    private void processBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mId = bundle.getInt("id");
        }
    }

    private void initToolbar() {
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void processEnquiry() {
        String name = mEditTextName.getText().toString().trim();
        String countryCode = mEditTextCountryCode.getText().toString().trim();
        String mobile = mEditTextMobile.getText().toString().trim();
        String email = mEditTextEmail.getText().toString().trim();
        String city = mEditTextCity.getText().toString().trim();
        // Only name, mobile, email and city are validated. The country code may be empty, in which
        // case the mobile number is sent alone.
        if (validateInput(name, mobile, email, city)) {
            Map<String, RequestBody> map = new HashMap<>();
            map.put("projectid", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(mId)));
            map.put("name", RequestBody.create(MediaType.parse("text/plain"), name));
            // Code and number are joined with no separator: "+91" and "9876543210" give
            // "+919876543210". The length check in validateInput applies to the number before
            // joining.
            map.put("mobile", RequestBody.create(MediaType.parse("text/plain"), countryCode + mobile));
            map.put("email", RequestBody.create(MediaType.parse("text/plain"), email));
            map.put("city", RequestBody.create(MediaType.parse("text/plain"), city));
            setLoading(true);
            enquire(map);
        }
    }

    /**
     * Stops at the first empty or invalid field in form order and marks only that field. The
     * mobile check needs at least ten characters, so "12345" gets error_invalid. The email's
     * format is not checked.
     */
    private boolean validateInput(String name, String mobile, String email, String city) {
        if (name.isEmpty()) {
            mEditTextName.setError(getString(R.string.error_empty));
            return false;
        }
        if (mobile.isEmpty()) {
            mEditTextMobile.setError(getString(R.string.error_empty));
            return false;
        }
        if (mobile.length() < 10) {
            mEditTextMobile.setError(getString(R.string.error_invalid));
            return false;
        }
        if (email.isEmpty()) {
            mEditTextEmail.setError(getString(R.string.error_empty));
            return false;
        }
        if (city.isEmpty()) {
            mEditTextCity.setError(getString(R.string.error_empty));
            return false;
        }
        return true;
    }

    /**
     * Success needs both HTTP success and a body status of 200. Any other reply only hides the
     * overlay: no message appears and the form stays open for another try. A transport failure
     * shows the exception message.
     */
    private void enquire(Map<String, RequestBody> map) {
        ApiClient.getApiService().postLead(map).enqueue(new Callback<ResponseData>() {
            @Override
            public void onResponse(Call<ResponseData> call, Response<ResponseData> response) {
                setLoading(false);
                ResponseData responseData = response.body();
                if (response.isSuccessful() && (responseData != null && responseData.getStatusCode() == 200)) {
                    ToastBuilder.build(mContext, "Enquiry submitted");
                    finish();
                }
            }

            @Override
            public void onFailure(Call<ResponseData> call, Throwable t) {
                setLoading(false);
                ToastBuilder.build(mContext, t.getMessage());
            }
        });
    }

    /**
     * Shows the overlay covering the form from the submit tap until either callback runs.
     */
    private void setLoading(boolean active) {
        mLayoutLoading.setVisibility(active ? View.VISIBLE : View.GONE);
    }
}
