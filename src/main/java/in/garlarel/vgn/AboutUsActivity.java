/*
 * Shows the about-us text from the local database and falls back to the network when nothing is
 * stored. loadAboutUs observes the stored row for the life of the activity. When the row is
 * absent, and on each pull-to-refresh, getAboutUs fetches it and hands the result to
 * UpdateAboutUsTask. That task writes it to the database, which fires the observer again and
 * renders the HTML. The refresh spinner is turned on before each request and off in both
 * callbacks.
 */
package in.garlarel.vgn;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.garlarel.vgn.api.ApiClient;
import in.garlarel.vgn.app.ToastBuilder;
import in.garlarel.vgn.db.AppDatabase;
import in.garlarel.vgn.model.AboutUs;
import in.garlarel.vgn.util.MyParser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AboutUsActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    private Context mContext;

    private Toolbar mToolbar;
    private SwipeRefreshLayout mRefreshLayout;
    private TextView mTextViewAboutUs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        initObjects();
        initToolbar();
        initRefresh();
        // Runs last, after the refresh layout exists, because an empty cache makes the observer
        // call getAboutUs, which drives the spinner.
        loadAboutUs();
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
        // Pull-to-refresh always goes to the network, even when a cached row exists.
        getAboutUs();
    }

    private void initObjects() {
        mToolbar = findViewById(R.id.toolbar);
        mRefreshLayout = findViewById(R.id.refresh);
        mTextViewAboutUs = findViewById(R.id.txt_about_us);
        mContext = this;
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

    private void loadAboutUs() {
        // The observer stays bound to this activity's lifecycle. Each later insert re-renders the
        // text without another call here.
        AppDatabase.getAppDatabase(mContext).generalDao().getAboutUs().observe(this, aboutUs -> {
            if (aboutUs != null) {
                mTextViewAboutUs.setText(MyParser.parseHtml(aboutUs.getAboutUs()));
            } else getAboutUs();
        });
    }

    private void getAboutUs() {
        mRefreshLayout.setRefreshing(true);
        ApiClient.getApiService().getAboutUs().enqueue(new Callback<AboutUs>() {
            @Override
            public void onResponse(Call<AboutUs> call, Response<AboutUs> response) {
                mRefreshLayout.setRefreshing(false);
                AboutUs aboutUs = response.body();
                // On an unsuccessful response or an empty body, only the spinner is stopped. The
                // cached text stays as it was.
                if (response.isSuccessful() && aboutUs != null) {
                    new UpdateAboutUsTask(aboutUs).execute();
                }
            }

            @Override
            public void onFailure(Call<AboutUs> call, Throwable t) {
                mRefreshLayout.setRefreshing(false);
                ToastBuilder.build(mContext, t.getMessage());
            }
        });
    }

    /**
     * Keeps the database write off the main thread. Rendering happens through the observer in
     * loadAboutUs, not here.
     */
    private class UpdateAboutUsTask extends AsyncTask<Void, Void, Void> {
        private AboutUs mAboutUs;

        UpdateAboutUsTask(AboutUs aboutUs) {
            this.mAboutUs = aboutUs;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            AppDatabase.getAppDatabase(mContext).generalDao().insertAboutUs(mAboutUs);
            return null;
        }
    }
}
