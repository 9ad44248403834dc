/*
 * Edits the text of one snag in a dialog and passes the trimmed text back to the host activity
 * with the position the dialog was opened for. newInstance puts the position and starting text
 * into the arguments, and processBundle loads them into the view after inflation. The host is
 * taken as SnagCallback in onAttach. Submitting empty text shows an error and keeps the dialog
 * open.
 */
package in.garlarel.vgn;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import in.garlarel.vgn.callback.SnagCallback;

public class SnagDialogFragment extends DialogFragment implements View.OnClickListener {

    private static final String ARGUMENT_POSITION = "position";
    private static final String ARGUMENT_SNAG = "snag";

    private EditText mEditTextSnag;
    private TextView mTextViewSubmit;
    private View mRootView;
    private SnagCallback mCallback;
    private int mPosition;

    /**
     * Values go into the arguments Bundle, which the fragment keeps when it is recreated.
     */
    public static SnagDialogFragment newInstance(int position, String snag) {
        Bundle bundle = new Bundle();
        bundle.putInt(ARGUMENT_POSITION, position);
        bundle.putString(ARGUMENT_SNAG, snag);

        SnagDialogFragment fragment = new SnagDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /*****************************************
     * Overridden Methods
     *****************************************/

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.dialog_snag, container, false);
        initObjects();
        initCallbacks();
        processBundle();
        return mRootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // Makes the dialog as wide as the screen, with height following its content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only these two activity types are accepted and cast to SnagCallback; any other host
        // throws at attach time.
        if (context instanceof AddInspectionSnagActivity || context instanceof UpdateInspectionSnagActivity) {
            mCallback = (SnagCallback) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement SnagCallback");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so a submit after detaching calls no activity.
        mCallback = null;
    }

    @Override
    public void onClick(View view) {
        if (view == mTextViewSubmit) {
            processSnag();
        }
    }

    /*****************************************
     * Initialization Methods
     ****************************************/

    private void initObjects() {
        mEditTextSnag = mRootView.findViewById(R.id.input_snag);
        mTextViewSubmit = mRootView.findViewById(R.id.txt_submit);
    }

    private void initCallbacks() {
        mTextViewSubmit.setOnClickListener(this);
    }

    /*****************************************
     * Custom Methods
     *****************************************/

    private void processBundle() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The position is stored only to be passed back unchanged in onSnagSubmit.
            mPosition = bundle.getInt(ARGUMENT_POSITION);
            mEditTextSnag.setText(bundle.getString(ARGUMENT_SNAG));
        }
    }

    private void processSnag() {
        String snag = mEditTextSnag.getText().toString().trim();
        if (snag.isEmpty()) {
            mEditTextSnag.setError(getString(R.string.error_empty));
        } else if (mCallback != null) {
            mCallback.onSnagSubmit(mPosition, snag);
            dismiss();
        }
    }

}
