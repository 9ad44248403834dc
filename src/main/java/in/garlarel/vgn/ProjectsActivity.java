/*
 * Shows the stored customer's details and project status list from the local database, and
 * refreshes both from the server when they are missing or when the user pulls to refresh. onCreate
 * registers two LiveData observers keyed by the customer number kept in MyPreference. getProjects
 * posts the saved token and writes the reply back into the database on background tasks, which the
 * observers read from. If the server reports a different customer number, that number is saved and
 * both observers are rebuilt for it. Tapping a row opens that project's link in a custom tab.
 */
package in.garlarel.vgn;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.garlarel.vgn.adapter.ProjectStatusAdapter;
import in.garlarel.vgn.api.ApiClient;
import in.garlarel.vgn.app.MyActivity;
import in.garlarel.vgn.app.MyPreference;
import in.garlarel.vgn.app.ToastBuilder;
import in.garlarel.vgn.callback.ProjectStatusCallback;
import in.garlarel.vgn.db.AppDatabase;
import in.garlarel.vgn.model.CustomerDetail;
import in.garlarel.vgn.model.ProjectStatus;
import in.garlarel.vgn.model.ProjectsStatus;
import in.garlarel.vgn.util.MyParser;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProjectsActivity extends AppCompatActivity implements ProjectStatusCallback,
        SwipeRefreshLayout.OnRefreshListener {

    private Toolbar mToolbar;
    private SwipeRefreshLayout mRefreshLayout;

    private LinearLayout mLayoutProjectStatus;
    private TextView mTextViewCustomerNo;
    private TextView mTextViewName;
    private TextView mTextViewCustomerExecutive;
    private TextView mTextViewCustomerManager;
    private RecyclerView mViewProjectStatus;

    private Context mContext;
    /**
     * This same list instance is handed to the adapter in initObjects, so it is cleared and
     * refilled in place rather than replaced; a new list would leave the adapter showing the old
     * one.
     */
    private List<ProjectStatus> mProjectStatusList;
    private ProjectStatusAdapter mStatusAdapter;
    private MyPreference mPreference;
    /**
     * Both LiveData handles are kept so their observers can be removed before a re-query for
     * another customer number.
     */
    private LiveData<CustomerDetail> mCustomerDetail;
    private LiveData<List<ProjectStatus>> mProjects;
    /**
     * The customer number the current detail query was built for; getProjects compares the
     * server's number against it.
     */
    private int mCustomerNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_projects);

        // initObjects must run first, since every later init and load step reads the fields it
        // assigns.
        initObjects();
        initToolbar();
        initRecyclerView();
        initRefresh();
        loadCustomerDetail();
        loadProjects();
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
    public void onProjectStatusClick(int position) {
        // position indexes mProjectStatusList, the list the adapter draws from, so row and link
        // stay in step.
        MyActivity.launchCustomTab(mContext, mProjectStatusList.get(position).getProjectLink());
    }

    @Override
    public void onRefresh() {
        // The refresh layout shows its own spinner on a pull; both getProjects callbacks turn it
        // off.
        getProjects();
    }

    private void initObjects() {
        mToolbar = findViewById(R.id.toolbar);
        mRefreshLayout = findViewById(R.id.refresh);

        mLayoutProjectStatus = findViewById(R.id.project_status);
        mTextViewCustomerNo = findViewById(R.id.txt_customer_no);
        mTextViewName = findViewById(R.id.txt_name);
        mTextViewCustomerExecutive = findViewById(R.id.txt_customer_executive);
        mTextViewCustomerManager = findViewById(R.id.txt_customer_manager);
        mViewProjectStatus = findViewById(R.id.projects);

        mContext = this;
        mProjectStatusList = new ArrayList<>();
        mStatusAdapter = new ProjectStatusAdapter(mProjectStatusList, this);
        mPreference = new MyPreference(mContext);
    }

    private void initToolbar() {
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initRecyclerView() {
        mViewProjectStatus.setLayoutManager(new LinearLayoutManager(mContext));
        mViewProjectStatus.setAdapter(mStatusAdapter);
        mViewProjectStatus.setNestedScrollingEnabled(false);
    }

    private void initRefresh() {
        mRefreshLayout.setColorSchemeResources(R.color.primary);
        mRefreshLayout.setOnRefreshListener(this);
    }

    private void loadCustomerDetail() {
        // Keyed by the stored customer number. A fetch for another customer stores that number
        // and calls this again, dropping the observer of the old one.
        if (mCustomerDetail != null) mCustomerDetail.removeObservers(this);
        mCustomerNo = mPreference.getCustomerNo();
        mCustomerDetail = AppDatabase.getAppDatabase(mContext).customerDao().getCustomerDetail(mCustomerNo);
        mCustomerDetail
                .observe(this, customerDetail -> {
                    if (customerDetail != null) {
                        mTextViewCustomerNo.setText(MyParser.parseNull(String.valueOf(customerDetail.getCustomerNo())));
                        mTextViewName.setText(MyParser.parseNull(customerDetail.getName()));
                        mTextViewCustomerExecutive.setText(MyParser.parseNull(customerDetail.getCustomerExecutive()));
                        mTextViewCustomerManager.setText(MyParser.parseNull(customerDetail.getCustomerManager()));
                    } else {
                        // No cached row for this customer number, so fetch from the server; the
                        // saved detail then reaches this observer again.
                        getProjects();
                    }
                });
    }

    private void loadProjects() {
        if (mProjects != null) mProjects.removeObservers(this);
        mProjects = AppDatabase.getAppDatabase(mContext).customerDao().getProjectStatus(mPreference.getCustomerNo());
        mProjects
                .observe(this, projectStatusList -> {
                    // The project section stays hidden until at least one row exists.
                    if (projectStatusList != null && !projectStatusList.isEmpty()) {
                        mLayoutProjectStatus.setVisibility(View.VISIBLE);
                        mProjectStatusList.clear();
                        mProjectStatusList.addAll(projectStatusList);
                        mStatusAdapter.notifyDataSetChanged();
                    } else {
                        // An empty or null cache shows the refresh spinner by hand, since no pull
                        // gesture started it, and fetches.
                        mRefreshLayout.setRefreshing(true);
                        getProjects();
                    }
                });
    }

    private void getProjects() {
        RequestBody keyBody = RequestBody.create(MediaType.parse("text/plain"), mPreference.getToken());
        ApiClient.getApiService().getProjectStatus(keyBody).enqueue(new Callback<ProjectsStatus>() {
            @Override
            public void onResponse(@NonNull Call<ProjectsStatus> call, @NonNull Response<ProjectsStatus> response) {
                // Cleared on every response, including unsuccessful ones, which are otherwise
                // ignored here.
                mRefreshLayout.setRefreshing(false);

                ProjectsStatus projectsStatus = response.body();

                // Process data if response is successful & data not null
                if (response.isSuccessful() && projectsStatus != null) {
                    // Database writes run off the main thread in two independent tasks, so their
                    // order of completion is not fixed.
                    new UpdateCustomerDetailTask(projectsStatus.getCustomerDetail()).execute();
                    new UpdateProjectStatusListTask(projectsStatus.getProjectStatusList()).execute();
                    // Example: the saved number is 12, the server returns 15; 15 is saved and both
                    // observers are re-registered against 15, so the screen follows the server's
                    // customer.
                    if (projectsStatus.getCustomerDetail().getCustomerNo() != mCustomerNo) {
                        mPreference.setCustomerNo(projectsStatus.getCustomerDetail().getCustomerNo());
                        loadCustomerDetail();
                        loadProjects();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ProjectsStatus> call, @NonNull Throwable t) {
                mRefreshLayout.setRefreshing(false);

                ToastBuilder.build(mContext, getString(R.string.error_unexpected));
            }
        });
    }

    private class UpdateCustomerDetailTask extends AsyncTask<Void, Void, Void> {

        /**
         * Shadows the activity's LiveData field of the same name; here it is the plain detail to
         * insert.
         */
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

    private class UpdateProjectStatusListTask extends AsyncTask<Void, Void, Void> {

        /**
         * Shadows the activity's displayed list; this holds the server's list, written unchanged.
         */
        private List<ProjectStatus> mProjectStatusList;

        UpdateProjectStatusListTask(List<ProjectStatus> projectStatusList) {
            mProjectStatusList = projectStatusList;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            AppDatabase.getAppDatabase(mContext).customerDao().insertProjectStatusList(mProjectStatusList);
            return null;
        }
    }
}
