package app.base;

import android.os.Bundle;

import androidx.fragment.app.k_2;

/**
 * Base of the app's dialogs: a dialog fragment made from its class with its arguments.
 */
public class BaseDialogFragment extends k_2 {

    public static BaseDialogFragment newInstance(Class<? extends BaseDialogFragment> type, Bundle arguments) {
        try {
            BaseDialogFragment dialog = type.getDeclaredConstructor().newInstance();
            dialog.setArguments(arguments);
            return dialog;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + type.getName(), e);
        }
    }
}
