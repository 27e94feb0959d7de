/*
 * Lazily creates one recorder, guarded by a synchronized getter. Each event value is written to
 * the private stat preferences file, keyed by the event id as text.
 */
package com.pelsanex.stat;

import android.content.Context;

/** 统计记录：事件保存在应用的 SharedPreferences 里. */
public class StatRecorder {
    private static StatRecorder instance;

    private final Context context;

    private StatRecorder(Context context) {
        // Keeping the application context means the shared instance does not hold onto an
        // activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized StatRecorder getInstance(Context context) {
        if (instance == null) {
            instance = new StatRecorder(context);
        }
        return instance;
    }

    public void record(int eventId, String value) {
        // commit writes synchronously, and a later value for the same id replaces the earlier one.
        context.getSharedPreferences("stat", Context.MODE_PRIVATE).edit()
                .putString(String.valueOf(eventId), value).commit();
    }
}
