/*
 * Shows one customer's details and payment history from the local database and refreshes them from
 * the server. LiveData queries keyed by the stored customer number feed the header text views and
 * the list behind the adapter. When the detail is missing or the history is empty, getPayments is
 * called. getPayments writes the server's reply back to the database on background tasks. If the
 * reply is for a different customer, it stores the new number and rebuilds both queries.
 * Pull-to-refresh calls the same fetch.
 */
package in.garlarel.vgn;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.garlarel.vgn.adapter.PaymentAdapter;
import in.garlarel.vgn.api.ApiClient;
import in.garlarel.vgn.app.MyPreference;
import in.garlarel.vgn.app.ToastBuilder;
import in.garlarel.vgn.db.AppDatabase;
import in.garlarel.vgn.model.CustomerDetail;
import in.garlarel.vgn.model.Payment;
import in.garlarel.vgn.model.PaymentHistory;
import in.garlarel.vgn.util.MyParser;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    private Toolbar mToolbar;

    private SwipeRefreshLayout mRefreshLayout;

    private LinearLayout mLayoutPayment;
    private TextView mTextViewCustomerNo;
    private TextView mTextViewName;
    private TextView mTextViewCustomerExecutive;
    private TextView mTextViewCustomerManager;
    private TextView mTextViewNetBalance;

    private RecyclerView mViewPayments;
    private PaymentAdapter mPaymentAdapter;

    private Context mContext;

    private MyPreference mPreference;
    /**
     * These hold the current queries so their observers can be removed when the queries are
     * rebuilt for another customer.
     */
    private LiveData<CustomerDetail> mCustomerDetail;
    private LiveData<List<PaymentHistory>> mPayments;
    /**
     * The customer number the detail query was built for; getPayments compares the server's number
     * with it.
     */
    private int mCustomerNo;

    /**
     * This same list instance is given to the adapter, so it is only changed in place and followed
     * by notifyDataSetChanged, never reassigned.
     */
    private List<PaymentHistory> mPaymentHistoryList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);

        initObjects();
        initToolbar();
        initRecyclerView();
        initRefresh();

        // Both loads run at start, and each can call getPayments on its own. With an empty
        // database, a missing detail and an empty history can each send a request.
        loadCustomerDetail();
        loadPaymentHistory();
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
    public void onRefresh() {
        // Pull-to-refresh; both callbacks of getPayments stop the spinner.
        getPayments();
    }

    private void initObjects() {
        mToolbar = findViewById(R.id.toolbar);
        mRefreshLayout = findViewById(R.id.refresh);

        mLayoutPayment = findViewById(R.id.payment);
        mTextViewCustomerNo = findViewById(R.id.txt_customer_no);
        mTextViewName = findViewById(R.id.txt_name);
        mTextViewCustomerExecutive = findViewById(R.id.txt_customer_executive);
        mTextViewCustomerManager = findViewById(R.id.txt_customer_manager);
        mTextViewNetBalance = findViewById(R.id.txt_net_balance);

        mViewPayments = findViewById(R.id.payments);

        mContext = this;

        mPaymentHistoryList = new ArrayList<>();
        mPaymentAdapter = new PaymentAdapter(mPaymentHistoryList);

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
        mViewPayments.setLayoutManager(new LinearLayoutManager(mContext));
        mViewPayments.setAdapter(mPaymentAdapter);
        mViewPayments.setNestedScrollingEnabled(false);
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
        // This query and the rest of this method are rebuilt each time the stored number changes,
        // so the header follows the latest customer.
        mCustomerDetail = AppDatabase.getAppDatabase(mContext).customerDao().getCustomerDetail(mCustomerNo);
        mCustomerDetail
                .observe(this, customerDetail -> {
                    if (customerDetail != null) {
                        mTextViewCustomerNo.setText(MyParser.parseNull(String.valueOf(customerDetail.getCustomerNo())));
                        mTextViewName.setText(MyParser.parseNull(customerDetail.getName()));
                        mTextViewCustomerExecutive.setText(MyParser.parseNull(customerDetail.getCustomerExecutive()));
                        mTextViewCustomerManager.setText(MyParser.parseNull(customerDetail.getCustomerManager()));
                        mTextViewNetBalance.setText(MyParser.parseNull(customerDetail.getAmount()));
                    } else {
                        // With no cached detail, the spinner is shown and a fetch starts; its
                        // reply is inserted into the database for this query to read.
                        mRefreshLayout.setRefreshing(true);
                        getPayments();
                    }
                });
    }

    private void loadPaymentHistory() {
        // Dropping the old observer keeps only one query filling the shared list after the
        // customer number changes.
        if (mPayments != null) mPayments.removeObservers(this);
        mPayments = AppDatabase.getAppDatabase(mContext).customerDao().getPayments(mPreference.getCustomerNo());
        mPayments
                .observe(this, paymentHistories -> {
                    // The payment section is made visible only here, when at least one row exists;
                    // a null or empty result triggers a fetch instead.
                    if (paymentHistories != null && !paymentHistories.isEmpty()) {
                        mLayoutPayment.setVisibility(View.VISIBLE);

                        mPaymentHistoryList.clear();
                        mPaymentHistoryList.addAll(paymentHistories);
                        mPaymentAdapter.notifyDataSetChanged();
                    } else
                        getPayments();
                });
    }

    private void getPayments() {
        // The stored token is the only part of the request, sent as text/plain.
        ApiClient.getApiService().getPaymentHistory(RequestBody.create(MediaType.parse("text/plain"), mPreference.getToken())).enqueue(new Callback<Payment>() {
            @Override
            public void onResponse(Call<Payment> call, Response<Payment> response) {
                mRefreshLayout.setRefreshing(false);
                Payment payment = response.body();
                if (response.isSuccessful() && payment != null) {
                    // Both inserts run on separate background tasks, while the customer check
                    // below runs at once on the main thread.
                    new UpdateCustomerDetailTask(payment.getCustomerDetail()).execute();
                    new UpdatePaymentHistoriesTask(payment.getPaymentHistoryList()).execute();
                    // For example, if the stored number is 101 and the server returns 205, the
                    // preference becomes 205. Both queries are then rebuilt for 205, and the
                    // observers of 101 are removed.
                    if (payment.getCustomerDetail().getCustomerNo() != mCustomerNo) {
                        mPreference.setCustomerNo(payment.getCustomerDetail().getCustomerNo());
                        loadCustomerDetail();
                        loadPaymentHistory();
                    }
                }
            }

            @Override
            public void onFailure(Call<Payment> call, Throwable t) {
                mRefreshLayout.setRefreshing(false);
                // The exception message is shown directly, not the generic error string.
                ToastBuilder.build(mContext, t.getMessage());
            }
        });
    }

    /**
     * AsyncTask runs doInBackground off the main thread, so the detail insert does not block the
     * UI; nothing is done once it finishes.
     */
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

    /**
     * Inserts the server's list in one DAO call on a background thread, like the detail task.
     */
    private class UpdatePaymentHistoriesTask extends AsyncTask<Void, Void, Void> {

        private List<PaymentHistory> mPaymentHistories;

        UpdatePaymentHistoriesTask(List<PaymentHistory> paymentHistories) {
            mPaymentHistories = paymentHistories;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            AppDatabase.getAppDatabase(mContext).customerDao().insertPaymentList(mPaymentHistories);
            return null;
        }
    }
}
