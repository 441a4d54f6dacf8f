package com.evdalin.sdk;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.os.SystemClock;

/**
 * Process check and request gates. Each ad kind keeps its content in the shared PreferenceStore,
 * so allowTickN lets one request of that kind through in N seconds: banner 1, fab 6, native 8.
 */
public class SdkState {
    private static SdkState instance;
    /**
     * Indexed by the gate's interval in seconds, so each gate has its own slot. Slot 8 is the
     * highest in use, hence the length of 9.
     */
    private final long[] lastRequest = new long[9];

    public static synchronized SdkState getInstance() {
        if (instance == null) {
            instance = new SdkState();
        }
        return instance;
    }

    public boolean allowTick1() {
        return allowTick(1);
    }

    public boolean allowTick6() {
        return allowTick(6);
    }

    public boolean allowTick8() {
        return allowTick(8);
    }

    private synchronized boolean allowTick(int seconds) {
        long now = SystemClock.elapsedRealtime();
        // A value of 0 means the gate has never passed. For example, allowTick6 passes at 10 000
        // ms, is refused at 15 999 ms, and passes again at 16 000 ms. elapsedRealtime keeps
        // counting through sleep and ignores wall-clock changes.
        if (lastRequest[seconds] != 0 && now - lastRequest[seconds] < seconds * 1000L) {
            return false;
        }
        lastRequest[seconds] = now;
        return true;
    }

    /**
     * True in the app's own process (named after its package), false in its other processes.
     */
    public boolean isMainProcess(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                // Only the entry for this pid decides the result. When no entry matches, the
                // method falls through to false.
                if (info.pid == Process.myPid()) {
                    return context.getPackageName().equals(info.processName);
                }
            }
        }
        return false;
    }
}
