/*
 * Renders a payment history as item_payment rows, one per PaymentHistory, showing document number,
 * posting date and the amount placed in an invoice column or a payment column according to the
 * entry's payment type. No callback is taken, and rows follow the stored list one to one.
 */
package in.garlarel.vgn.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.garlarel.vgn.R;
import in.garlarel.vgn.holder.PaymentHolder;
import in.garlarel.vgn.model.PaymentHistory;

import java.util.List;

public class PaymentAdapter extends RecyclerView.Adapter<PaymentHolder> {

    private List<PaymentHistory> mPaymentHistoryList;

    public PaymentAdapter(List<PaymentHistory> paymentHistoryList) {
        mPaymentHistoryList = paymentHistoryList;
    }

    @NonNull
    @Override
    public PaymentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PaymentHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_payment, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull PaymentHolder holder, int position) {
        PaymentHistory paymentHistory = mPaymentHistoryList.get(position);

        holder.mTextViewDocumentNo.setText(String.valueOf(paymentHistory.getDocumentNo()));
        holder.mTextViewPostedOn.setText(paymentHistory.getDate());
        // Each column tests getPaymentType with contains, a case-sensitive substring match.
        // Example: a type of "Invoice Raised" puts the amount in the invoice column and -NA- in
        // the payment column, while a type containing both words shows the amount in both columns.
        holder.mTextViewInvoiceAmount.setText(
                paymentHistory.getPaymentType().contains("Invoice")  ? paymentHistory.getAmount() : "-NA-");

        holder.mTextViewPaymentAmount.setText(
                paymentHistory.getPaymentType().contains("Payment")  ? paymentHistory.getAmount() : "-NA-");
    }

    @Override
    public int getItemCount() {
        return mPaymentHistoryList.size();
    }
}
