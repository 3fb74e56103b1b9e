/*
 * Routes Lifecycle events to AFRewardedStateObserver's onResume and onPause in the form Lifecycle
 * uses for generated adapters.
 */
package com.obriria.ads.rewarded;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AFRewardedStateObserver_LifecycleAdapter implements GeneratedAdapter {

    final AFRewardedStateObserver mReceiver;

    AFRewardedStateObserver_LifecycleAdapter(AFRewardedStateObserver receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // ON_ANY dispatches are ignored because no handler takes them.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            // When a logger is present, approveCall stops the same method from running twice for
            // one event.
            if (!hasLogger || logger.approveCall("onResume", 1)) {
                mReceiver.onResume();
            }
            return;
        }
        // Any other event, such as ON_DESTROY, reaches no method.
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("onPause", 1)) {
                mReceiver.onPause();
            }
        }
    }
}
