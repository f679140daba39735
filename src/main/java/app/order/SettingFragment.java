/*
 * Builds the settings screen. onCreateView inflates the layout, writes the version label and
 * attaches a listener to each of the three rows, passing this fragment and an integer selector to
 * every listener. onViewCreated then sends one report through ErrorUtils.
 */
package app.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kilkre.pinjol.R;

import action.ActionClickListener;
import app.ui.click.ClickDispatcher;
import app.ui.click.ClickDispatcher2;
import app.base.BaseFragment;
import report.ErrorUtils;

/**
 * 设置页面
 */
public class SettingFragment extends BaseFragment {

    public static final int DEFAULT_VALUE = 0;

    public RelativeLayout modifyPasswordRow; // 修改密码

    /**
     * Bound in onCreateView and given a ClickDispatcher listener.
     */
    public RelativeLayout tabTwoRow;

    public RelativeLayout tabThreeRow;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_setting, container, false);
        modifyPasswordRow = (RelativeLayout) root.findViewById(R.id.setting_modify_password_rl);
        tabTwoRow = (RelativeLayout) root.findViewById(R.id.setting_tab_two_rl);
        tabThreeRow = (RelativeLayout) root.findViewById(R.id.setting_tab_three_rl);
        TextView versionText = (TextView) root.findViewById(R.id.setting_version_text);
        // The version is a literal inside the format call, so changing the shown version means
        // editing this line.
        versionText.setText(String.format("Versi %s", "1.0.7"));
        // Each row uses a different listener class, and each class gets this fragment together
        // with its own integer selector.
        modifyPasswordRow.setOnClickListener(new ActionClickListener(this, 19));
        tabTwoRow.setOnClickListener(new ClickDispatcher(this, 14));
        tabThreeRow.setOnClickListener(new ClickDispatcher2(this, 13));
        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every onViewCreated, so the report is sent again each time the view is
        // recreated.
        ErrorUtils.submitReport(15, DEFAULT_VALUE, null);
    }

}
