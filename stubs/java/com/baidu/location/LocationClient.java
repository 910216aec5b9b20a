// Stand-in for the map SDK's location client: reports a position read from system properties.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The "device" position comes from system properties, read at each fix:
 * location.latitude (default 39.9042), location.longitude (default 116.4074),
 * location.province (default 北京市), location.city (default 北京市).
 * A latitude or longitude that is not a number gives a failed fix (Double.MIN_VALUE).
 * After start() the registered listeners get a fix on the main thread, then one every scan span
 * (if it is 1000 ms or more) until stop().
 */
public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            LocationClientOption current;
            synchronized (LocationClient.this) {
                if (!started) {
                    return;
                }
                current = option;
            }
            BDLocation location = locate(current);
            for (BDLocationListener listener : listeners) {
                listener.onReceiveLocation(location);
            }
            synchronized (LocationClient.this) {
                if (started && current.scanSpan >= 1000) {
                    handler.postDelayed(this, current.scanSpan);
                }
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public synchronized void setLocOption(LocationClientOption option) {
        this.option = option == null ? new LocationClientOption() : option;
    }

    public synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(fix);
    }

    public synchronized void stop() {
        started = false;
        handler.removeCallbacks(fix);
    }

    private static BDLocation locate(LocationClientOption option) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(System.getProperty("location.latitude", "39.9042"));
            lng = Double.parseDouble(System.getProperty("location.longitude", "116.4074"));
        } catch (NumberFormatException e) {
            return new BDLocation(Double.MIN_VALUE, Double.MIN_VALUE, null, null, time, BDLocation.TYPE_FAILED, 0f);
        }
        String province = null;
        String city = null;
        if (option.needAddress) {
            province = System.getProperty("location.province", "北京市");
            city = System.getProperty("location.city", "北京市");
        }
        return new BDLocation(lat, lng, province, city, time, BDLocation.TYPE_OK, 30f);
    }
}
