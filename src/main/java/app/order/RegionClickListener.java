/*
 * Opens a selection wheel in a CertifyInfoFragment. Mode 0 lists the cities of the selected
 * province under "kota", or shows a prompt while the province label still reads "Silahkan pilih".
 * Any other mode shows secondaryOptionList names under "WEDDING_STATUS", and does nothing when
 * that list is null or empty.
 */
package app.order;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import model.DictRes;
import app.model.Province;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class RegionClickListener implements View.OnClickListener {

    public final CertifyInfoFragment fragment;
    public final int mode;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // While the province label still holds the placeholder text, no province is
                // chosen, so the user is prompted instead of being shown a city list.
                if (Objects.equals(fragment.provinsi.getText(), "Silahkan pilih")) {
                    ToastUtils.showShort("silahkan pilih Provinsi");
                    return;
                }
                // cityNames is rebuilt on each click so it lists only the cities of the province
                // at provinceIndex.
                fragment.cityNames = new ArrayList<>();
                // provinceIndex must be a valid index into areaList, or get throws.
                for (Province.City city : fragment.areaList.get(fragment.provinceIndex).getCities()) {
                    fragment.cityNames.add(city.getName());
                }
                fragment.showWheelDialog("kota", (String[]) fragment.cityNames.toArray(new String[0]));
                break;
            default:
                List<DictRes.Item> list = this.fragment.secondaryOptionList;
                // With no options loaded, the click is ignored.
                if (list != null && list.size() > 0) {
                    String[] labels = new String[this.fragment.secondaryOptionList.size()];
                    for (int index = 0; index < this.fragment.secondaryOptionList.size(); index++) {
                        labels[index] = this.fragment.secondaryOptionList.get(index).getName();
                    }
                    this.fragment.showWheelDialog("WEDDING_STATUS", labels);
                    break;
                }
                break;
        }
    }

    public RegionClickListener(CertifyInfoFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }
}
