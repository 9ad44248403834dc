/*
 * Shows one page of mails, whose number is given to newInstance. The list is filled only from the
 * local database: loadMail observes the cached mails for that page and fetches them from the
 * server when none are stored. A successful reply does not touch the list directly. Instead, it
 * numbers the mails and writes them to the database on a background task. A swipe refresh fetches
 * the same page again the same way, and taps toggle a row's selection or start an attachment
 * download.
 */
package in.garlarel.vgn;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.garlarel.vgn.adapter.CommunicationAdapter;
import in.garlarel.vgn.api.ApiClient;
import in.garlarel.vgn.app.MyActivity;
import in.garlarel.vgn.app.MyPreference;
import in.garlarel.vgn.app.ToastBuilder;
import in.garlarel.vgn.callback.CommunicationCallback;
import in.garlarel.vgn.db.AppDatabase;
import in.garlarel.vgn.model.Communication;
import in.garlarel.vgn.model.Mail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommunicationFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, CommunicationCallback {

    private static final String ARGUMENT_PAGE = "page";

    private Context mContext;
    private MyPreference mPreference;

    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mViewCommunication;

    private View mRootView;
    private List<Mail> mMailList;
    private CommunicationAdapter mCommunicationAdapter;

    /**
     * The page this fragment shows, read from the arguments; it stays 0 when no arguments were
     * set.
     */
    private int mPage;

    /**
     * The page is stored in the arguments bundle, which processBundle reads back in onCreateView.
     */
    public static CommunicationFragment newInstance(int page) {
        Bundle bundle = new Bundle();
        bundle.putInt(ARGUMENT_PAGE, page);
        CommunicationFragment fragment = new CommunicationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_communication, container, false);
        initObjects();
        initRecyclerView();
        // initObjects comes first because the other steps use its views and context. processBundle
        // must run before loadMail, which queries the cache and may call the server using mPage.
        processBundle();
        initRefresh();
        loadMail();
        return mRootView;
    }

    @Override
    public void onRefresh() {
        // A refresh fetches this page again; the shown list changes only when the observer in
        // loadMail receives rows.
        getCommunication();
    }

    @Override
    public void onCommunicationClick(int position) {
        Mail mail = mMailList.get(position);
        mail.setSelected(!mail.isSelected());
        mCommunicationAdapter.notifyItemChanged(position);
    }

    @Override
    public void onAttachmentClick(int position) {
        Mail mail = mMailList.get(position);
        MyActivity.downloadFile(mContext, getString(R.string.app_name), mail.getSubject(), mail.getAttachment());
        ToastBuilder.build(mContext, "Downloading " + mail.getAttachment());
    }

    private void initObjects() {
        mRefreshLayout = mRootView.findViewById(R.id.refresh);
        mViewCommunication = mRootView.findViewById(R.id.communication);
        mContext = getActivity();
        mMailList = new ArrayList<>();
        mCommunicationAdapter = new CommunicationAdapter(mMailList, this);
        mPreference = new MyPreference(mContext);
    }

    private void initRecyclerView() {
        mViewCommunication.setLayoutManager(new LinearLayoutManager(mContext));
        mViewCommunication.setAdapter(mCommunicationAdapter);
    }

    private void processBundle() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mPage = bundle.getInt(ARGUMENT_PAGE);
        }
    }

    private void initRefresh() {
        mRefreshLayout.setColorSchemeResources(R.color.primary);
        mRefreshLayout.setOnRefreshListener(this);
    }

    private void loadMail() {
        // Show cached mails for this page, or fetch them when the cache is empty
        AppDatabase.getAppDatabase(mContext).customerDao().getMails(mPage).observe(getViewLifecycleOwner(), list -> {
            if (list == null || list.isEmpty()) {
                // The spinner is turned on by hand because this load does not start from a swipe.
                mRefreshLayout.setRefreshing(true);
                getCommunication();
            } else {
                mMailList.clear();
                mMailList.addAll(list);
                mCommunicationAdapter.notifyDataSetChanged();
            }
        });
    }

    private void getCommunication() {
        Map<String, RequestBody> params = new HashMap<>();
        params.put("key", RequestBody.create(MediaType.parse("text/plain"), mPreference.getToken()));
        // Five mails per page are requested, for the page given at creation.
        params.put("size", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(5)));
        params.put("page", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(mPage)));

        Call<Communication> call = ApiClient.getApiService().getCommunication(params);
        call.enqueue(new Callback<Communication>() {
            @Override
            public void onResponse(Call<Communication> call, Response<Communication> response) {
                // Each callback first checks isAdded, because the reply can arrive after the
                // fragment has left its activity, when getString would throw.
                if (isAdded()) {
                    mRefreshLayout.setRefreshing(false);
                    Communication communication = response.body();
                    if (response.isSuccessful() && communication != null) {
                        List<Mail> mailList = communication.getMailList();
                        if (mailList != null) {
                            // A null mail list is dropped without a message, unlike an HTTP error
                            // or an empty body, which show the generic error.
                            new UpdateMailListTask(mailList).execute();
                        }
                    } else {
                        ToastBuilder.build(mContext, getString(R.string.error_unexpected));
                    }
                }
            }

            @Override
            public void onFailure(Call<Communication> call, Throwable t) {
                if (isAdded()) {
                    mRefreshLayout.setRefreshing(false);
                    ToastBuilder.build(mContext, getString(R.string.error_unexpected));
                }
            }
        });
    }

    /**
     * An inner, non-static task: it reads mPage and mContext from the fragment when it runs, not
     * when it is created.
     */
    private class UpdateMailListTask extends AsyncTask<Void, Void, Void> {

        private List<Mail> mailList;

        UpdateMailListTask(List<Mail> mailList) {
            this.mailList = mailList;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Number the mails from 1 and tag them with this page before caching
            for (int i = 0; i < mailList.size(); i++) {
                Mail mail = mailList.get(i);
                // Ids restart at 1 for each page, so five mails for page 2 become ids 1 to 5, each
                // tagged with page 2, and the same ids recur on every page.
                mail.setId(i + 1);
                mail.setPage(mPage);
            }
            // The write runs off the main thread. This task never touches mMailList or the
            // adapter; the shown list changes only through the observer in loadMail.
            AppDatabase.getAppDatabase(mContext).customerDao().insertMailList(mailList);
            return null;
        }
    }

}
