/*
 * Builds the feedback screen: inflates the layout, attaches a live character counter to the input
 * and routes the submit button to ClickDispatcher type 15. Once the view exists, it sets the host
 * activity's title text and submits a report with code 19.
 */
package app.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.id.cashaku.ui.MyContainerActivity;
import com.kilkre.pinjol.R;

import app.base.BaseFragment;
import app.ui.click.ClickDispatcher;
import report.ErrorUtils;

/**
 * 问题反馈
 */
public class FeedbackFragment extends BaseFragment {

    public EditText contentInput; // 内容
    public TextView contactText;
    public AppCompatButton submitButton;

    public FeedbackFragment() {
        // Required empty public constructor
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The three view fields are assigned only here. They stay null until onCreateView runs,
        // and CharCounterWatcher reads contactText.
        View root = inflater.inflate(R.layout.fragment_user_back, container, false);
        contentInput = root.findViewById(R.id.user_back_et);
        contactText = root.findViewById(R.id.user_back_tell_tv);
        submitButton = root.findViewById(R.id.user_back_btn);

        contentInput.addTextChangedListener(new CharCounterWatcher(this));
        // click
        submitButton.setOnClickListener(new ClickDispatcher(this, 15));
        return root;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 问题反馈
        MyContainerActivity activity = (MyContainerActivity) requireActivity();
        activity.titleText.setText("kritik dan saran");
        ErrorUtils.submitReport(19, 0, null);
    }

}
