/*
 * Shows a list of ContactUs entries, each as an item_contact_us row with title, description,
 * action text and an icon drawn over a background. Every holder receives the callback given at
 * construction, and the row at a position shows the list element at that same position.
 */
package in.garlarel.vgn.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.garlarel.vgn.R;
import in.garlarel.vgn.callback.ContactUsCallback;
import in.garlarel.vgn.holder.ContactUsHolder;
import in.garlarel.vgn.model.ContactUs;

import java.util.List;

public class ContactUsAdapter extends RecyclerView.Adapter<ContactUsHolder> {

    private List<ContactUs> mContactUsList;
    private ContactUsCallback mCallback;

    public ContactUsAdapter(List<ContactUs> contactUsList,
                            ContactUsCallback callback) {
        mContactUsList = contactUsList;
        mCallback = callback;
    }

    @NonNull
    @Override
    public ContactUsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ContactUsHolder(
                LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.item_contact_us, parent, false),
                mCallback
        );
    }

    @Override
    public void onBindViewHolder(@NonNull ContactUsHolder holder, int position) {
        ContactUs contactUs = mContactUsList.get(position);

        holder.mTextViewTitle.setText(contactUs.getTitle());
        holder.mTextViewDesc.setText(contactUs.getDescription());
        holder.mTextViewAction.setText(contactUs.getAction());
        // getIcon and getBg are passed as resource IDs: the icon becomes the image content and the
        // background resource is drawn behind it, so both must hold drawable resource IDs.
        holder.mImageViewIcon.setImageResource(contactUs.getIcon());
        holder.mImageViewIcon.setBackgroundResource(contactUs.getBg());
    }

    @Override
    public int getItemCount() {
        return mContactUsList.size();
    }
}
