package com.message.messe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.message.messe.acticity.MainActivity;
import com.message.messe.service.FirstMessengerAppService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The host's part under Robolectric: it creates the app service (as bindService would) and
 * hands its binder over, then launches MainActivity and shows the given page.
 */
public final class Host {

    /**
     * Waits until the service's scan has found the given number of apps, so that the first page
     * is set up over the full list.
     */
    public static ActivityController<MainActivity> startMain(int page, int apps) throws InterruptedException {
        Application application = RuntimeEnvironment.getApplication();
        FirstMessengerAppService service = Robolectric.setupService(FirstMessengerAppService.class);
        // The scan runs on its own thread and posts its result to the main looper. Waits 5 s at
        // most, counted in sleeps, as Robolectric's clock stands still in tests.
        for (int i = 0; i < 250 && service.getApps().size() < apps; i++, Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(application).setComponentNameAndServiceForBindService(
                new ComponentName(application, FirstMessengerAppService.class), service.onBind(null));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewPager) controller.get().findViewById(R.id.view_pager)).setCurrentItem(page);
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }
}
