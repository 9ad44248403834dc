/*
 * Shows three contact cards, for sales calls, customer care and the office address, built from one
 * contact record cached in the local database. When no record is cached, or when the user swipes,
 * the record is fetched from the server. The database observer rebuilds the cards on each change.
 * The server response is written back to the database on a background task, which makes the
 * observer fire again. Tapping a card dials a number or opens a map, using the last record the
 * observer saw.
 */
package in.garlarel.vgn;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.garlarel.vgn.adapter.ContactUsAdapter;
import in.garlarel.vgn.api.ApiClient;
import in.garlarel.vgn.app.MyActivity;
import in.garlarel.vgn.app.ToastBuilder;
import in.garlarel.vgn.callback.ContactUsCallback;
import in.garlarel.vgn.db.AppDatabase;
import in.garlarel.vgn.model.Contact;
import in.garlarel.vgn.model.ContactUs;
import in.garlarel.vgn.model.Contacts;
import in.garlarel.vgn.util.MyParser;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactUsActivity extends AppCompatActivity implements ContactUsCallback, SwipeRefreshLayout.OnRefreshListener {

    private Context mContext;
    private Toolbar mToolbar;
    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mViewContacts;
    private ContactUsAdapter mContactUsAdapter;
    private List<ContactUs> mContactUsList;
    /**
     * The last non-null record from the database, read by onContactUsClick; it stays null until
     * the observer first receives data.
     */
    private Contact mContact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        initObjects();
        initToolbar();
        initRecyclerView();
        initRefresh();
        loadContact();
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
    public void onRefresh() {
        getContact();
    }

    @Override
    public void onContactUsClick(int position) {

        // Positions follow the order the cards are added in loadContact: 0 dials the phone number,
        // 1 dials customer support, 2 opens the map. Any other position does nothing.
        switch (position) {
            case 0:
                MyActivity.launchDialPad(mContext, mContact.getPhone());
                break;
            case 1:
                MyActivity.launchDialPad(mContext, mContact.getCustomerSupport());
                break;
            case 2:
                MyActivity.launchMap(mContext, mContact.getLatitude(), mContact.getLongitude());
                break;
        }
    }

    private void initObjects() {
        mToolbar = findViewById(R.id.toolbar);
        mRefreshLayout = findViewById(R.id.refresh);
        mViewContacts = findViewById(R.id.contacts);
        mContext = this;
        mContactUsList = new ArrayList<>();
        mContactUsAdapter = new ContactUsAdapter(mContactUsList, this);
    }

    private void initToolbar() {
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initRecyclerView() {
        mViewContacts.setLayoutManager(new LinearLayoutManager(mContext));
        mViewContacts.setAdapter(mContactUsAdapter);
        mViewContacts.setNestedScrollingEnabled(false);
    }

    private void initRefresh() {
        mRefreshLayout.setColorSchemeResources(R.color.primary);
        mRefreshLayout.setOnRefreshListener(this);
    }

    private void loadContact() {
        AppDatabase.getAppDatabase(mContext).generalDao().getContact().observe(this, new Observer<Contact>() {
            @Override
            public void onChanged(@Nullable Contact contact) {
                if (contact != null) {
                    mContact = contact;
                    // Clearing first keeps the list at exactly three cards on each change instead
                    // of appending another set.
                    mContactUsList.clear();
                    mContactUsList.add(new ContactUs(R.drawable.ic_call_us, R.drawable.bg_primary_curved, "Call Us", "For sales enquiry", "Call Now"));
                    mContactUsList.add(new ContactUs(R.drawable.ic_headphones, R.drawable.bg_primary_curved, "Customer Care", "Call us for any problems, anytime", "Contact Now"));
                    // The stored address is HTML, so it is parsed and shown as plain text.
                    mContactUsList.add(new ContactUs(R.drawable.ic_location, R.drawable.bg_primary_curved, "Office Address", MyParser.parseHtml(contact.getAddress()).toString(), "View on Map"));
                    mContactUsAdapter.notifyDataSetChanged();
                } else {
                    // Nothing is cached yet, so the server is asked; the inserted record comes
                    // back through this same observer.
                    getContact();
                }
            }
        });
    }

    private void getContact() {
        // The spinner is set here because this method runs from the load path as well as from a
        // swipe.
        mRefreshLayout.setRefreshing(true);
        ApiClient.getApiService().getContact().enqueue(new Callback<Contacts>() {
            @Override
            public void onResponse(Call<Contacts> call, Response<Contacts> response) {
                mRefreshLayout.setRefreshing(false);
                Contacts contacts = response.body();
                if (response.isSuccessful() && contacts != null) {
                    // The record is stored instead of being shown directly; the observer in
                    // loadContact updates the cards.
                    new UpdateContactTask(contacts.getContact()).execute();
                }
            }

            @Override
            public void onFailure(Call<Contacts> call, Throwable t) {
                mRefreshLayout.setRefreshing(false);
                // The toast shows the failure's own message.
                ToastBuilder.build(mContext, t.getMessage());
            }
        });
    }

    /**
     * Inserts the fetched contact record on a background thread, keeping database work off the
     * main thread.
     */
    private class UpdateContactTask extends AsyncTask<Void, Void, Void> {

        private Contact mContact;

        UpdateContactTask(Contact contact) {
            mContact = contact;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            AppDatabase appDatabase = AppDatabase.getAppDatabase(mContext);
            appDatabase.generalDao().insertContact(mContact);

            return null;
        }
    }
}
