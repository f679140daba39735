/*
 * Serves clicks from more than one screen: the constructor stores a target and a kind, and each
 * click casts the target to the type that kind expects and acts on it. A target of the wrong type
 * for its kind fails with a ClassCastException when clicked, and any kind other than 17 or 19
 * makes the click do nothing.
 */
package action;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.order.RepaymentPlanFragment;
import app.order.SettingFragment;

import com.id.cashaku.ui.LoginContainerActivity;

/**
 * Click listener; {@code kind} selects the action on {@code target}. Kind 17: the extension
 * plan's agreement box enables its button. Kind 19: the settings row that changes the password
 * opens the login container on its "forgetPassword" path.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ActionClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        if (kind == 17) {
            RepaymentPlanFragment plan = (RepaymentPlanFragment) target;
            // The button follows the box as it stands after the click, so unticking the box
            // disables the button again.
            plan.makeSureBtn.setEnabled(plan.selectCheckBox.isChecked());
        } else if (kind == 19) {
            SettingFragment fragment = (SettingFragment) target;
            Intent intent = new Intent(fragment.requireActivity(), LoginContainerActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("loginContainerFrom", "forgetPassword");
            intent.putExtras(bundle);
            fragment.startActivity(intent);
        }
    }
}
