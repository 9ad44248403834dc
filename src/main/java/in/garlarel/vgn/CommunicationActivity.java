/*
 * Shows the user's mails in a list fetched from the server five at a time, growing as the user
 * nears the end. Loading starts at page 0 when run executes after being posted to the refresh
 * layout. Each successful reply appends its mails and records how many pages the server lists. The
 * scroll listener asks for the next page only while no request is in flight and pages remain.
 * Tapping a row toggles its selection, and tapping an attachment starts its download.
 */
package in.garlarel.vgn;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.garlarel.vgn.adapter.CommunicationAdapter;
import in.garlarel.vgn.api.ApiClient;
import in.garlarel.vgn.app.MyActivity;
import in.garlarel.vgn.app.MyPreference;
import in.garlarel.vgn.app.ToastBuilder;
import in.garlarel.vgn.callback.CommunicationCallback;
import in.garlarel.vgn.model.Communication;
import in.garlarel.vgn.model.Mail;
import in.garlarel.vgn.model.Page;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommunicationActivity extends AppCompatActivity
        implements SwipeRefreshLayout.OnRefreshListener, Runnable, CommunicationCallback {

    private Context mContext;
    private MyPreference mPreference;

    private Toolbar mToolbar;
    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mViewCommunication;

    private List<Mail> mMailList;
    private LinearLayoutManager mLayoutManager;
    private CommunicationAdapter mCommunicationAdapter;

    /**
     * mPage is the next page to request and mCount is the number of pages the last reply listed.
     * resetList sets both to 0 before the first request, and the scroll path needs mCount above 0,
     * so the starting value of 1 never reaches a request.
     */
    private int mPage = 1;
    private int mCount = 0;
    private int mTotalItemCount;
    private int mLastVisibleItem;
    /**
     * Threshold in rows: with 10 items loaded and row 7 the last visible, 10 <= 7 + 3 holds and
     * the next page is fetched.
     */
    private int mVisibleThreshold = 3;
    /**
     * True for the whole span of a request; only the scroll listener reads it.
     */
    private boolean mIsLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_communication);
        initObjects();
        initToolbar();
        initRecyclerView();
        initRefresh();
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
        resetList();
    }

    @Override
    public void run() {
        // run executes later on the UI thread through the refresh layout's post, showing the
        // spinner and loading from page 0.
        mRefreshLayout.setRefreshing(true);
        resetList();
    }

    @Override
    public void onCommunicationClick(int position) {
        // Toggles the flag on the shared list entry and redraws only that row.
        Mail mail = mMailList.get(position);
        mail.setSelected(!mail.isSelected());
        mCommunicationAdapter.notifyItemChanged(position);
    }

    @Override
    public void onAttachmentClick(int position) {
        Mail mail = mMailList.get(position);
        // The app name, mail subject and attachment value are passed as they stand to the download
        // helper; the toast names the attachment.
        MyActivity.downloadFile(mContext, getString(R.string.app_name), mail.getSubject(), mail.getAttachment());
        ToastBuilder.build(mContext, "Downloading " + mail.getAttachment());
    }

    private void initObjects() {
        mToolbar = findViewById(R.id.toolbar);
        mRefreshLayout = findViewById(R.id.refresh);
        mViewCommunication = findViewById(R.id.communication);
        mContext = this;
        mMailList = new ArrayList<>();
        mLayoutManager = new LinearLayoutManager(mContext);
        mCommunicationAdapter = new CommunicationAdapter(mMailList, this);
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
        mViewCommunication.setLayoutManager(mLayoutManager);
        mViewCommunication.setAdapter(mCommunicationAdapter);
        mViewCommunication.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Positions are re-read only when the scroll state changes, so the check runs as
                // scrolling starts, settles or stops, not on every pixel moved.
                mTotalItemCount = mLayoutManager.getItemCount();
                mLastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                // Load the next page when the list end comes within the threshold
                if (!mIsLoading && (mPage < mCount) && (mTotalItemCount <= (mLastVisibleItem + mVisibleThreshold))) {
                    getCommunication();
                }
            }
        });
    }

    private void initRefresh() {
        mRefreshLayout.setColorSchemeResources(R.color.primary, R.color.accent);
        mRefreshLayout.post(this);
    }

    private void resetList() {
        // Zeroing mCount makes clearList empty the list on the next successful reply, so a reset
        // replaces the list rather than appending to it.
        mCount = 0;
        mPage = 0;
        getCommunication();
    }

    private void clearList() {
        // Only the first reply after a reset clears the list; later pages are requested only once
        // mCount is above zero, so they append.
        if (mCount == 0) {
            mMailList.clear();
            mCommunicationAdapter.notifyDataSetChanged();
        }
    }

    private void setLoading(boolean loading) {
        mIsLoading = loading;
    }

    private void getCommunication() {
        Map<String, RequestBody> params = new HashMap<>();
        params.put("key", RequestBody.create(MediaType.parse("text/plain"), mPreference.getToken()));
        // Five mails per page are requested, and mPage is sent as it stands, 0 right after a
        // reset.
        params.put("size", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(5)));
        params.put("page", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(mPage)));
        setLoading(true);
        Call<Communication> call = ApiClient.getApiService().getCommunication(params);
        call.enqueue(new Callback<Communication>() {
            @Override
            public void onResponse(Call<Communication> call, Response<Communication> response) {
                setLoading(false);
                mRefreshLayout.setRefreshing(false);
                Communication communication = response.body();
                if (response.isSuccessful() && communication != null) {
                    clearList();
                    List<Page> pageList = communication.getPageList();
                    List<Mail> mailList = communication.getMailList();
                    // A missing page list counts as zero pages, which stops further scroll loads.
                    // Worked through: a reply listing 4 pages for request 0 sets mCount to 4 and
                    // mPage to 1. Pages 1, 2 and 3 follow on scroll, and after page 3 mPage is 4,
                    // so 4 < 4 fails and loading ends.
                    mCount = (pageList == null) ? 0 : pageList.size();
                    mPage++;
                    if (mailList != null) {
                        mMailList.addAll(mailList);
                        mCommunicationAdapter.notifyDataSetChanged();
                    }
                } else if (mPage < mCount) {
                    mPage++;
                }
            }

            @Override
            public void onFailure(Call<Communication> call, Throwable t) {
                // A network failure leaves mPage unchanged, so the next qualifying scroll requests
                // the same page again.
                setLoading(false);
                mRefreshLayout.setRefreshing(false);
            }
        });
    }

}
