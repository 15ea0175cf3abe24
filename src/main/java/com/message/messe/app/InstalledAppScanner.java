/*
 * Finds which of a fixed set of package names are installed and returns bean objects for them
 * without blocking the caller. scanInstalledAsync walks the package array on a new thread, asks
 * the package manager about each name, and builds a bean for every hit in array order. The
 * finished list is posted through a Handler back to the thread that created the scanner, where the
 * ResultCallback receives it. The caller's context is held only weakly, so the scan ends quietly
 * if that context is collected partway through.
 */
package com.message.messe.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.message.messe.bean.FirstMessengerAppBean;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

public class InstalledAppScanner implements AppScanCallback {

    /**
     * Names are checked one by one in this order, so the result list follows it; a name that is
     * not installed is simply skipped, and adding an app to the scan only needs an entry here.
     */
    private static final String[] messengerPackages = {

            "om.google.android.apps.fireball", // ALLO
            "im.allo",
            "com.google.android.apps.tachyon", // DUO
            "om.glidetalk.glideapp",

            //Android
            "com.android.mms",
            "com.android.email",
            "com.android.sms",

            "com.sec.chaton",
            "com.google.android.gm",
            "com.jb.gosms",
            "com.jb.gosms.aemoji",
            "com.jb.gosmspro.theme.go",
            "com.jb.gosms.plugin.gochat",

            "com.google.android.talk",
            "com.facebook.katana", //Facebook
            "com.facebook.orca", //Facebook messenger
            "com.google.android.apps.messaging", // Google Messenger
            "com.whatsapp",

            "com.aleskovacic.messenger",
            "org.telegram.messenger",
            "com.snapchat.android",
            "com.woow.talk",
            "com.bsb.hike",
            "com.imo.android.imoim",
            "com.kakao.talk",
            "jp.naver.line.android",
            "com.yahoo.mobile.client.android.im",
            "com.nimbuzz",
            "kik.android",
            "com.instanza.baba",

            "com.sgiggle.production",
            "com.icq.mobile.client",
            "ru.mail",
            "org.telegram.messenger.erick",

            //Blackberry
            "com.bbm",

            "com.skype.raider",
            "com.viber.voip",
            "com.tencent.mm",
            "com.igg.android.linkmessenger",
            "com.calea.echo",
            "org.thoughtcrime.securesms",
            "com.truecaller.messenger",
            "ironroad.vms",
            "org.telegram.plus",
            "com.xiaomi.channel",
            "org.kontalk",
            "com.gmessenger.gmessenger",
            "com.invi.android",
            "org.getgemsmessenger.app",
            "com.halici.pyramid",
            "com.smartvia.match_chn",
            "ms.blabber.messenger",
            "de.shapeservices.impluslite",
            "com.clipdis.clipdisformessenger",
            "com.vapc.squre",
            "com.upwork.android",
            "dev.de.dpag.simsme",
            "com.path.paperboy",
            "im.fsn.messenger",
            "com.ansa.messenger",
            "com.reelmessenger",
            "com.turkcell.bip",
            "kr.co.tictocplus",
            "com.learnanything.classmessenger",
            "com.keechat.client",
            "com.appredeem.smugchat",
            "ch.threema.app",
            "com.invi.messenger",
            "com.viettel.mocha.app",
            "com.vipole.client",
            "com.zohib.android",

            //Xmpp
            "org.apache.android.xmpp",

            "com.me.xapp.product.xface",
            "com.hipchat",
            "com.getflow.messengeree",

            "com.fourtalk.im",

            "com.abewy.android.apps.klyph.messenger",
            "com.liquable.nemo",
            "sg.bigo",
            "lifeisbetteron.com",
            "com.jott.android.jottmessenger",
            "com.unearby.sayhi",
            "com.myyearbook.m",
            "com.jnj.mocospace.android",
            "net.lovoo.android",
            "com.badoo.mobile",
            "com.voyager.babble",
            "im.dasher",
            "com.gowiper.android",
            "com.moez.QKSMS",
            "com.hejjo.app",
            "com.omtech.uandme",
            "com.cyberlink.U",
            "ru.st1ng.vk",
            "com.chikka.gero",
            "com.textmeinc.textme",
            "free.text.sms",
            "com.mplusapp",
            "com.palringo.android",
            "co.inbox.messenger",
            "com.glidetalk.glideapp",
            "com.rounds.android",
            "com.catfiz",
            "air.com.bilye.b_messenger_lite",
            "com.voxofon",
            "com.oovoo",
            "com.tuenti.messenger",
            "com.litebig.messenger",
            "mic.messenger.im",
            "com.rokoroku.lolmessengerv2",
            "com.azarlive.android",
            "com.beetalk",
            "com.minus.android",
            "com.chopchat.mobile",

            //QQ
            "com.tencent.mobileqqi",

            //DingDing
            "com.alibaba.android.rimet",

            "com.hellochat.android",

            "com.tencent.tim",
    };

    /**
     * Created with no Looper argument, so it binds to the Looper of the thread that constructs the
     * scanner, normally the main thread; constructing it on a thread without a Looper throws.
     */
    private Handler handler = new Handler();

    /**
     * Returns at once; the work runs on a plain new thread, one per call, and the only thing that
     * stops it early is the context being collected.
     */
    public void scanInstalledAsync(Context context, final ResultCallback callback) {
        final WeakReference<Context> contextRef = new WeakReference<Context>(context);

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Built and filled only on the worker thread, then handed over whole, so the
                // callback never sees a partly filled list.
                final LinkedList<FirstMessengerAppBean> appList = new LinkedList<FirstMessengerAppBean>();
                for (String p : messengerPackages) {
                    // Once the context has been collected, its owner is gone and the scan stops.
                    Context context = contextRef.get();
                    if (context == null) {
                        return;
                    }
                    // Each lookup goes to the package manager, so the scan time grows with the
                    // length of the package array.
                    if (isInstalled(context, p)) {
                        // fromPackage receives the live context taken fresh from the weak
                        // reference in this iteration.
                        appList.add(FirstMessengerAppBean.fromPackage(context, p));
                    }
                }

                // The callback runs on the handler's thread and gets a list unless the scan
                // stopped. The list is empty when none of the packages is installed.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs after the worker has finished the loop, so the list is no longer
                        // changed by the worker while the callback reads it.
                        callback.onResult(appList);
                    }
                });
            }
        }).start();
    }

    /**
     * Looks the package up with no extra flags; the system throws NameNotFoundException for an
     * absent package, which is caught and printed, leaving info null so the result is false.
     */
    private static boolean isInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info != null;
    }
}
