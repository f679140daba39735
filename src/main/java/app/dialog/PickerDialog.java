/*
 * A dialog fragment configured entirely by its arguments bundle. onCreateDialog applies the
 * closing rules, onCreateView fills the wheel and labels the two buttons, and onViewCreated tells
 * the listener the dialog is shown. The listener must be set before the view is created to receive
 * onShown, while the buttons read it only when clicked. Without a listener, either button just
 * dismisses; with one, dismissing is left to the listener.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.id.cashaku.ui.view.WheelView;
import com.kilkre.pinjol.R;

import app.base.BaseDialogFragment;

/**
 * Wheel picker dialog. Its arguments: "dialog_wheel" the values, "dialog_left" and "dialog_right"
 * the cancel and confirm labels, "dialog_back", "dialog_cancelable" and
 * "dialog_cancelable_touch_out_side" whether the back key, a cancel or a touch outside may close it.
 */
public class PickerDialog extends BaseDialogFragment implements WheelView.OnValueChangeListener {

    public interface DialogListener {
        void onShown();

        /** The confirm button with the picked value. */
        void onSelected(DialogFragment dialog, String value);

        /** The cancel button. */
        void onCancel(DialogFragment dialog);
    }

    /** Told when the wheel stops on another value. */
    public interface OnPickListener {
        void onPick();
    }

    public WheelView picker;
    public OnPickListener pickListener;
    public DialogListener listener;

    public void setWheelDialogListener(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Without arguments an empty bundle stands in, so every flag takes its default of true and
        // the wheel receives null values.
        Bundle arguments = getArguments() == null ? new Bundle() : getArguments();
        dialog.setCancelable(arguments.getBoolean("dialog_cancelable", true));
        dialog.setCanceledOnTouchOutside(arguments.getBoolean("dialog_cancelable_touch_out_side", true));
        final boolean backCloses = arguments.getBoolean("dialog_back", true);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
                // Returning true consumes the back key and keeps the dialog open; when dialog_back
                // is true, the default, the key passes on to the usual handling.
                return keyCode == KeyEvent.KEYCODE_BACK && !backCloses;
            }
        });
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_picker, container, false);
        Bundle arguments = getArguments() == null ? new Bundle() : getArguments();
        picker = view.findViewById(R.id.dialog_picker_wheel);
        picker.valueChangeListener = this;
        picker.setDisplayedValues(arguments.getStringArray("dialog_wheel"));
        TextView left = view.findViewById(R.id.dialog_picker_left);
        TextView right = view.findViewById(R.id.dialog_picker_right);
        left.setText(arguments.getString("dialog_left"));
        right.setText(arguments.getString("dialog_right"));
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel(PickerDialog.this);
                } else {
                    dismiss();
                }
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The values are read back from the wheel at click time, not from the arguments.
                String[] values = picker.getDisplayedValues();
                if (listener == null) {
                    dismiss();
                } else if (values != null && values.length > 0) {
                    // The value is offset by the minimum to index the array: with minimum 1 and
                    // value 3 this picks index 2, the third entry.
                    listener.onSelected(PickerDialog.this, values[picker.getValue() - picker.getMinValue()]);
                }
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (listener != null) {
            // Fires each time the view is created, after onCreateView has filled the wheel, so the
            // listener sees the picker ready.
            listener.onShown();
        }
    }
}
