/*
 * Shows the signed-in customer's details and a form for referring a friend to a project, and sends
 * the referral to the server. Customer details and projects are read from the local database
 * through observed queries bound to the activity lifecycle. When no projects are stored, or on
 * pull-to-refresh, the list is fetched from the server and written back to the database on
 * background tasks. Those writes make the observers fire again and fill the screen. A valid
 * referral is posted as a map of plain-text bodies, and a 200 status in the response closes the
 * screen.
 */
package in.garlarel.vgn;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.garlarel.vgn.api.ApiClient;
import in.garlarel.vgn.api.ErrorHandler;
import in.garlarel.vgn.app.MyPreference;
import in.garlarel.vgn.app.ToastBuilder;
import in.garlarel.vgn.db.AppDatabase;
import in.garlarel.vgn.model.CustomerDetail;
import in.garlarel.vgn.model.ProjectList;
import in.garlarel.vgn.model.ResponseData;
import in.garlarel.vgn.model.VgnProject;
import in.garlarel.vgn.util.MyParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReferFriendActivity extends AppCompatActivity implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener {

    private Toolbar mToolbar;
    private SwipeRefreshLayout mRefreshLayout;
    private LinearLayout mLayoutReferFriend;
    private TextView mTextViewCustomerNo;
    private TextView mTextViewName;
    private TextView mTextViewCustomerExecutive;
    private TextView mTextViewCustomerManager;
    private EditText mEditTextName;
    private EditText mEditTextMobile;
    private EditText mEditTextEmail;
    /**
     * Backing list of the spinner adapter; after loading, index 0 is a placeholder, so a spinner
     * position is also an index into this list.
     */
    private List<VgnProject> mVgnProjectList;
    /**
     * Wraps mVgnProjectList itself, so changes to that list appear in the spinner after
     * notifyDataSetChanged.
     */
    private ArrayAdapter<VgnProject> mProjectArrayAdapter;
    private Spinner mInterestedProject;
    private TextView mTextViewRefer;
    private FrameLayout mLayoutLoading;
    private Context mContext;
    private MyPreference mPreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer_friend);

        // initObjects must run first because every later step uses the views, adapter and
        // preference it creates.
        initObjects();
        initCallbacks();
        initToolbar();
        initSpinner();
        initRefresh();
        loadCustomerDetail();
        loadProjectList();
    }


    /***************************************************************
     * Overridden methods
     ***************************************************************/

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home item is the toolbar's up arrow, which initToolbar turns on.
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == mTextViewRefer) {
            processRefer();
        }
    }

    @Override
    public void onRefresh() {
        // Only fetches from the server; the spinner is refilled when the resulting database writes
        // trigger the observer set up in loadProjectList.
        getProjectList();
    }

    /***************************************************************
     * Initialization
     ***************************************************************/

    private void initObjects() {
        mToolbar = findViewById(R.id.toolbar);
        mRefreshLayout = findViewById(R.id.refresh);
        mLayoutReferFriend = findViewById(R.id.refer_friend);
        mTextViewCustomerNo = findViewById(R.id.txt_customer_no);
        mTextViewName = findViewById(R.id.txt_name);
        mTextViewCustomerExecutive = findViewById(R.id.txt_customer_executive);
        mTextViewCustomerManager = findViewById(R.id.txt_customer_manager);
        mEditTextName = findViewById(R.id.input_name);
        mEditTextMobile = findViewById(R.id.input_mobile);
        mEditTextEmail = findViewById(R.id.input_email);
        mInterestedProject = findViewById(R.id.interested_project);
        mTextViewRefer = findViewById(R.id.txt_refer);
        mLayoutLoading = findViewById(R.id.loading);
        mContext = ReferFriendActivity.this;
        mVgnProjectList = new ArrayList<>();
        // The spinner shows mVgnProjectList through this adapter, with R.layout.item_spinner for
        // the closed view.
        mProjectArrayAdapter = new ArrayAdapter<>(mContext, R.layout.item_spinner, mVgnProjectList);
        mPreference = new MyPreference(mContext);
    }

    private void initCallbacks() {
        mTextViewRefer.setOnClickListener(this);
    }

    private void initToolbar() {
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            // The default title is hidden while the up arrow stays visible.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initSpinner() {
        mProjectArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mInterestedProject.setAdapter(mProjectArrayAdapter);
    }

    private void initRefresh() {
        mRefreshLayout.setColorSchemeResources(R.color.primary);
        mRefreshLayout.setOnRefreshListener(this);
    }

    private void loadCustomerDetail() {
        // The customer number stored in preferences selects the row; the observer runs again
        // whenever that row changes, such as after UpdateCustomerDetailTask writes it.
        AppDatabase.getAppDatabase(mContext).customerDao().getCustomerDetail(mPreference.getCustomerNo())
                .observe(this, customerDetail -> {
                    // A null result leaves the text views as they are.
                    if (customerDetail != null) {
                        mTextViewCustomerNo.setText(MyParser.parseNull(String.valueOf(customerDetail.getCustomerNo())));
                        mTextViewName.setText(MyParser.parseNull(customerDetail.getName()));
                        mTextViewCustomerExecutive.setText(MyParser.parseNull(customerDetail.getCustomerExecutive()));
                        mTextViewCustomerManager.setText(MyParser.parseNull(customerDetail.getCustomerManager()));
                    }
                });
    }

    private void loadProjectList() {
        // With no stored projects, this fetches from the server; once UpdateVgnProjectListTask
        // inserts the result, this observer fires again with a non-empty list and takes the first
        // branch.
        AppDatabase.getAppDatabase(mContext).customerDao().getProjects().observe(this, vgnProjectList -> {
            if (vgnProjectList != null && !vgnProjectList.isEmpty()) {
                // The form is made visible here, once at least one project is available.
                mLayoutReferFriend.setVisibility(View.VISIBLE);
                mVgnProjectList.clear();
                // The placeholder has an empty id, which validateInput rejects along with position
                // 0.
                mVgnProjectList.add(new VgnProject("", "Select Interested Project"));
                mVgnProjectList.addAll(vgnProjectList);
                mProjectArrayAdapter.notifyDataSetChanged();
            } else {
                // setRefreshing(true) only shows the indicator and does not call onRefresh, so the
                // fetch is started directly.
                mRefreshLayout.setRefreshing(true);
                getProjectList();
            }
        });
    }

    /***************************************************************
     * Custom Methods
     ***************************************************************/

    private void processRefer() {
        String name = mEditTextName.getText().toString().trim();
        String mobile = mEditTextMobile.getText().toString().trim();
        String email = mEditTextEmail.getText().toString().trim();
        // The selected position indexes straight into the adapter's list; position 0 gives the
        // placeholder's empty id.
        String interestedProject = mVgnProjectList.get(mInterestedProject.getSelectedItemPosition()).getProjectId();

        // Nothing is sent unless every field passes; validateInput has already marked the first
        // failing field.
        if (validateInput(name, mobile, email, interestedProject)) {
            Map<String, RequestBody> request = new HashMap<>();
            // Every part is plain text; the stored token goes under the key field beside the form
            // values.
            request.put("key", RequestBody.create(MediaType.parse("text/plain"), mPreference.getToken()));
            request.put("name", RequestBody.create(MediaType.parse("text/plain"), name));
            request.put("mobileno", RequestBody.create(MediaType.parse("text/plain"), mobile));
            request.put("emailid", RequestBody.create(MediaType.parse("text/plain"), email));
            request.put("intrestedproject", RequestBody.create(MediaType.parse("text/plain"), interestedProject));
            // The loading overlay covers the form until one of the callbacks in refer hides it.
            setLoading(true);
            refer(request);
        }
    }

    /**
     * Checks run in order and stop at the first failure, so at most one field shows an error. The
     * mobile number only needs 10 or more characters after trimming: "98765" fails as invalid,
     * while any 10-character text passes. The email only has to be non-empty.
     */
    private boolean validateInput(String name, String mobile, String email, String interestedProject) {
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

        // Position 0 is the placeholder; a project whose id is null or empty is refused as well.
        if (interestedProject == null || interestedProject.isEmpty() || mInterestedProject.getSelectedItemPosition() == 0) {
            ToastBuilder.build(mContext, "Please select interested project");
            return false;
        }
        return true;
    }

    private void refer(Map<String, RequestBody> request) {
        // The call runs asynchronously; Retrofit on Android delivers both callbacks on the main
        // thread, so they can touch views.
        ApiClient.getApiService().referFriend(request).enqueue(new Callback<ResponseData>() {
            @Override
            public void onResponse(@NonNull Call<ResponseData> call, @NonNull Response<ResponseData> response) {
                setLoading(false);
                ResponseData apiResponse = response.body();
                // An unsuccessful HTTP response or an empty body hides the overlay and shows
                // nothing else.
                if (response.isSuccessful() && apiResponse != null) {
                    int status = apiResponse.getStatusCode();
                    // This status is a field in the response body, separate from the HTTP status
                    // checked above.
                    if (status == 200) {
                        ToastBuilder.build(mContext, "Friend referred");
                        // On success the activity closes, so nothing on this screen needs
                        // resetting.
                        finish();
                    } else {
                        // Any other body status, with its error, goes to ErrorHandler.
                        ErrorHandler.processError(mContext, status, apiResponse.getError());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseData> call, @NonNull Throwable t) {
                setLoading(false);
                ToastBuilder.build(mContext, t.getMessage());
            }
        });
    }

    private void getProjectList() {
        // The token is the only value sent for this request.
        ApiClient.getApiService()
                .getProjectList(RequestBody.create(MediaType.parse("text/plain"), mPreference.getToken()))
                .enqueue(new Callback<ProjectList>() {
            @Override
            public void onResponse(@NonNull Call<ProjectList> call, @NonNull Response<ProjectList> response) {
                // The indicator stops on every response, including unsuccessful ones.
                mRefreshLayout.setRefreshing(false);
                ProjectList projectList = response.body();
                if (response.isSuccessful() && projectList != null) {
                    // Both writes run on background threads; when they finish, the observers in
                    // loadCustomerDetail and loadProjectList refresh the screen.
                    new UpdateCustomerDetailTask(projectList.getCustomerDetail()).execute();
                    new UpdateVgnProjectListTask(projectList.getVgnProjectList()).execute();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ProjectList> call, @NonNull Throwable t) {
                mRefreshLayout.setRefreshing(false);
                ToastBuilder.build(mContext, t.getMessage());
            }
        });
    }

    /**************************************************************
     * Loading View
     **************************************************************/

    private void setLoading(boolean isLoading) {
        // GONE rather than INVISIBLE, so the hidden overlay takes no space in the layout.
        mLayoutLoading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    /********************************************
     * Database Operations
     ********************************************/

    private class UpdateCustomerDetailTask extends AsyncTask<Void, Void, Void> {
        /**
         * The detail from the server response, stored in the database by doInBackground.
         */
        private CustomerDetail mCustomerDetail;

        UpdateCustomerDetailTask(CustomerDetail customerDetail) {
            mCustomerDetail = customerDetail;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Runs off the main thread; the activity's customer observer picks up the stored row.
            AppDatabase.getAppDatabase(mContext).customerDao().insertCustomerDetail(mCustomerDetail);
            return null;
        }
    }

    /**
     * Stores the fetched project list off the main thread; the stored rows reach the spinner
     * through the observer in loadProjectList.
     */
    private class UpdateVgnProjectListTask extends AsyncTask<Void, Void, Void> {
        private List<VgnProject> mVgnProjectList;

        UpdateVgnProjectListTask(List<VgnProject> vgnProjectList) {
            mVgnProjectList = vgnProjectList;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            AppDatabase.getAppDatabase(mContext).customerDao().insertProjectList(mVgnProjectList);
            return null;
        }
    }
}
