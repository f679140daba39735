/*
 * Builds a dialog through the no-argument constructor of the class it is given and attaches the
 * bundle, so subclasses can read their settings when they build their views.
 */
package app.base;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the app's dialogs: a dialog fragment made from its class with its arguments.
 */
public class BaseDialogFragment extends DialogFragment {

    public static BaseDialogFragment newInstance(Class<? extends BaseDialogFragment> type, Bundle arguments) {
        try {
            BaseDialogFragment dialog = type.getDeclaredConstructor().newInstance();
            dialog.setArguments(arguments);
            return dialog;
        } catch (ReflectiveOperationException e) {
            // Any reflection failure, such as a subclass without a callable no-argument
            // constructor, becomes an unchecked exception.
            throw new IllegalStateException("Cannot create " + type.getName(), e);
        }
    }
}
