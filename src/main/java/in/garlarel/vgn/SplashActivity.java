/*
 * Decides where the app goes at launch. When the preference reports a first run, it fetches
 * contact data from the API, stores it in the local database on a background task, clears the
 * first-run flag and then moves on; otherwise it moves on at once. Moving on passes the centre of
 * the second progress bar as reveal coordinates. It opens MainActivity when no token is stored and
 * CustomerActivity otherwise, then closes this screen. A failed or unsuccessful fetch keeps the
 * app here with an indefinite snackbar whose retry repeats the fetch.
 */
package in.garlarel.vgn;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;

import in.garlarel.vgn.api.ApiClient;
import in.garlarel.vgn.app.MyActivity;
import in.garlarel.vgn.app.MyPreference;
import in.garlarel.vgn.app.ToastBuilder;
import in.garlarel.vgn.db.AppDatabase;
import in.garlarel.vgn.model.Contact;
import in.garlarel.vgn.model.Contacts;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {
    /**
     * progressBar shows while contacts load; revealCenter is used only for its position as the
     * reveal origin.
     */
    private ProgressBar progressBar,revealCenter;

    private Context mContext;


    private MyPreference preference;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        initObjects();
        processNextActivity();

    }

    private void initObjects() {
        progressBar = findViewById(R.id.progress_bar);
        revealCenter = findViewById(R.id.progress_bar_1);
        mContext = this;
        preference = new MyPreference(this);
    }

    /**
     * check if contact table is updated
     */
    private void processNextActivity(){
        // The first-run flag is cleared only after the contact is stored, so a launch that fails
        // before then fetches again next time.
        if (preference.isFirstTime()){
            getContact();
        }
        else {
            startRevealActivity(revealCenter);
        }
    }

    private void startRevealActivity(View view) {
        // getWidth() / 2 is integer division done before adding the float position, e.g. x 100.0
        // and width 41 give 100 + 20 = 120.
        int revealX = (int) (view.getX() + view.getWidth() / 2);
        int revealY = (int) (view.getY() + view.getHeight() / 2);

        Bundle bundle = new Bundle();
        bundle.putInt("EXTRA_CIRCULAR_REVEAL_X", revealX);
        bundle.putInt("EXTRA_CIRCULAR_REVEAL_Y", revealY);
        if(preference.getToken()==null){
            MyActivity.launchWithBundle(this, MainActivity.class, bundle);
        }
        else {
            MyActivity.launchWithBundle(this, CustomerActivity.class, bundle);
        }

        // Passing 0, 0 right after finish turns off the window animations for this switch.
        finish();
        overridePendingTransition(0, 0);
    }

    private void getContact() {
        progressBar.setVisibility(View.VISIBLE);

        ApiClient.getApiService()
                .getContact()
                .enqueue(new Callback<Contacts>() {
                    @Override
                    public void onResponse(@NonNull Call<Contacts> call, @NonNull Response<Contacts> response) {
                        Contacts contacts = response.body();
                        if (response.isSuccessful() && contacts != null) {
                            new UpdateContactTask(contacts.getContact()).execute();
                        } else {
                            // An error answer offers the same retry as a failed call.
                            onFailure(call, new IOException(response.message()));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<Contacts> call, @NonNull Throwable t) {
                        progressBar.setVisibility(View.INVISIBLE);
                        // The toast shows the exception text, which for an error answer is the
                        // HTTP status message. The snackbar stays until its retry is tapped, and
                        // each retry shows the progress bar again and enqueues a new call.
                        ToastBuilder.build(mContext,t.getMessage());
                        final Snackbar snackbar = Snackbar.make(findViewById(R.id.layout_splash), getString(R.string.error_unexpected), Snackbar.LENGTH_INDEFINITE);
                        snackbar.setAction(getString(R.string.action_retry), view -> getContact());
                        snackbar.show();
                    }
                });
    }

    /**
     * Writes the one fetched contact off the main thread. onPostExecute then runs on the main
     * thread, so the flag and the navigation happen only after the insert returns.
     */
    private class UpdateContactTask extends AsyncTask<Void, Void,Void> {
        private Contact mContact;

        UpdateContactTask(Contact contact) {
            mContact = contact;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            AppDatabase.getAppDatabase(mContext).generalDao().insertContact(mContact);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            preference.setFirstTime(false);
            startRevealActivity(revealCenter);
        }
    }

}
