package com.message.messe.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.message.messe.app.AppScanCallback;
import com.message.messe.app.InstalledAppScanner;
import com.message.messe.bean.FirstMessengerAppBean;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Scans for installed messenger apps when created. The scan result is added to the one list that
 * getApps hands out, so a caller that already holds it sees it fill.
 */
public class FirstMessengerAppService extends Service {

    private final List<FirstMessengerAppBean> apps = new ArrayList<FirstMessengerAppBean>();

    private final LocalBinder binder = new LocalBinder();

    public class LocalBinder extends Binder {
        public FirstMessengerAppService getService() {
            return FirstMessengerAppService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Built on the main thread, so the scanner's Handler posts the result there.
        new InstalledAppScanner().scanInstalledAsync(this, new AppScanCallback.ResultCallback() {
            @Override
            public void onResult(LinkedList<FirstMessengerAppBean> appList) {
                apps.addAll(appList);
            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public List<FirstMessengerAppBean> getApps() {
        return apps;
    }
}
