/*
 * Shows the apps held by FirstMessengerAppService in a three-column grid of icons and names, next
 * to a native ad container. The fragment binds to the service when its view is made, and only once
 * the connection arrives does it take the service's list and build the adapter. Tapping a cell
 * adds one to that package's stored click count, redraws the grid and reports the tap to the ad
 * manager. The ad is loaded at creation and reloaded on resume after a configured interval.
 */
package com.message.messe.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ctupys.sokun.uzi.ads.AdConfig;
import com.ctupys.sokun.uzi.ads.AdManager;
import com.message.messe.R;
import com.message.messe.app.AppSorter;
import com.message.messe.base.AppGridAdapter;
import com.message.messe.base.BaseFragment;
import com.message.messe.bean.FirstMessengerAppBean;
import com.message.messe.service.FirstMessengerAppService;

import java.util.ArrayList;
import java.util.List;

public class AppListFragment extends BaseFragment {

    private RecyclerView recyclerView;

    private AppGridAdapter adapter;

    /**
     * Starts empty and is replaced by the service's own list object on connect; the adapter, the
     * bind method and the click handler all index this same list.
     */
    private List<FirstMessengerAppBean> apps = new ArrayList<FirstMessengerAppBean>();
    private FirstMessengerAppService appService;
    private ServiceConnection serviceConnection;

    private RelativeLayout adContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.page_app_list, container, false);
        adContainer = (RelativeLayout) view.findViewById(R.id.page_one);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_app_list);
        serviceConnection = new ServiceConnection() {

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // Works only for a binder returned by this process's service, since it casts to
                // the local binder type.
                appService = ((FirstMessengerAppService.LocalBinder)service).getService();
                apps = appService.getApps();
                // The grid gets its layout manager and adapter only here, so it stays blank until
                // the bind completes.
                setupRecycler();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        };
        // BIND_AUTO_CREATE starts the service if it is not running; the binding belongs to the
        // activity, which is why onDestroy unbinds through it.
        getActivity().bindService(new Intent(getActivity(), FirstMessengerAppService.class), serviceConnection, Context.BIND_AUTO_CREATE);

        AdManager.getInstance().loadNativeAd(getActivity(), adContainer, 0);
        return view;
    }

    private void setupRecycler() {
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter = new AppGridAdapter(apps, R.layout.item_app_icon) {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                bindAppView((ViewHolder)holder, position);
            }

            public void bindAppView(ViewHolder holder, int position) {
                TextView tv = (TextView) holder.findView(R.id.tv_name);
                ImageView img = (ImageView) holder.findView(R.id.iv_app);

                tv.setText(AppListFragment.this.apps.get(position).getAppName());
                img.setImageDrawable(AppListFragment.this.apps.get(position).getIcon());
            }
        };
        adapter.setItemClickListener(new AppGridAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String packageName = apps.get(position).getPackageName();

                // Stores the incremented count under this package name in the click preferences
                // before the grid is redrawn.
                AppSorter.recordClick(getContext(), packageName);
                refreshAfterClick(packageName);
            }
        });

        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (serviceConnection != null) {
            getActivity().unbindService(serviceConnection);
        }
    }

    private void refreshAfterClick(String packageName) {
        adapter.notifyDataSetChanged();

        AdManager.getInstance().onAppClick(getContext(), 0, packageName);
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences prefer = getActivity().getSharedPreferences(
                "twice_big_changed_native", Context.MODE_PRIVATE);
        // The stored value is treated as a millisecond timestamp; the default 0 means none was
        // saved, and then no reload happens.
        Long record = prefer.getLong("changed_native_times", 0);
        // Reload once the configured interval (in seconds) has passed
        if (record != 0
                && System.currentTimeMillis() - record > Integer.valueOf(AdConfig.getNativeRefreshSeconds()) * 1000) {
            // Example: a configured interval of 30 seconds gives 30000 ms, so a timestamp 45000 ms
            // old triggers a reload while one 20000 ms old does not.
            AdManager.getInstance().loadNativeAd(getActivity(), adContainer, 0);
        }
    }
}
