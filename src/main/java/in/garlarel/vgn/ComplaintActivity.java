/*
 * Shows the stored customer's details and their complaints from the local database, and fetches
 * both from the server when the cache is empty, on swipe, or after a new complaint is raised.
 * loadCustomerDetail and loadComplaints observe database queries keyed by the customer number held
 * in MyPreference, and their observers fill the header views and the list. getComplaints posts the
 * token, saves the returned customer number, and writes the detail and complaint rows to the
 * database on background tasks, so the results reach the screen through those observers. If the
 * server returns a different customer number, both queries are rebuilt for it.
 */
package in.garlarel.vgn;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import in.garlarel.vgn.adapter.ComplaintAdapter;
import in.garlarel.vgn.api.ApiClient;
import in.garlarel.vgn.app.MyActivity;
import in.garlarel.vgn.app.MyPreference;
import in.garlarel.vgn.app.ToastBuilder;
import in.garlarel.vgn.callback.ComplaintCallback;
import in.garlarel.vgn.db.AppDatabase;
import in.garlarel.vgn.model.Complaints;
import in.garlarel.vgn.model.CustomerComplaint;
import in.garlarel.vgn.model.CustomerDetail;
import in.garlarel.vgn.util.MyParser;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ComplaintActivity extends AppCompatActivity implements ComplaintCallback,SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    private Context mContext;
    private Toolbar mToolbar;
    private LinearLayout mLayoutComplaint;
    private SwipeRefreshLayout mRefreshLayout;
    private TextView mTextViewCustomerNo, mTextViewName, mTextViewCustomerExecutive, mTextViewCustomerManager;
    private RecyclerView mViewComplaints;
    private FloatingActionButton mButtonAdd;
    private ComplaintAdapter mComplaintAdapter;
    /**
     * The same list instance is handed to ComplaintAdapter, so the observer clears and refills it
     * in place instead of replacing it, and the adapter keeps seeing the current rows.
     */
    private List<CustomerComplaint> mCustomerComplaintList;
    private MyPreference mPreference;
    /**
     * Both LiveData fields are kept so their observers can be removed before a query is rebuilt;
     * otherwise an observer for the old number would keep writing to the views.
     */
    private LiveData<CustomerDetail> mCustomerDetail;
    private LiveData<List<CustomerComplaint>> mComplaints;
    /**
     * The number the current detail query was built with; getComplaints compares the server's
     * number with it to decide whether the queries must be rebuilt.
     */
    private int mCustomerNo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint);
        // initObjects must run first, because the later init and load methods use the views,
        // adapter and preference it assigns.
        initObjects();
        initToolbar();
        initCallbacks();
        initRecyclerView();
        initRefresh();
        loadCustomerDetail();
        loadComplaints();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // request code used by MyActivity.launchWithRequestCode
        if (requestCode == MyActivity.REQUEST_CODE) {
            if (resultCode == RESULT_OK){
                // The spinner is shown by hand here because no swipe started it. loadComplaints
                // rebuilds the complaint query from the stored number before the fetch returns.
                mRefreshLayout.setRefreshing(true);
                getComplaints();
                loadComplaints();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRefresh() {
        // The swipe gesture already shows the spinner; both callbacks in getComplaints clear it.
        getComplaints();
    }

    @Override
    public void onComplaintClick(int position) {

    }

    @Override
    public void onClick(View view) {
        if (view == mButtonAdd){
            // The launched screen reports back through onActivityResult, where RESULT_OK starts a
            // fresh fetch.
            MyActivity.launchWithRequestCode(this, RaiseComplaintActivity.class);
        }
    }

    private void initObjects() {
        mToolbar = findViewById(R.id.toolbar);
        mRefreshLayout = findViewById(R.id.refresh);
        mLayoutComplaint = findViewById(R.id.complaint);
        mTextViewCustomerNo = findViewById(R.id.txt_customer_no);
        mTextViewName = findViewById(R.id.txt_name);
        mTextViewCustomerExecutive = findViewById(R.id.txt_customer_executive);
        mTextViewCustomerManager = findViewById(R.id.txt_customer_manager);
        mViewComplaints = findViewById(R.id.complaints);
        mButtonAdd = findViewById(R.id.fab_add);
        mContext = this;
        mCustomerComplaintList = new ArrayList<>();
        mComplaintAdapter = new ComplaintAdapter(mContext, mCustomerComplaintList, this);
        mPreference = new MyPreference(mContext);
    }

    private void initToolbar() {
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initCallbacks(){
        mButtonAdd.setOnClickListener(this);
    }

    private void initRecyclerView(){
        mViewComplaints.setLayoutManager(new LinearLayoutManager(mContext));
        mViewComplaints.setAdapter(mComplaintAdapter);
        mViewComplaints.setNestedScrollingEnabled(false);
    }

    private void initRefresh(){
        mRefreshLayout.setColorSchemeResources(R.color.primary);
        mRefreshLayout.setOnRefreshListener(this);
    }

    private void loadCustomerDetail(){
        // The customer number is read when the query is built. When getComplaints saves another
        // number, both queries are built again and the observers of the old number are dropped.
        if (mCustomerDetail != null) mCustomerDetail.removeObservers(this);
        mCustomerNo = mPreference.getCustomerNo();
        mCustomerDetail = AppDatabase.getAppDatabase(mContext).customerDao().getCustomerDetail(mCustomerNo);
        mCustomerDetail.observe(this, new Observer<CustomerDetail>() {
            @Override
            public void onChanged(@Nullable CustomerDetail customerDetail) {
                if (customerDetail != null){
                    mTextViewCustomerNo.setText(MyParser.parseNull(String.valueOf(customerDetail.getCustomerNo())));
                    mTextViewName.setText(MyParser.parseNull(customerDetail.getName()));
                    mTextViewCustomerExecutive.setText(MyParser.parseNull(customerDetail.getCustomerExecutive()));
                    mTextViewCustomerManager.setText(MyParser.parseNull(customerDetail.getCustomerManager()));
                    // A null flag leaves the button as it was. Other values are compared ignoring
                    // case, so "valid" shows the button and "Invalid" hides it.
                    if (customerDetail.getValidToRaiseComplaints() != null) {
                        if (customerDetail.getValidToRaiseComplaints().equalsIgnoreCase("Valid")) {
                            mButtonAdd.show();
                        } else {
                            mButtonAdd.hide();
                        }
                    }
                } else {
                    // No cached detail for this number yet, so the server is asked; its answer is
                    // inserted and comes back through this observer.
                    getComplaints();
                }
            }
        });
    }

    private void loadComplaints() {
        if (mComplaints != null) mComplaints.removeObservers(this);
        // Reads the stored number rather than mCustomerNo; after loadCustomerDetail both hold the
        // same value.
        mComplaints = AppDatabase.getAppDatabase(mContext).customerDao().getCustomerComplaints(mPreference.getCustomerNo());
        mComplaints.observe(this, new Observer<List<CustomerComplaint>>() {
            @Override
            public void onChanged(@Nullable List<CustomerComplaint> customerComplaints) {
                // A null or empty result is treated as an empty cache: the spinner is shown and a
                // server fetch starts.
                if (customerComplaints != null && !customerComplaints.isEmpty()){
                    mLayoutComplaint.setVisibility(View.VISIBLE);
                    mCustomerComplaintList.clear();
                    mCustomerComplaintList.addAll(customerComplaints);
                    mComplaintAdapter.notifyDataSetChanged();
                } else {
                    mRefreshLayout.setRefreshing(true);
                    getComplaints();
                }
            }
        });
    }

    private void getComplaints(){
        MediaType text = MediaType.parse("text/plain");
        // The token is sent as a text/plain request body.
        RequestBody paramToken = RequestBody.create(text, mPreference.getToken());
        ApiClient.getApiService().getComplaints(paramToken).enqueue(new Callback<Complaints>() {
            @Override
            public void onResponse(Call<Complaints> call, Response<Complaints> response) {
                mRefreshLayout.setRefreshing(false);
                Complaints complaints = response.body();
                if (response.isSuccessful() && complaints != null) {
                    if (complaints.getCustomerDetail() != null) {
                        // The number is saved before the comparison below, so the rebuilt queries
                        // read the new value from the preference. Example: mCustomerNo is 0 and
                        // the server returns 1234, so 1234 is stored and both queries are rebuilt
                        // for 1234.
                        mPreference.setCustomerNo(complaints.getCustomerDetail().getCustomerNo());
                        new UpdateCustomerDetailTask(complaints.getCustomerDetail()).execute();
                        if (complaints.getCustomerDetail().getCustomerNo() != mCustomerNo) {
                            loadCustomerDetail();
                            loadComplaints();
                        }
                    }

                    if (complaints.getCustomerComplaintList() != null) {
                        // The complaint rows are written off the main thread; once they are
                        // inserted, the loadComplaints observer receives them.
                        new UpdateCustomerComplaintsTask(complaints.getCustomerComplaintList()).execute();
                    }
                }
            }

            @Override
            public void onFailure(Call<Complaints> call, Throwable t) {
                mRefreshLayout.setRefreshing(false);
                ToastBuilder.build(mContext, getString(R.string.error_unexpected));
            }
        });
    }

    /**
     * Inserts one customer detail row on a background thread, because the database is not used on
     * the main thread here.
     */
    private class UpdateCustomerDetailTask extends AsyncTask<Void, Void, Void> {

        private CustomerDetail mCustomerDetail;

        UpdateCustomerDetailTask(CustomerDetail customerDetail) {
            mCustomerDetail = customerDetail;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            AppDatabase appDatabase = AppDatabase.getAppDatabase(mContext);
            appDatabase.customerDao().insertCustomerDetail(mCustomerDetail);
            return null;
        }
    }

    /**
     * Inserts the fetched complaint list on a background thread; the rows reach the list through
     * the observer in loadComplaints.
     */
    private class UpdateCustomerComplaintsTask extends AsyncTask<Void, Void, Void> {

        private List<CustomerComplaint> mCustomerComplaintList;

        UpdateCustomerComplaintsTask(List<CustomerComplaint> customerComplaints) {
            mCustomerComplaintList = customerComplaints;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            AppDatabase appDatabase = AppDatabase.getAppDatabase(mContext);
            appDatabase.customerDao().insertComplaintList(mCustomerComplaintList);
            return null;
        }
    }
}
