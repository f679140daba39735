/*
 * Holds the splash activity and its agreement dialog; ClickDispatcher2 casts the listener to this
 * to open the agreement page.
 */
package app.ui.click;

import app.dialog.AgreementDialog;

import com.id.cashaku.ui.SplashActivity;

/**
 * Agreement dialog listener bound to the splash screen.
 */
public final class SplashCallback implements AgreementDialog.Listener {

  public final SplashActivity activity;
  public final AgreementDialog owner;

  public SplashCallback(SplashActivity activity, AgreementDialog owner) {
    this.activity = activity;
    this.owner = owner;
  }
}
