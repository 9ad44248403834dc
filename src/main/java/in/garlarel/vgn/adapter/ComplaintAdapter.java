/*
 * Fills each item_complaint row with ten labelled fields of a CustomerComplaint: number, project,
 * unit, nature, description, three statuses, remarks and date. Each value is read from the
 * complaint, passed through MyParser.parseNull, and placed into a format string read from
 * resources through the stored context, so the label wording comes from string resources rather
 * than the layout. The callback given at construction goes to every holder the adapter creates,
 * and rows map one to one onto the stored list.
 */
package in.garlarel.vgn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.garlarel.vgn.R;
import in.garlarel.vgn.callback.ComplaintCallback;
import in.garlarel.vgn.holder.ComplaintHolder;
import in.garlarel.vgn.model.CustomerComplaint;
import in.garlarel.vgn.util.MyParser;

import java.util.List;
import java.util.Locale;

public class ComplaintAdapter extends RecyclerView.Adapter<ComplaintHolder> {

    /**
     * Used only to read the format string resources in onBindViewHolder; inflation takes its
     * context from the parent view instead.
     */
    private Context mContext;
    private ComplaintCallback mCallback;
    private List<CustomerComplaint> mCustomerComplaintList;

    /**
     * The list is kept as passed, not copied, so the row count and bound data follow whatever the
     * caller's list holds when RecyclerView asks for them.
     */
    public ComplaintAdapter(Context context,
                            List<CustomerComplaint> customerComplaintList,
                            ComplaintCallback callback) {
        mContext = context;
        mCustomerComplaintList = customerComplaintList;
        mCallback = callback;
    }

    @NonNull
    @Override
    public ComplaintHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ComplaintHolder(
                LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.item_complaint, parent, false),
                mCallback
        );
    }

    @Override
    public void onBindViewHolder(@NonNull ComplaintHolder holder, int position) {
        CustomerComplaint complaint = mCustomerComplaintList.get(position);

        // String.format with Locale.getDefault() formats using the device locale, so any
        // locale-sensitive pattern in the resource follows the user's settings. Every field below
        // repeats this resource, parseNull and format pattern, so adding a field means one more
        // block like this and one more string resource.
        holder.mTextViewNo.setText(
                String.format(Locale.getDefault(),
                        mContext.getString(R.string.format_complaint_no),
                        MyParser.parseNull(complaint.getComplaintNo()))
        );

        holder.mTextViewProjectName.setText(
                String.format(Locale.getDefault(),
                        mContext.getString(R.string.format_project_name),
                        MyParser.parseNull(complaint.getProjectName()))
        );

        holder.mTextViewUnitNo.setText(
                String.format(Locale.getDefault(),
                        mContext.getString(R.string.format_unit_no),
                        MyParser.parseNull(complaint.getUnitName()))
        );

        holder.mTextViewNature.setText(
                String.format(Locale.getDefault(),
                        mContext.getString(R.string.format_complaint_nature),
                        MyParser.parseNull(complaint.getNatureOfComplaint()))
        );

        holder.mTextViewDesc.setText(
                String.format(Locale.getDefault(),
                        mContext.getString(R.string.format_complaint_description),
                        MyParser.parseNull(complaint.getDescription()))
        );

        holder.mTextViewVgnStatus.setText(
                String.format(Locale.getDefault(),
                        mContext.getString(R.string.format_vgn_status),
                        MyParser.parseNull(complaint.getVgnStatus()))
        );
        holder.mTextViewCustomerStatus.setText(
                String.format(Locale.getDefault(),
                        mContext.getString(R.string.format_customer_status),
                        MyParser.parseNull(complaint.getCustStatus()))
        );
        holder.mTextViewFinalStatus.setText(
                String.format(Locale.getDefault(),
                        mContext.getString(R.string.format_final_status),
                        MyParser.parseNull(complaint.getFinalStatus()))
        );

        holder.mTextViewVgnRemarks.setText(
                String.format(Locale.getDefault(),
                        mContext.getString(R.string.format_vgn_remarks),
                        MyParser.parseNull(complaint.getVgnRemarks()))
        );

        // The date comes from getParsedDate rather than a raw date field, so whatever conversion
        // the model applies is exactly what appears in this row.
        holder.mTextViewDate.setText(
                String.format(Locale.getDefault(),
                        mContext.getString(R.string.format_date),
                        MyParser.parseNull(complaint.getParsedDate()))
        );
    }

    @Override
    public int getItemCount() {
        return mCustomerComplaintList.size();
    }
}
