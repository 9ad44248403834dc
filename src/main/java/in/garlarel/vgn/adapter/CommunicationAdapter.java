/*
 * Binds Mail items to item_communication rows, always showing the subject and showing the parsed
 * body and attachment only for a selected mail. Each holder gets the callback given at
 * construction, and both binding and the row count read the stored list, so they stay in step.
 */
package in.garlarel.vgn.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.garlarel.vgn.R;
import in.garlarel.vgn.callback.CommunicationCallback;
import in.garlarel.vgn.holder.CommunicationHolder;
import in.garlarel.vgn.model.Mail;

import java.util.List;

public class CommunicationAdapter extends RecyclerView.Adapter<CommunicationHolder> {

    private List<Mail> mMailList;
    private CommunicationCallback mCallback;

    public CommunicationAdapter(List<Mail> mailList, CommunicationCallback callback) {
        mMailList = mailList;
        mCallback = callback;
    }

    @NonNull
    @Override
    public CommunicationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CommunicationHolder(
                LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.item_communication, parent ,false),
                mCallback
        );
    }

    @Override
    public void onBindViewHolder(@NonNull CommunicationHolder holder, int position) {
        Mail mail = mMailList.get(position);
        holder.mTextViewSubject.setText(mail.getSubject());
        holder.mTextViewBody.setText(mail.getParsedBody());
        holder.mTextViewAttachment.setText(mail.getAttachment());

        // Both visibilities are set on every bind because RecyclerView reuses holders, and a
        // recycled row would otherwise keep the last mail's state. Example: a selected mail with a
        // null attachment gives body VISIBLE and attachment GONE, while an unselected mail hides
        // both whatever its attachment holds.
        holder.mTextViewBody.setVisibility(mail.isSelected() ? View.VISIBLE : View.GONE );
        holder.mTextViewAttachment.setVisibility(
                mail.isSelected()  && mail.getAttachment() != null? View.VISIBLE : View.GONE );


    }

    @Override
    public int getItemCount() {
        return mMailList.size();
    }
}
