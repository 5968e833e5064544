package com.dorratia.activities;

import android.app.NotificationChannel;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.annotation.RequiresApi;

public final class ApiCompatHelper {

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static NotificationChannel createNotificationChannel(String id, CharSequence name, int importance){
        return new NotificationChannel(id, name, importance);
    }
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static Intent registerReceiver(ComplaintActivity activity, BroadcastReceiver receiver, IntentFilter filter, int flags){
        return activity.registerReceiver(receiver,filter,flags);
    }
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static Intent registerReceiver(ComplaintListActivity activity, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        return activity.registerReceiver(receiver,filter,flags);
    }
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static Intent registerReceiver(MainActivity activity, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        return activity.registerReceiver(receiver,filter,flags);
    }
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static Intent registerReceiver(MyAccountActivity activity, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        return activity.registerReceiver(receiver,filter,flags);
    }

}
