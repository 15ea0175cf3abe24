/*
 * Shows a grid of sites, each cell an icon and a name, and opens the tapped site's address in
 * FirstMessengerWebView. Three parallel arrays drive it: drawable ids, names and addresses share
 * an index, buildItems turns the first two into the maps a SimpleAdapter binds, and the click
 * handler looks up the address by grid position. A native ad container on the page is filled at
 * creation and reloaded on resume after a configured interval.
 */
package com.message.messe.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import com.ctupys.sokun.uzi.ads.AdConfig;
import com.ctupys.sokun.uzi.ads.AdManager;
import com.message.messe.R;
import com.message.messe.acticity.FirstMessengerWebView;
import com.message.messe.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SocialFragment extends BaseFragment {

    private SimpleAdapter adapter;

    GridView gridView;


    /**
     * Replaced, not filled, by buildItems, so the adapter must be created after that call to see
     * the new list.
     */
    private List<Map<String, Object>> items = new ArrayList<>();

    private RelativeLayout adContainer;

    /**
     * Index i here, in siteUrls and in the images array of buildItems names the same cell; all
     * three hold 48 entries, and adding a site means inserting at the same index in each.
     */
    String[] siteNames = {"Facebook", "Twitter", "Instagram", "Snapchat", "Dailymotion",
            "VK", "Pinterest", "Outlook", "Gmail", "Quora", "Yahoo Messenger",
            "Aol", "Yandex mail", "Vine", "Badoo", "Flickr", "9gag", "Google+", "Zoosk", "Vimeo",
            "Linkedin", "Flipboard", "Topface", "My space", "Mocospace", "Tumblr", "Reddit", "Mail.ru",
            "Plenty of fish", "Buzzfeed", "Weheartit", "Yelp", "Soundcloud", "Fandango", "Cyworld", "Digg",
            "Classmates", "Matchandtalk", "Meetme", "Last.fm", "Twoo", "Box", "Ok", "Wayn", "Slack",
            "Netflix", "Medium", "Meetup"};


    /**
     * Read by grid position, so the order must match siteNames exactly or a cell opens another
     * site's page.
     */
    String[] siteUrls = {"https://www.facebook.com/", "https://twitter.com/login", "https://www.instagram.com/?hl=en", "https://accounts.snapchat.com/accounts/login",
            "http://www.dailymotion.com", "https://vk.com/", "https://in.pinterest.com/", "https://outlook.live.com/owa/", "https://mail.google.com/mail/u/0/",
            "https://www.quora.com/", "https://messenger.yahoo.com/", "http://www.aol.in/", "https://mail.yandex.com/", "https://vine.co/", "https://badoo.com/", "https://www.flickr.com/", "http://9gag.com/",
            "https://plus.google.com/", "https://www.zoosk.com/", "https://vimeo.com/", "https://in.linkedin.com/", "https://flipboard.com/", "https://topface.com/", "https://myspace.com/signin"
            , "http://www.mocospace.com/", "https://www.tumblr.com/", "https://www.reddit.com/", "https://mail.ru/", "http://www.pof.com/",
            "https://www.buzzfeed.com/?country=in", "http://weheartit.com/", "https://www.yelp.com/sf", "https://soundcloud.com/", "http://www.fandango.com/", "http://www.cyworld.com/cymain/?f=cymain",
            "http://digg.com/", "http://www.classmates.com/", "https://www.matchandtalk.com/en/", "https://www.meetme.com/", "https://www.last.fm/", "https://www.twoo.com/", "https://www.box.com/home"
            , "https://ok.ru/", "http://www2.wayn.com/", "https://slack.com/", "https://www.netflix.com/in/",
            "https://medium.com/", "https://www.meetup.com/"};


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.free_main, container, false);
        gridView = (GridView) view.findViewById(R.id.gv);
        setupViews(view);

        AdManager.getInstance().loadNativeAd(getActivity(), adContainer, 0);
        return view;

    }

    private void setupViews(View view) {
        // Assigned here, which is why onCreateView calls this before loading the ad into it.
        adContainer = (RelativeLayout) view.findViewById(R.id.page_two);
        buildItems();
        // Each key pairs with the view at the same index: the "image" value, a drawable resource
        // id, goes to the ImageView and the "text" value to the TextView.
        String[] from = {"image", "text"};
        int[] to = {R.id.iv, R.id.tv};
        adapter = new SimpleAdapter(getContext(), items, R.layout.free_gridview, from, to);

        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Intent intent = new Intent(getContext(), FirstMessengerWebView.class);
                // FirstMessengerWebView reads the address back under this same "name" key and
                // loads it.
                intent.putExtra("name", siteUrls[position]);
                getContext().startActivity(intent);
            }
        });

    }

    public void buildItems() {
        // Its length bounds both loops below, so it decides how many cells appear.
        int images[] = {R.drawable.t, R.drawable.aj, R.drawable.z, R.drawable.ae,
                R.drawable.r, R.drawable.am, R.drawable.a9, R.drawable.a7, R.drawable.x,
                R.drawable.ab, R.drawable.ao, R.drawable.l, R.drawable.ap, R.drawable.al,
                R.drawable.m, R.drawable.v, R.drawable.j, R.drawable.y, R.drawable.ar,
                R.drawable.ak, R.drawable.a1, R.drawable.w, R.drawable.ah, R.drawable.a5,
                R.drawable.ai, R.drawable.ac, R.drawable.a2, R.drawable.k, R.drawable.o, R.drawable.an,
                R.drawable.aq, R.drawable.af, R.drawable.u, R.drawable.ag, R.drawable.q,
                R.drawable.s, R.drawable.p, R.drawable.h, R.drawable.a8, R.drawable.a0
                , R.drawable.a_, R.drawable.n, R.drawable.aa, R.drawable.i, R.drawable.ad1,
                R.drawable.a6, R.drawable.a3, R.drawable.a4};
        // Copies the first images.length names, one for each drawable.
        final List<String> sites = new ArrayList<String>();

        for (int i = 0; i < images.length; i++) {
            sites.add(siteNames[i]);
        }

        items = new ArrayList<Map<String, Object>>();


        for (int i = 0; i < images.length; i++) {

            // A new map per cell holds the drawable id and name under the keys the adapter's from
            // array expects.
            Map<String, Object> item = new HashMap<String, Object>();
            item.put("image", images[i]);
            item.put("text", sites.get(i));
            items.add(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences prefer = getActivity().getSharedPreferences(
                "twice_big_changed_native", Context.MODE_PRIVATE);
        // Stored as a millisecond timestamp; 0 means none was saved, so no reload happens.
        Long record = prefer.getLong("changed_native_times", 0);
        // Reload once the configured interval (in seconds) has passed
        if (record != 0
                && System.currentTimeMillis() - record > Integer.valueOf(AdConfig.getNativeRefreshSeconds()) * 1000) {
            // Exceptions from the reload are dropped so the page keeps resuming without the
            // refreshed ad.
            try {
                AdManager.getInstance().loadNativeAd(getActivity(), adContainer, 0);
            } catch (Exception e) {

            }
        }
    }

}
