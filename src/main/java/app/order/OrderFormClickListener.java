/*
 * Click handler for the certification info form; mode picks what a click does. Mode 0 fills a
 * district picker from the chosen province and city. Any other mode checks the form, builds a
 * submit request and sends it. The response comes back on the main thread in OrderSubmitConsumer,
 * and errors go to ReportResultHandler.HANDLER_4. Every read and write goes straight to public
 * fields of the CertifyInfoFragment it holds.
 */
package app.order;

import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;

import app.constant.CertifyType;
import app.model.LoanInfo;
import app.model.Province;
import app.net.NetworkClients;
import app.rx.ResponseDataTransformer;
import app.rx.SchedulerProvider;
import app.request.SubmitInfoRequest;
import report.ErrorUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

public final class OrderFormClickListener implements View.OnClickListener {
   
   public final CertifyInfoFragment form;

   /**
    * Picks the branch in onClick: 0 opens the district picker, and every other value submits.
    */
   public final int mode;

   public OrderFormClickListener(CertifyInfoFragment form, int mode) {
      this.form = form;
      this.mode = mode;
   }

   @Override
   public final void onClick(View view) {

      switch (mode) {
         case 0:
            // A city label that still shows the default text means no city was picked, so no
            // districts can be listed yet.
            boolean noCity = Objects.equals(form.kota.getText(), "Silahkan pilih");
            if (noCity) {
               ToastUtils.showShort("silahkan pilih Kota");
               return;
            }

            // A fresh list replaces the previous names, so reopening the picker never shows stale
            // or duplicated districts.
            form.districtNames = new ArrayList<>();
            // Assumes provinceIndex and cityIndex both point into areaList. A
            // stale index throws here instead of showing a toast.
            List<Province.City.District> districts = form.areaList.get(form.provinceIndex).getCities().get(form.cityIndex).getDistricts();
            for (Province.City.District district : districts) {
               form.districtNames.add(district.getName());
            }
            form.showWheelDialog("daerah", (String[]) form.districtNames.toArray(new String[0]));
            return;
         default:

            Objects.requireNonNull(form);
            // Reports with codes 7 and 12 before any checks, so the report is sent even when a
            // check then stops the click.
            ErrorUtils.submitReport(7, 12, null);
            CertifyType certifyType;
            // The location checks run only when BASE_INFO's type string differs from "baseInfo".
            // Otherwise province, city and district are not required.
            if (!"baseInfo".equals((certifyType = CertifyType.BASE_INFO).type)) {
               CharSequence province = form.provinsi.getText();
               boolean canceledProvince = Objects.equals(province, "Silahkan pilih");
               if (canceledProvince) {
                  ToastUtils.showShort("Silakan isi informasi terlebih dahulu");
                  return;
               }
               CharSequence city = form.kota.getText();
               boolean canceledCity = Objects.equals(city, "Silahkan pilih");
               if (canceledCity) {
                  ToastUtils.showShort("Silakan isi informasi terlebih dahulu");
                  return;
               }
               CharSequence district = form.region.getText();
               boolean canceledDistrict = Objects.equals(district, "Silahkan pilih");
               if (canceledDistrict) {
                  ToastUtils.showShort("Silakan isi informasi terlebih dahulu");
                  return;
               }
            }

            // Address is trimmed first, so input of only spaces counts as empty.
            String addressText = form.address.getText().toString().trim();
            boolean emptyAddress = TextUtils.isEmpty(addressText);
            if (emptyAddress) {
               ToastUtils.showShort("Silakan isi informasi terlebih dahulu");
               return;
            }
            // Birthday, education and marriage are each rejected while they still show the default
            // text. The checks run in this order, and the first failure shows its toast and
            // returns.
            CharSequence birth = form.birthday.getText();
            boolean canceledBirth = Objects.equals(birth, "Silahkan pilih");
            if (canceledBirth) {
               ToastUtils.showShort("Silakan isi informasi terlebih dahulu");
               return;
            }
            CharSequence edu = form.edu.getText();
            boolean canceledEdu = Objects.equals(edu, "Silahkan pilih");
            if (canceledEdu) {
               ToastUtils.showShort("Silakan isi informasi terlebih dahulu");
               return;
            }
            CharSequence marriage = form.mert.getText();
            boolean canceledMarriage = Objects.equals(marriage, "Silahkan pilih");
            if (canceledMarriage) {
               ToastUtils.showShort("Silakan isi informasi terlebih dahulu");
               return;
            }

            // Only birthday, address, education and marriage go into LoanInfo, each as trimmed
            // display text.
            LoanInfo loanInfo = new LoanInfo();
            String birthday = form.birthday.getText().toString().trim();
            loanInfo.setBirthday(birthday);
            String address = form.address.getText().toString().trim();
            loanInfo.setAddress(address);
            String eduText = form.edu.getText().toString().trim();
            loanInfo.setEducation(eduText);
            String marriageText = form.mert.getText().toString().trim();
            loanInfo.setMarriage(marriageText);

            SubmitInfoRequest request = new SubmitInfoRequest();
            request.setType(certifyType.type);
            request.setInfo(loanInfo);
            form.showLoading();

            Observable source = NetworkClients.getApiService()
                  .submitInfo(request)
                  .compose(ResponseDataTransformer.INSTANCE);
            SchedulerProvider provider = form.schedulerProvider;
            Objects.requireNonNull(provider);
            // The request runs on the RxJava io scheduler and results arrive on the Android main
            // thread, so the handlers can touch views.
            source = source.subscribeOn(Schedulers.io());

            Scheduler mainThread = AndroidSchedulers.mainThread();

            Observable result = source.observeOn(mainThread);
            // onNext goes to OrderSubmitConsumer(form, 2) and errors go to
            // ReportResultHandler.HANDLER_4. Completion and subscription do nothing.
            LambdaObserver observer = new LambdaObserver<>(new OrderSubmitConsumer(form, 2), ReportResultHandler.HANDLER_4,
                    Functions.EMPTY_ACTION, Functions.emptyConsumer());
            result.subscribe(observer);
            // The observer joins the form's disposables, so the pending request can be disposed
            // together with the form's other subscriptions.
            form.disposables.add(observer);

            return;
      }
   }
}
