package app.order;

import app.dialog.OptionDialog;

/**
 * Holds a fragment and a string value for a picker callback.
 */
public final class PickerOptionHolder implements OptionDialog.PickerListener {
    public final PersonalInfoFragment fragment;

    public final String value;

    public PickerOptionHolder(PersonalInfoFragment personalInfoFragment, String str) {
        this.fragment = personalInfoFragment;
        this.value = str;
    }
}
