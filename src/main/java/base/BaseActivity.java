/*
 * Lists each screen in App.activities from onCreate until onDestroy, so the application's list
 * holds only screens not yet destroyed.
 */
package base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.id.cashaku.App;

/**
 * Base of the app's screens: each one stays in the application's activity list while it lives, so
 * App.finishActivities can close them all.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((App) getApplication()).activities.add(this);
    }

    @Override
    protected void onDestroy() {
        ((App) getApplication()).activities.remove(this);
        super.onDestroy();
    }
}
