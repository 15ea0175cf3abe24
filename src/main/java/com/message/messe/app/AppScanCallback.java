/*
 * Callback type that receives the list of apps an installed-app scan finds.
 */
package com.message.messe.app;

import com.message.messe.bean.FirstMessengerAppBean;

import java.util.LinkedList;

public interface AppScanCallback {
    interface ResultCallback {
        void onResult(LinkedList<FirstMessengerAppBean> appList);
    }
}
