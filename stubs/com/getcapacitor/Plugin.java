// Stand-in for Capacitor's Plugin: a plug-in that a Bridge (the host) attaches and calls.
package com.getcapacitor;

import android.app.Activity;
import android.content.Context;

public abstract class Plugin {
    // Package-private: no name here may hide a package or type the plug-in refers to
    Bridge bridge;

    public abstract void load();

    public Context getContext() { return bridge.activity; }

    public Activity getActivity() { return bridge.activity; }
}
