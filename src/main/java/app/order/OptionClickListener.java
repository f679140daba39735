/*
 * Opens a selection wheel in a CertifyInfoFragment. Mode 0 builds the province names from areaList
 * and shows them under "provinsi". Any other mode shows the names in optionList under "EDUCATION",
 * and does nothing if that list is null or empty.
 */
package app.order;

import android.view.View;

import model.DictRes;
import app.model.Province;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class OptionClickListener implements View.OnClickListener {

    public final CertifyInfoFragment fragment;
    public final int mode;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (mode) {
            // provinceNames is rebuilt on every click so it matches the current areaList, which
            // must be non-null here.
            case 0:
                CertifyInfoFragment certify = this.fragment;
                Objects.requireNonNull(certify);
                certify.provinceNames = new ArrayList<>();
                for (Province area : certify.areaList) {
                    certify.provinceNames.add(area.getName());
                }
                certify.showWheelDialog("provinsi", (String[]) certify.provinceNames.toArray(new String[0]));
                break;
            default:
                List<DictRes.Item> list = this.fragment.optionList;
                // With no options loaded, the click is ignored instead of opening an empty wheel.
                if (list != null && list.size() > 0) {
                    String[] labels = new String[this.fragment.optionList.size()];
                    for (int index = 0; index < this.fragment.optionList.size(); index++) {
                        labels[index] = this.fragment.optionList.get(index).getName();
                    }
                    this.fragment.showWheelDialog("EDUCATION", labels);
                    break;
                }
                break;
        }
    }

    public OptionClickListener(CertifyInfoFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }
}
