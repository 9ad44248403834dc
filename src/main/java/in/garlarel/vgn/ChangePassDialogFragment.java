/*
 * Shows a dialog that collects the current password and a new one typed twice, checks them
 * locally, and asks the server to change the account password. Tapping the update view runs
 * validation. Only when every check passes are the three fields and the stored token sent as
 * plain-text request parts. A loading overlay covers the form from the send until either callback
 * returns. A body status of 200 shows a success toast and closes the dialog.
 */
package in.garlarel.vgn;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import in.garlarel.vgn.api.ApiClient;
import in.garlarel.vgn.app.MyPreference;
import in.garlarel.vgn.app.ToastBuilder;
import in.garlarel.vgn.model.ResponseData;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePassDialogFragment extends DialogFragment implements View.OnClickListener {

    private EditText mEditTextOldPass;
    private EditText mEditTextNewPass;
    private EditText mEditTextReenterPass;
    private FrameLayout mLayoutLoading;
    private TextView mTextViewUpdate;

    private View mRootView;
    private Context mContext;

    private MyPreference mPreference;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are looked up in initObjects, so the layout must be inflated into mRootView first,
        // and initCallbacks then needs mTextViewUpdate to be set.
        mRootView = inflater.inflate(R.layout.dialog_change_pass, container, false);
        initObjects();
        initCallbacks();
        return mRootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists only once the dialog is built, so the size is set here rather
        // than in onCreateView: MATCH_PARENT widens the dialog while its height follows the
        // content.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mTextViewUpdate) {
            processChangePass();
        }
    }

    private void initObjects() {
        mEditTextOldPass = mRootView.findViewById(R.id.input_old_pass);
        mEditTextNewPass = mRootView.findViewById(R.id.input_new_pass);
        mEditTextReenterPass = mRootView.findViewById(R.id.input_reenter_pass);
        mLayoutLoading = mRootView.findViewById(R.id.loading);
        mTextViewUpdate = mRootView.findViewById(R.id.txt_update);
        // mContext is the host activity captured once here and reused for preferences and for
        // toasts, including inside the network callbacks.
        mContext = getActivity();
        mPreference = new MyPreference(mContext);
    }

    private void initCallbacks() {
        mTextViewUpdate.setOnClickListener(this);
    }

    private void processChangePass() {
        // Values are trimmed before they are checked and sent, so "  abc123 " is validated and
        // sent as "abc123", which has six characters.
        String oldPass = mEditTextOldPass.getText().toString().trim();
        String newPass = mEditTextNewPass.getText().toString().trim();
        String rePass = mEditTextReenterPass.getText().toString().trim();
        if (validateInput(oldPass, newPass, rePass)) {
            setLoading(true);
            Map<String, RequestBody> params = new HashMap<>();
            // The token kept in preferences goes with the request, and every value is sent as a
            // text/plain part under the key named here.
            params.put("key", RequestBody.create(MediaType.parse("text/plain"), mPreference.getToken()));
            params.put("oldpasword", RequestBody.create(MediaType.parse("text/plain"), oldPass));
            params.put("newpassword", RequestBody.create(MediaType.parse("text/plain"), newPass));
            params.put("retypepass", RequestBody.create(MediaType.parse("text/plain"), rePass));
            changePass(params);
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, marking only that field. Each
     * field is checked for empty and then for fewer than 6 characters, in the order old, new,
     * re-entered, and last new and re-entered are compared. For example, old "secret1" with new
     * "abc12" fails on the new field's length and never reaches the match check.
     */
    private boolean validateInput(String oldPass, String newPass, String rePass) {
        if (oldPass.isEmpty()) {
            mEditTextOldPass.setError(getString(R.string.error_empty));
            return false;
        } else if (oldPass.length() < 6) {
            mEditTextOldPass.setError(getString(R.string.error_pass_length));
            return false;
        } else if (newPass.isEmpty()) {
            mEditTextNewPass.setError(getString(R.string.error_empty));
            return false;
        } else if (newPass.length() < 6) {
            mEditTextNewPass.setError(getString(R.string.error_pass_length));
            return false;
        } else if (rePass.isEmpty()) {
            mEditTextReenterPass.setError(getString(R.string.error_empty));
            return false;
        } else if (rePass.length() < 6) {
            mEditTextReenterPass.setError(getString(R.string.error_pass_length));
            return false;
        } else if (!newPass.equals(rePass)) {
            mEditTextReenterPass.setError(getString(R.string.error_pass_match));
            return false;
        }
        return true;
    }

    private void changePass(Map<String, RequestBody> params) {
        Call<ResponseData> call = ApiClient.getApiService().changePass(params);
        call.enqueue(new Callback<ResponseData>() {
            @Override
            public void onResponse(Call<ResponseData> call, Response<ResponseData> response) {
                // The overlay is hidden before anything else, so it clears on every server reply
                // whatever the outcome.
                setLoading(false);
                ResponseData responseData = response.body();
                // An HTTP error or an empty body leaves the dialog open with no message.
                if (response.isSuccessful() && responseData != null) {
                    // Success is judged by the status code inside the body. Any other code shows
                    // the server's error text and keeps the form open for another try.
                    if (responseData.getStatusCode() == 200) {
                        ToastBuilder.build(mContext, responseData.getSuccess());
                        dismiss();
                    } else {
                        ToastBuilder.build(mContext, responseData.getError());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseData> call, Throwable t) {
                // A network or parsing failure keeps the dialog open and shows only a generic
                // message. The text comes from the activity, as the dialog may be gone by now.
                setLoading(false);
                ToastBuilder.build(mContext, mContext.getString(R.string.error_unexpected));
            }
        });
    }

    private void setLoading(boolean loading) {
        mLayoutLoading.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

}
