/*
 * Looks up the document number, posting date, invoice amount and payment amount views of one
 * payment row for an adapter to fill. It sets no click listener, so rows only display data.
 */
package in.garlarel.vgn.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.garlarel.vgn.R;

/**
 * Holder for the payment list item
 */

public class PaymentHolder extends RecyclerView.ViewHolder {


    public TextView mTextViewDocumentNo;
    public TextView mTextViewPostedOn;
    public TextView mTextViewInvoiceAmount;
    public TextView mTextViewPaymentAmount;

    /**
     * No callback is taken, unlike the clickable holders.
     */
    public PaymentHolder(View itemView) {
        super(itemView);

        mTextViewDocumentNo = itemView.findViewById(R.id.txt_document_no);
        mTextViewPostedOn = itemView.findViewById(R.id.txt_posted_on);
        mTextViewInvoiceAmount = itemView.findViewById(R.id.txt_invoice_amount);
        mTextViewPaymentAmount = itemView.findViewById(R.id.txt_payment_amount);
    }
}
