/*
 * Declares no overrides; it only keeps the RegisterFragment passed to its constructor.
 */
package app.order;

import app.widget.CallbackHost;

public final class HostCallbackAdapter implements CallbackHost.Callback {

   public final RegisterFragment host;

   public HostCallbackAdapter(RegisterFragment host) {
      this.host = host;
   }

}
