/*
 * A screen where a customer picks a project and unit and builds a list of snag descriptions to
 * submit. Customer details and project names come from local database LiveData keyed by the
 * customer number in preferences. When either is empty, getSnagDetail fetches both, stores them
 * through background tasks and the preference, and the database writes fire the observers again.
 * Snags are added or edited through SnagDialogFragment, which reports back to onSnagSubmit. Row
 * edit and delete arrive from InspectionSnagAdapter. Submit validates the selections and the list,
 * then posts one multipart map and returns RESULT_OK on success.
 */
package in.garlarel.vgn;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.garlarel.vgn.adapter.InspectionSnagAdapter;
import in.garlarel.vgn.api.ApiClient;
import in.garlarel.vgn.api.ErrorHandler;
import in.garlarel.vgn.app.MyPreference;
import in.garlarel.vgn.app.ToastBuilder;
import in.garlarel.vgn.callback.InspectionSnagCallback;
import in.garlarel.vgn.callback.SnagCallback;
import in.garlarel.vgn.db.AppDatabase;
import in.garlarel.vgn.model.CustomerDetail;
import in.garlarel.vgn.model.ProjectName;
import in.garlarel.vgn.model.ResponseData;
import in.garlarel.vgn.model.SnagDetail;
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

/**
 * The activity is itself the listener for its buttons, the project spinner, adapter row actions,
 * dialog results and pull-to-refresh.
 */
public class AddInspectionSnagActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener, InspectionSnagCallback, SnagCallback, SwipeRefreshLayout.OnRefreshListener {
    private Context mContext;
    private MyPreference mPreference;

    private Toolbar mToolbar;
    private SwipeRefreshLayout mRefreshLayout;
    private LinearLayout mLayoutInspectionSnag;
    private TextView mTextViewCustomerNo;
    private TextView mTextViewName;
    private TextView mTextViewCustomerExecutive;
    private TextView mTextViewCustomerManager;
    private Spinner mProjectName;
    private ArrayAdapter<ProjectName> mProjectNameArrayAdapter;
    private List<ProjectName> mProjectNameList;
    private Spinner mUnitNo;
    private ArrayAdapter<String> mUnitNoArrayAdapter;
    private List<String> mUnitNoList;
    private RecyclerView mViewSnags;
    private InspectionSnagAdapter mSnagAdapter;
    private List<String> mSnagList;
    private TextView mTextViewAddSnag;
    private TextView mTextViewCancel;
    private TextView mTextViewSubmit;
    private FrameLayout mLayoutLoading;
    /**
     * Both LiveData references are kept so their observers can be removed before rebinding to
     * another customer number.
     */
    private LiveData<CustomerDetail> mCustomerDetail;
    private LiveData<List<ProjectName>> mProjectNames;
    /**
     * The customer number the current observers are bound to. A fetched record is compared against
     * it.
     */
    private int mCustomerNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_inspection_snag);
        initObjects();
        initCallbacks();
        initToolbar();
        initRecyclerView();
        initRefresh();
        initSpinner();
        loadCustomerDetail();
        loadInspectionSnag();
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
        // Rebuilds the unit list as the placeholder plus the single unit of the chosen project.
        // Choosing project position 2 gives ["Select Unit No", unit name of mProjectNameList entry
        // 2]. Choosing the placeholder leaves only "Select Unit No".
        if (parent == mProjectName) {
            mUnitNoList.clear();
            mUnitNoList.add("Select Unit No");
            if (position > 0)
                mUnitNoList.add(mProjectNameList.get(position).getUnitName());
            mUnitNoArrayAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onClick(View view) {
        if (view == mTextViewAddSnag) {
            // Caps the list at 50 snags. Position -1 tells onSnagSubmit to append instead of edit.
            if (mSnagList.size() < 50) {
                SnagDialogFragment snagDialog = SnagDialogFragment.newInstance(-1, null);
                snagDialog.show(getSupportFragmentManager(), "snag");
            } else {
                ToastBuilder.build(mContext, "You can't add any more snags");
            }
        } else if (view == mTextViewCancel) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (view == mTextViewSubmit) {
            processAddSnag();
        }
    }

    @Override
    public void onRefresh() {
        getSnagDetail();
    }

    @Override
    public void onEditClick(int position) {
        // Passes the row's position and current text, so the dialog's result replaces that entry.
        SnagDialogFragment snagDialog = SnagDialogFragment.newInstance(position, mSnagList.get(position));
        snagDialog.show(getSupportFragmentManager(), "snag");
    }

    @Override
    public void onDeleteClick(int position) {
        // Positions come from the adapter and index mSnagList directly, since the adapter was
        // built on this same list.
        mSnagList.remove(position);
        mSnagAdapter.notifyItemRemoved(position);
    }

    @Override
    public void onSnagSubmit(int position, String desc) {
        // A non-negative position edits an existing snag in place. A negative one comes from the
        // add button and appends. One past the list (a dialog restored after the screen was
        // recreated) touches nothing.
        if (position >= mSnagList.size()) return;
        if (position >= 0) {
            mSnagList.set(position, desc);
            mSnagAdapter.notifyItemChanged(position);
        } else {
            mSnagList.add(desc);
            mSnagAdapter.notifyDataSetChanged();
        }
    }

    private void initObjects() {
        mToolbar = findViewById(R.id.toolbar);
        mRefreshLayout = findViewById(R.id.refresh);
        mLayoutInspectionSnag = findViewById(R.id.update_snag);
        mTextViewCustomerNo = findViewById(R.id.txt_customer_no);
        mTextViewName = findViewById(R.id.txt_name);
        mTextViewCustomerExecutive = findViewById(R.id.txt_customer_executive);
        mTextViewCustomerManager = findViewById(R.id.txt_customer_manager);
        mProjectName = findViewById(R.id.project_name);
        mUnitNo = findViewById(R.id.unit_no);
        mViewSnags = findViewById(R.id.snags);
        mTextViewAddSnag = findViewById(R.id.txt_add_snag);
        mTextViewCancel = findViewById(R.id.txt_cancel);
        mTextViewSubmit = findViewById(R.id.txt_submit);
        mLayoutLoading = findViewById(R.id.loading);
        mContext = this;
        mProjectNameList = new ArrayList<>();
        mUnitNoList = new ArrayList<>();
        mSnagList = new ArrayList<>();
        // Each adapter wraps the list field it is given, so code below changes the list and then
        // calls notify to refresh the view.
        mProjectNameArrayAdapter = new ArrayAdapter<>(this, R.layout.item_spinner, mProjectNameList);
        mUnitNoArrayAdapter = new ArrayAdapter<>(this, R.layout.item_spinner, mUnitNoList);
        mSnagAdapter = new InspectionSnagAdapter(mSnagList, this);
        mPreference = new MyPreference(mContext);
    }

    private void initCallbacks() {
        mProjectName.setOnItemSelectedListener(this);
        mTextViewAddSnag.setOnClickListener(this);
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

    private void initRecyclerView() {
        mViewSnags.setLayoutManager(new LinearLayoutManager(mContext));
        mViewSnags.setAdapter(mSnagAdapter);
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
    }

    /**
     * Each observer is keyed by the stored customer number. If a cache is empty, it starts a
     * network fetch. That fetch writes to the database, which fires the observers again; if it
     * stores another customer number, both observers are made again for that number.
     */
    private void loadCustomerDetail() {
        // Removes the observer from the previous query so a customer number that has been replaced
        // no longer drives the UI.
        if (mCustomerDetail != null) mCustomerDetail.removeObservers(this);
        mCustomerNo = mPreference.getCustomerNo();
        mCustomerDetail = AppDatabase.getAppDatabase(mContext).customerDao().getCustomerDetail(mCustomerNo);
        mCustomerDetail.observe(this, customerDetail -> {
            if (customerDetail != null) {
                mTextViewCustomerNo.setText(MyParser.parseNull(String.valueOf(customerDetail.getCustomerNo())));
                mTextViewName.setText(MyParser.parseNull(customerDetail.getName()));
                mTextViewCustomerExecutive.setText(MyParser.parseNull(customerDetail.getCustomerExecutive()));
                mTextViewCustomerManager.setText(MyParser.parseNull(customerDetail.getCustomerManager()));
            } else {
                // Both this observer and the project-name observer call getSnagDetail on an empty
                // cache, so the first open can start two requests.
                mRefreshLayout.setRefreshing(true);
                getSnagDetail();
            }
        });
    }

    private void loadInspectionSnag() {
        if (mProjectNames != null) mProjectNames.removeObservers(this);
        mProjectNames = AppDatabase.getAppDatabase(mContext).customerDao().getProjectNames(mPreference.getCustomerNo());
        mProjectNames.observe(this, projectNames -> {
            // An empty list counts as missing and triggers a fetch, just like null.
            if (projectNames != null && !projectNames.isEmpty()) {
                // The snag form is made visible only here, once project names exist.
                mLayoutInspectionSnag.setVisibility(View.VISIBLE);
                mProjectNameList.clear();
                // The placeholder sits at index 0, so spinner positions equal list indexes and
                // position 0 means nothing chosen.
                mProjectNameList.add(new ProjectName(0, 0, "Select Project Name", null, null));
                mProjectNameList.addAll(projectNames);
                mProjectNameArrayAdapter.notifyDataSetChanged();
            } else {
                mRefreshLayout.setRefreshing(true);
                getSnagDetail();
            }
        });
    }

    private void getSnagDetail() {
        // Sends the stored token as a plain-text request body. The reply carries both the customer
        // record and the project list.
        ApiClient.getApiService().getSnagDetail(RequestBody.create(MediaType.parse("text/plain"), mPreference.getToken())).enqueue(new Callback<SnagDetail>() {
            @Override
            public void onResponse(Call<SnagDetail> call, Response<SnagDetail> response) {
                mRefreshLayout.setRefreshing(false);
                SnagDetail snagDetail = response.body();
                if (response.isSuccessful() && snagDetail != null) {
                    if (snagDetail.getCustomerDetail() != null) {
                        // The number is saved before the comparison, so a reload reads the new
                        // number from preferences.
                        mPreference.setCustomerNo(snagDetail.getCustomerDetail().getCustomerNo());
                        new UpdateCustomerDetailTask(snagDetail.getCustomerDetail()).execute();
                        // If the server names a different customer, both observers are rebound to
                        // the new key. Otherwise the insert fires the existing observers.
                        if (snagDetail.getCustomerDetail().getCustomerNo() != mCustomerNo) {
                            loadCustomerDetail();
                            loadInspectionSnag();
                        }
                    }
                    // The project list is stored even when the response has no customer record.
                    if (snagDetail.getProjectNameList() != null)
                        new UpdateProjectNameListTask(snagDetail.getProjectNameList()).execute();
                }
            }

            @Override
            public void onFailure(Call<SnagDetail> call, Throwable t) {
                mRefreshLayout.setRefreshing(false);
                ToastBuilder.build(mContext, getString(R.string.error_unexpected));
            }
        });
    }

    private void processAddSnag() {
        // When the placeholder is selected, this still yields a non-empty id. validateInput
        // therefore also checks the spinner position.
        String projectId = String.valueOf(mProjectNameList.get(mProjectName.getSelectedItemPosition()).getProjectId());
        // The unit id is read from the selected project entry rather than the unit list, which
        // holds only a name. It is "" while the unit spinner shows its placeholder.
        String unitId = mUnitNo.getSelectedItemPosition() > 0 ? mProjectNameList.get(mProjectName.getSelectedItemPosition()).getUnitId() : "";
        if (validateInput(projectId, unitId)) {
            Map<String, RequestBody> params = new HashMap<>();
            params.put("key", RequestBody.create(MediaType.parse("text/plain"), mPreference.getToken()));
            params.put("projectid", RequestBody.create(MediaType.parse("text/plain"), projectId));
            params.put("unitno", RequestBody.create(MediaType.parse("text/plain"), unitId));
            // Each snag gets an indexed key: three snags give snag_desc[0], snag_desc[1] and
            // snag_desc[2].
            for (int i = 0; i < mSnagList.size(); i++)
                params.put("snag_desc[" + i + "]", RequestBody.create(MediaType.parse("text/plain"), mSnagList.get(i)));
            // The loading overlay stays until either callback of addSnag hides it.
            setLoading(true);
            addSnag(params);
        }
    }

    private boolean validateInput(String projectId, String unitId) {
        // Checks run in order: project, then unit, then snags. Only the first failure is shown.
        if (projectId == null || projectId.isEmpty() || mProjectName.getSelectedItemPosition() == 0) {
            ToastBuilder.build(mContext, "Please select project name");
            return false;
        } else if (unitId == null || unitId.isEmpty() || mUnitNo.getSelectedItemPosition() == 0) {
            ToastBuilder.build(mContext, "Please select unit no");
            return false;
        } else if (mSnagList.isEmpty()) {
            ToastBuilder.build(mContext, "Please add some snags");
            return false;
        }
        return true;
    }

    private void addSnag(Map<String, RequestBody> params) {
        ApiClient.getApiService().createSnag(params).enqueue(new Callback<ResponseData>() {
            @Override
            public void onResponse(Call<ResponseData> call, Response<ResponseData> response) {
                setLoading(false);
                ResponseData responseData = response.body();
                if (response.isSuccessful() && responseData != null) {
                    int code = responseData.getStatusCode();
                    // Success is judged by the status code in the body, not by HTTP status. Other
                    // codes go to ErrorHandler and the screen stays open for another try.
                    if (code == 200) {
                        ToastBuilder.build(mContext, responseData.getSuccess());
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ErrorHandler.processError(mContext, code, responseData.getError());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseData> call, Throwable t) {
                setLoading(false);
                ToastBuilder.build(mContext, getString(R.string.error_unexpected));
            }
        });
    }

    private void setLoading(boolean isLoading) {
        mLayoutLoading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    /**
     * These tasks move database writes off the main thread. Their inserts fire the LiveData
     * observers set up in loadCustomerDetail and loadInspectionSnag.
     */
    private class UpdateCustomerDetailTask extends AsyncTask<Void, Void, Void> {
        private CustomerDetail mCustomerDetail;

        UpdateCustomerDetailTask(CustomerDetail customerDetail) {
            this.mCustomerDetail = customerDetail;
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
}
