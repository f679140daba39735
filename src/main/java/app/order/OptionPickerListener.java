package app.order;

import java.util.List;

import app.dialog.PickerDialog;
import app.response.OptionListRes;

/**
 * items and labels must be parallel lists, because a label's position selects its item. A label
 * missing from labels gives index -1 and get throws.
 */
public final class OptionPickerListener implements PickerDialog.DialogListener {
    public final PersonalInfoFragment fragment;

    public final List items;

    public final List labels;

    public OptionPickerListener(PersonalInfoFragment p, List items, List labels) {
        this.fragment = p;
        this.items = items;
        this.labels = labels;
    }

    @Override
    public final void onOptionSelected(androidx.fragment.app.k_2 dialog, String label) {
        this.fragment.selectedOptionText.setText(label);
        OptionListRes.OptionItem option = (OptionListRes.OptionItem) this.items.get(this.labels.indexOf(label));
        this.fragment.selectedRate = option.getRate();
        this.fragment.selectedTenor = option.getTenor();
        dialog.n0(false, false);
    }

    @Override
    public final void onPickerDismiss(androidx.fragment.app.k_2 dialog) {
        dialog.n0(false, false);
    }

    @Override
    public final void onPickerShown() {
    }
}
