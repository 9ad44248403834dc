/*
 * Form for raising a complaint: the user picks a project, its unit and a complaint nature, types a
 * description, then submits or cancels. The three spinners are filled from local-database
 * LiveData, and each list gets a placeholder at position 0, so position 0 means "nothing chosen".
 * When the cached detail, project names or natures are missing, getComplaints fetches all three
 * with the saved token and writes them back on background tasks. Submitting validates the choices,
 * posts them with the token, and on a body status of 200 finishes with RESULT_OK; cancel finishes
 * with RESULT_CANCELED.
 */
package in.garlarel.vgn;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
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
import in.garlarel.vgn.model.ComplaintNature;
import in.garlarel.vgn.model.Complaints;
import in.garlarel.vgn.model.CustomerDetail;
import in.garlarel.vgn.model.ProjectName;
import in.garlarel.vgn.model.ResponseData;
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

public class RaiseComplaintActivity extends AppCompatActivity implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemSelectedListener {

    private Toolbar mToolbar;
    private SwipeRefreshLayout mRefreshLayout;

    private RelativeLayout mLayoutRaiseComplaint;
    private TextView mTextViewCustomerNo;
    private TextView mTextViewName;
    private TextView mTextViewCustomerExecutive;
    private TextView mTextViewCustomerManager;
    private Spinner mProjectName;
    private Spinner mUnitNo;
    private Spinner mComplaintNature;
    private EditText mEditTextDesc;
    private TextView mTextViewCancel;
    private TextView mTextViewSubmit;
    private FrameLayout mLayoutLoading;

    private Context mContext;
    /**
     * Index 0 is always the placeholder once loaded, so a spinner position equals an index into
     * this list.
     */
    private List<ProjectName> mProjectNameList;
    private ArrayAdapter<ProjectName> mProjectNameArrayAdapter;
    /**
     * Holds at most two entries: the placeholder and the unit of the chosen project.
     */
    private List<String> mUnitNoList;
    private ArrayAdapter<String> mUnitNoArrayAdapter;
    private List<ComplaintNature> mComplaintNatureList;
    private ArrayAdapter<ComplaintNature> mComplaintNatureArrayAdapter;
    private MyPreference mPreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_raise_complaint);

        initObjects();
        initCallbacks();
        initToolbar();
        initRefresh();
        // Adapters must be attached before the load calls, whose observers only refill lists and
        // notify.
        initSpinner();
        loadCustomerDetail();
        // Loads the project names that feed the project spinner.
        loadRaiseComplaints();
        loadComplaintNature();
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
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Only the project spinner has this listener (set in initCallbacks); the check keeps other
        // spinners from rebuilding the unit list.
        if (parent == mProjectName) {
            mUnitNoList.clear();
            mUnitNoList.add("Select Unit No");
            // Example: picking position 2 gives units ["Select Unit No", unit of entry 2]; picking
            // the placeholder leaves only "Select Unit No", so no unit can be chosen.
            if (position > 0) mUnitNoList.add(mProjectNameList.get(position).getUnitName());
            mUnitNoArrayAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onClick(View v) {
        // The result code tells the launching screen whether a complaint was raised.
        if (v == mTextViewCancel) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (v == mTextViewSubmit) {
            processRaiseComplaint();
        }
    }

    @Override
    public void onRefresh() {
        getComplaints();
    }

    private void initObjects() {
        mToolbar = findViewById(R.id.toolbar);
        mRefreshLayout = findViewById(R.id.refresh);

        mLayoutRaiseComplaint = findViewById(R.id.raise_complaint);
        mTextViewCustomerNo = findViewById(R.id.txt_customer_no);
        mTextViewName = findViewById(R.id.txt_name);
        mTextViewCustomerExecutive = findViewById(R.id.txt_customer_executive);
        mTextViewCustomerManager = findViewById(R.id.txt_customer_manager);
        mProjectName = findViewById(R.id.project_name);
        mUnitNo = findViewById(R.id.unit_no);
        mComplaintNature = findViewById(R.id.complaint_nature);
        mEditTextDesc = findViewById(R.id.input_desc);
        mTextViewCancel = findViewById(R.id.txt_cancel);
        mTextViewSubmit = findViewById(R.id.txt_submit);
        mLayoutLoading = findViewById(R.id.loading);

        mContext = this;
        mProjectNameList = new ArrayList<>();
        mUnitNoList = new ArrayList<>();
        mComplaintNatureList = new ArrayList<>();
        // Each adapter wraps its list directly, so clear/addAll followed by notifyDataSetChanged
        // is what updates the spinners.
        mProjectNameArrayAdapter = new ArrayAdapter<>(this, R.layout.item_spinner, mProjectNameList);
        mUnitNoArrayAdapter = new ArrayAdapter<>(this, R.layout.item_spinner, mUnitNoList);
        mComplaintNatureArrayAdapter = new ArrayAdapter<>(this, R.layout.item_spinner, mComplaintNatureList);
        mPreference = new MyPreference(mContext);
    }

    private void initCallbacks() {
        mProjectName.setOnItemSelectedListener(this);
        mTextViewCancel.setOnClickListener(this);
        mTextViewSubmit.setOnClickListener(this);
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

    private void initSpinner() {
        mProjectNameArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mProjectName.setAdapter(mProjectNameArrayAdapter);
        mUnitNoArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mUnitNo.setAdapter(mUnitNoArrayAdapter);
        mComplaintNatureArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mComplaintNature.setAdapter(mComplaintNatureArrayAdapter);
    }

    private void loadCustomerDetail() {
        AppDatabase.getAppDatabase(mContext).customerDao().getCustomerDetail(mPreference.getCustomerNo())
                .observe(this, customerDetail -> {
                    if (customerDetail != null) {
                        mTextViewCustomerNo.setText(MyParser.parseNull(String.valueOf(customerDetail.getCustomerNo())));
                        mTextViewName.setText(MyParser.parseNull(customerDetail.getName()));
                        mTextViewCustomerExecutive.setText(MyParser.parseNull(customerDetail.getCustomerExecutive()));
                        mTextViewCustomerManager.setText(MyParser.parseNull(customerDetail.getCustomerManager()));
                    } else {
                        // No cached detail, so show the spinner and fetch. Each of the three
                        // loaders can start its own request when its cache is empty.
                        mRefreshLayout.setRefreshing(true);
                        getComplaints();
                    }
                });
    }

    private void loadRaiseComplaints() {
        AppDatabase.getAppDatabase(mContext).customerDao().getProjectNames(mPreference.getCustomerNo())
                .observe(this, projectNameList -> {
                    if (projectNameList != null && !projectNameList.isEmpty()) {
                        mProjectNameList.clear();
                        // The placeholder has zero project ids; validateInput rejects it by
                        // spinner position, not by its values.
                        mProjectNameList.add(new ProjectName(0, 0, "Select Project Name",
                                null, null));
                        mProjectNameList.addAll(projectNameList);
                        mProjectNameArrayAdapter.notifyDataSetChanged();
                    } else {
                        mRefreshLayout.setRefreshing(true);
                        getComplaints();
                    }
                });
    }

    private void loadComplaintNature() {
        AppDatabase.getAppDatabase(mContext).customerDao().getComplaintNature()
                .observe(this, complaintNatureList -> {
                    if (complaintNatureList != null && !complaintNatureList.isEmpty()) {
                        // The form appears only once complaint natures are cached, since that
                        // spinner cannot be filled without them.
                        mLayoutRaiseComplaint.setVisibility(View.VISIBLE);
                        mComplaintNatureList.clear();
                        mComplaintNatureList.add(new ComplaintNature(0, "Select Nature of Complaint"));
                        mComplaintNatureList.addAll(complaintNatureList);
                        mComplaintNatureArrayAdapter.notifyDataSetChanged();
                    } else {
                        mRefreshLayout.setRefreshing(true);
                        getComplaints();
                    }
                });
    }

    private void processRaiseComplaint() {
        // At position 0 this yields "0" from the placeholder, which is not empty. This is why
        // validateInput also checks the spinner position. With no projects listed yet the spinner
        // has no position at all, so this is empty.
        String projectCode = mProjectNameList.isEmpty() ? "" : String.valueOf(mProjectNameList.get(mProjectName.getSelectedItemPosition()).getProjectId());
        // The unit id comes from the chosen project entry, because the unit list holds only that
        // project's unit name at index 1. Example: project at position 3 and unit at position 1
        // send entry 3's unit id.
        String unitNo = mUnitNo.getSelectedItemPosition() > 0 ? mProjectNameList.get(mProjectName.getSelectedItemPosition()).getUnitId() : "";
        // The placeholder's noc is its non-empty label, so validateInput also checks the spinner
        // position to reject it.
        String complaintNature = mComplaintNatureList.get(mComplaintNature.getSelectedItemPosition()).getNoc();
        String complaintDesc = mEditTextDesc.getText().toString().trim();

        boolean isValid = validateInput(projectCode, unitNo, complaintNature, complaintDesc);
        if (isValid) {
            Map<String, RequestBody> requestBodyMap = new HashMap<>();
            // Every field goes as a text/plain part under the form name the server reads; the
            // token travels as "key".
            requestBodyMap.put("key", RequestBody.create(MediaType.parse("text/plain"), mPreference.getToken()));
            requestBodyMap.put("complaintprojectplantcode", RequestBody.create(MediaType.parse("text/plain"), projectCode));
            requestBodyMap.put("complaintunit", RequestBody.create(MediaType.parse("text/plain"), unitNo));
            requestBodyMap.put("complaintnature", RequestBody.create(MediaType.parse("text/plain"), complaintNature));
            requestBodyMap.put("desccomp", RequestBody.create(MediaType.parse("text/plain"), complaintDesc));

            // The loading overlay stays up until either callback of raiseComplaint hides it.
            setLoading(true);
            raiseComplaint(requestBodyMap);
        }
    }

    private boolean validateInput(String projectCode, String unitNo, String complaintNature, String complaintDesc) {
        // Checks run in form order, and the first failure shows its message and stops the rest.
        if (projectCode == null || projectCode.isEmpty() || mProjectName.getSelectedItemPosition() == 0) {
            ToastBuilder.build(mContext, "Please select project name");
            return false;
        }

        if (unitNo == null || unitNo.isEmpty() || mUnitNo.getSelectedItemPosition() == 0) {
            ToastBuilder.build(mContext, "Please select unit no");
            return false;
        }

        if (complaintNature == null || complaintNature.isEmpty() || mComplaintNature.getSelectedItemPosition() == 0) {
            ToastBuilder.build(mContext, "Please select nature of complaint");
            return false;
        }

        // The text was trimmed in processRaiseComplaint, so whitespace alone counts as empty; the
        // error shows on the field, not as a toast.
        if (complaintDesc.isEmpty()) {
            mEditTextDesc.setError(getString(R.string.error_empty));
            return false;
        }

        return true;
    }

    private void raiseComplaint(Map<String, RequestBody> requestBodyMap) {
        ApiClient.getApiService().raiseComplaint(requestBodyMap).enqueue(new Callback<ResponseData>() {
            @Override
            public void onResponse(@NonNull Call<ResponseData> call, @NonNull Response<ResponseData> response) {
                // Hidden on any response so the form can be used again after an error.
                setLoading(false);
                ResponseData responseData = response.body();

                // Process data if response is successful & data not null
                if (response.isSuccessful() && responseData != null) {
                    int statusCode = responseData.getStatusCode();
                    // Both HTTP success and a body status of 200 are needed; other body codes go
                    // to ErrorHandler with the server's error text.
                    if (statusCode == 200) {
                        ToastBuilder.build(mContext, responseData.getSuccess());
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        // Handle error code
                        ErrorHandler.processError(mContext, statusCode, responseData.getError());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseData> call, @NonNull Throwable t) {
                setLoading(false);

                ToastBuilder.build(mContext, getString(R.string.error_unexpected));
            }
        });
    }

    private void getComplaints() {
        RequestBody keyBody = RequestBody.create(MediaType.parse("text/plain"), mPreference.getToken());
        ApiClient.getApiService().getRaiseComplaints(keyBody).enqueue(new Callback<Complaints>() {
            @Override
            public void onResponse(@NonNull Call<Complaints> call, @NonNull Response<Complaints> response) {
                mRefreshLayout.setRefreshing(false);

                Complaints complaints = response.body();

                // Process data if response is successful & data not null
                if (response.isSuccessful() && complaints != null) {
                    // Three independent background writes; each observer updates when its own
                    // table's data arrives.
                    new UpdateCustomerDetailTask(complaints.getCustomerDetail()).execute();
                    new UpdateProjectNameListTask(complaints.getProjectNameList()).execute();
                    new UpdateComplaintNatureListTask(complaints.getComplaintNatureList()).execute();
                }
            }

            @Override
            public void onFailure(@NonNull Call<Complaints> call, @NonNull Throwable t) {
                mRefreshLayout.setRefreshing(false);

                ToastBuilder.build(mContext, getString(R.string.error_unexpected));
            }
        });
    }

    private class UpdateCustomerDetailTask extends AsyncTask<Void, Void, Void> {

        private CustomerDetail mCustomerDetail;

        UpdateCustomerDetailTask(CustomerDetail customerDetail) {
            mCustomerDetail = customerDetail;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            AppDatabase.getAppDatabase(mContext).customerDao().insertCustomerDetail(mCustomerDetail);
            return null;
        }
    }

    private class UpdateProjectNameListTask extends AsyncTask<Void, Void, Void> {

        private List<ProjectName> projectNameList;

        UpdateProjectNameListTask(List<ProjectName> projectNameList) {
            this.projectNameList = projectNameList;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            AppDatabase.getAppDatabase(mContext).customerDao().insertProjectNameList(projectNameList);
            return null;
        }
    }

    private class UpdateComplaintNatureListTask extends AsyncTask<Void, Void, Void> {

        private List<ComplaintNature> complaintNatureList;

        UpdateComplaintNatureListTask(List<ComplaintNature> complaintNatureList) {
            this.complaintNatureList = complaintNatureList;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Rebuilds each nature with its 1-based position as the first value and only its noc
            // kept. Example: server list [X, Y] is stored as (1, X), (2, Y); the in-memory
            // placeholder uses 0. A null list stores an empty list.
            List<ComplaintNature> insertList = new ArrayList<>();
            if (complaintNatureList != null) {
                for (int i = 0; i < complaintNatureList.size(); i++) {
                    insertList.add(new ComplaintNature(i + 1, complaintNatureList.get(i).getNoc()));
                }
            }
            AppDatabase.getAppDatabase(mContext).customerDao().insertComplaintNatureList(insertList);
            return null;
        }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden overlay takes no space in the layout.
     */
    private void setLoading(boolean isLoading) {
        mLayoutLoading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }
}
