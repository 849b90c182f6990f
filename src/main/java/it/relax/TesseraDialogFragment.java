package it.relax;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Dialog with one text field; the host reads the entered text through getTessera, typically from
 * the OK callback.
 */
public class TesseraDialogFragment extends DialogFragment {

    /* The activity that creates an instance of this dialog fragment must
         * implement this interface in order to receive event callbacks.
         * Each method passes the DialogFragment in case the host needs to query it. */
    public interface TesseraDialogListener {
        void onTesseraDialogOkClick(TesseraDialogFragment dialog);

        void onTesseraDialogCancelClick(TesseraDialogFragment dialog);
    }

    // Use this instance of the interface to deliver action events
    TesseraDialogListener listener;
    /**
     * Assigned in onCreateDialog, so it stays null until the dialog has been built.
     */
    TextView tesseraTextView;

    // Override the Fragment.onAttach() method to instantiate the TesseraDialogListener
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Verify that the host activity implements the callback interface
        try {
            // Instantiate the TesseraDialogListener so we can send events to the host
            listener = (TesseraDialogListener) context;
        } catch (ClassCastException e) {
            // The context doesn't implement the interface, throw exception
            throw new ClassCastException(getActivity().toString()
                    + " must implement TesseraDialogListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Null root because the AlertDialog supplies the parent, so layout params on the root
        // element are ignored.
        View view = inflater.inflate(R.layout.tessera_dialog, null);
        tesseraTextView = view.findViewById(R.id.tessera);
        builder.setView(view)
                // Add action buttons
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    // Both buttons dismiss the dialog after their callback returns.
                    public void onClick(DialogInterface dialog, int id) {
                        // Send the positive button event back to the host activity
                        listener.onTesseraDialogOkClick(TesseraDialogFragment.this);
                    }
                })
                .setNegativeButton(R.string.annulla, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Send the negative button event back to the host activity
                        listener.onTesseraDialogCancelClick(TesseraDialogFragment.this);
                    }
                });
        return builder.create();
    }

    /**
     * Throws NullPointerException if called before onCreateDialog has run.
     */
    public String getTessera() {
        return tesseraTextView.getText().toString();
    }
}
