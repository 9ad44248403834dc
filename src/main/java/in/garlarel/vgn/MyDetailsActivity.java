/*
 * Displays the signed-in customer's details by observing a LiveData record from the local
 * database, keyed by the customer number held in preferences. A missing record, a pull-to-refresh,
 * or an edit screen returning RESULT_OK each lead to getMyDetail, which posts the stored token to
 * the server. A successful reply stores the customer number and writes the record on a background
 * task; the observer then redraws the fields. If the server's number differs from the one being
 * watched, loadMyDetail subscribes again. mPreference supplies both the token and the number, and
 * the fetch writes the number back.
 */
package in.garlarel.vgn;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.garlarel.vgn.api.ApiClient;
import in.garlarel.vgn.api.ErrorHandler;
import in.garlarel.vgn.app.MyActivity;
import in.garlarel.vgn.app.MyPreference;
import in.garlarel.vgn.app.ToastBuilder;
import in.garlarel.vgn.db.AppDatabase;
import in.garlarel.vgn.model.MyDetail;
import in.garlarel.vgn.util.MyParser;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the customer's own details from the local database, fetching them from the server on pull
 * or when none are stored. From here the customer edits the profile or changes the password.
 */
public class MyDetailsActivity extends AppCompatActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private Toolbar mToolbar;

    private SwipeRefreshLayout mRefreshLayout;

    private TextView mTextViewCustomerNo;
    private TextView mTextViewName;
    private TextView mTextViewCustomerExecutive;
    private TextView mTextViewCustomerManager;
    private TextView mTextViewAddress;
    private TextView mTextViewMobile;
    private TextView mTextViewTel;
    private TextView mTextViewFax;
    private TextView mTextViewEmail;
    private TextView mTextViewEdit, mTextViewChangePass;

    private Context mContext;

    private MyPreference mPreference;

    private LiveData<MyDetail> mMyDetail;
    private int mCustomerNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_details);

        initObjects();
        initCallbacks();
        initToolbar();
        initRefresh();

        // Subscribing fills the screen; if nothing is stored yet, the observer itself starts the
        // first fetch.
        loadMyDetail();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow, enabled in initToolbar, behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // request code used by MyActivity.launchWithRequestCode
        if (requestCode == MyActivity.REQUEST_CODE) {
            // EditProfileActivity saves on the server only, so the stored details are refetched.
            if (resultCode == RESULT_OK) {
                mRefreshLayout.setRefreshing(true);
                getMyDetail();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRefresh() {
        // The swipe gesture has already shown the spinner; getMyDetail's callbacks turn it off.
        getMyDetail();
    }

    @Override
    public void onClick(View view) {
        if (view == mTextViewEdit) {
            // Started for a result so that onActivityResult can refetch after a save.
            MyActivity.launchWithRequestCode(this, EditProfileActivity.class);
        } else if (view == mTextViewChangePass) {
            // Shown through the support fragment manager under the tag change_pass.
            new ChangePassDialogFragment().show(getSupportFragmentManager(), "change_pass");
        }
    }

    private void initObjects() {
        mToolbar = findViewById(R.id.toolbar);
        mRefreshLayout = findViewById(R.id.refresh);

        mTextViewCustomerNo = findViewById(R.id.txt_customer_no);
        mTextViewName = findViewById(R.id.txt_name);
        mTextViewCustomerExecutive = findViewById(R.id.txt_customer_executive);
        mTextViewCustomerManager = findViewById(R.id.txt_customer_manager);
        mTextViewAddress = findViewById(R.id.txt_address);
        mTextViewMobile = findViewById(R.id.txt_mobile);
        mTextViewTel = findViewById(R.id.txt_tel);
        mTextViewFax = findViewById(R.id.txt_fax);
        mTextViewEmail = findViewById(R.id.txt_email);
        mTextViewEdit = findViewById(R.id.txt_edit);
        mTextViewChangePass = findViewById(R.id.txt_change_pass);

        mContext = this;

        mPreference = new MyPreference(mContext);
    }

    private void initCallbacks() {
        mTextViewEdit.setOnClickListener(this);
        mTextViewChangePass.setOnClickListener(this);
    }

    private void initToolbar() {
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initRefresh() {
        mRefreshLayout.setColorSchemeResources(R.color.primary);
        mRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * Observes the record of the customer number held in preferences. A previous observer is
     * dropped first, so a record stored under another number cannot make it fetch again and again.
     */
    private void loadMyDetail() {
        if (mMyDetail != null) {
            mMyDetail.removeObservers(this);
        }
        // Kept in a field so that getMyDetail can compare it with the number the server returns.
        mCustomerNo = mPreference.getCustomerNo();
        mMyDetail = AppDatabase.getAppDatabase(mContext).customerDao().getMyDetail(mCustomerNo);
        // Bound to this activity's lifecycle, so it stops delivering once the activity is
        // destroyed.
        mMyDetail.observe(this, myDetail -> {
            if (myDetail != null) {
                // The number is turned to text directly; the string fields go through
                // MyParser.parseNull.
                mTextViewCustomerNo.setText(String.valueOf(myDetail.getCustomerNo()));
                mTextViewName.setText(MyParser.parseNull(myDetail.getName()));
                mTextViewCustomerExecutive.setText(MyParser.parseNull(myDetail.getCustomerExecutive()));
                mTextViewCustomerManager.setText(MyParser.parseNull(myDetail.getCustomerManager()));
                mTextViewAddress.setText(MyParser.parseNull(parseAddress(myDetail)));
                mTextViewMobile.setText(MyParser.parseNull(myDetail.getMobile()));
                mTextViewTel.setText(MyParser.parseNull(myDetail.getTel()));
                mTextViewFax.setText(MyParser.parseNull(myDetail.getFax()));
                mTextViewEmail.setText(MyParser.parseNull(myDetail.getEmail()));
            } else {
                // A null record means nothing is stored for this number, so the spinner is shown
                // by hand and a fetch begins; its insert then wakes this observer with data.
                mRefreshLayout.setRefreshing(true);
                getMyDetail();
            }
        });
    }

    /**
     * House number, streets, city and pin code joined with commas, skipping blank parts. Region
     * and country are ids, not names, so they are left out.
     */
    private String parseAddress(MyDetail myDetail) {
        StringBuilder builder = new StringBuilder();
        for (String part : new String[]{myDetail.getHouseNo(), myDetail.getStreet1(), myDetail.getStreet2(),
                myDetail.getStreet3(), myDetail.getCity(), myDetail.getPin()}) {
            // Null, empty and whitespace-only parts are skipped; for example house "12", street1 "
            // ", street2 null and city " Town " give "12, Town".
            if (part != null && !part.trim().isEmpty()) {
                // A separator goes in only once the builder holds something, so the result never
                // starts with a comma; each part is trimmed before it is added.
                builder.append(builder.length() > 0 ? ", " : "").append(part.trim());
            }
        }
        return builder.toString();
    }

    private void getMyDetail() {
        // The token is sent as a plain-text request body, and Retrofit runs the callback on the
        // main thread, so it may touch views directly.
        ApiClient.getApiService().getMyDetails(RequestBody.create(MediaType.parse("text/plain"), mPreference.getToken())).enqueue(new Callback<MyDetail>() {
            @Override
            public void onResponse(Call<MyDetail> call, Response<MyDetail> response) {
                // The spinner is stopped on both the success and the error reply, and again in
                // onFailure.
                mRefreshLayout.setRefreshing(false);
                MyDetail myDetail = response.body();
                if (response.isSuccessful() && myDetail != null) {
                    // The observer is keyed by the number it was made with, which another screen
                    // may since have stored, so a different number needs a new observer.
                    mPreference.setCustomerNo(myDetail.getCustomerNo());
                    // The insert runs off the main thread; the screen is updated by the observer,
                    // not here.
                    new UpdateMyDetailTask(myDetail).execute();
                    // Example: the screen is watching 12 and the server returns 57; the observer
                    // for 12 would never see the insert, so loadMyDetail reads 57 from preferences
                    // and subscribes again.
                    if (myDetail.getCustomerNo() != mCustomerNo) {
                        loadMyDetail();
                    }
                } else ErrorHandler.parseError(mContext, response);
            }

            @Override
            public void onFailure(Call<MyDetail> call, Throwable t) {
                mRefreshLayout.setRefreshing(false);
                // Network and parsing failures show the throwable's message as a toast.
                ToastBuilder.build(mContext, t.getMessage());
            }
        });
    }

    /**
     * Inserts the details on a background thread; the observer in loadMyDetail redraws the screen.
     */
    private class UpdateMyDetailTask extends AsyncTask<Void, Void, Void> {

        /**
         * The record captured when the reply arrived, which the background insert writes.
         */
        private MyDetail mMyDetail;

        UpdateMyDetailTask(MyDetail myDetail) {
            mMyDetail = myDetail;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Runs on AsyncTask's background thread, which keeps the database write off the main
            // thread.
            AppDatabase.getAppDatabase(mContext).customerDao().insertMyDetail(mMyDetail);
            return null;
        }
    }
}
