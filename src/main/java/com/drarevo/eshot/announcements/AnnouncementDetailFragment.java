/*
 * Shows one announcement's HTML body in a WebView under the announcements title. The HTML travels
 * from newInstance through the fragment arguments into the html field in onCreate, and
 * onViewCreated renders it.
 */
package com.drarevo.eshot.announcements;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.drarevo.eshot.R;
import com.drarevo.eshot.base.BaseFragment;
import com.drarevo.eshot.helpers.CustomActionBar;

public class AnnouncementDetailFragment extends BaseFragment {

    private String html;

    public AnnouncementDetailFragment() {

    }

    /**
     * The HTML is kept in the arguments, so a fragment recreated by the system gets it back.
     */
    public static AnnouncementDetailFragment newInstance(String html) {
        AnnouncementDetailFragment fragment = new AnnouncementDetailFragment();
        Bundle args = new Bundle();
        args.putString("html", html);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The HTML is here only because newInstance stored it under the key "html", so the two
        // keys must stay equal.
        html = getArguments().getString("html");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_announcement_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new CustomActionBar(getActivity(), getSupportActionBar()).setTitle(getString(R.string.duyurular));
        WebView webView = (WebView)view.findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);
        // Wide viewport plus overview mode open the page zoomed out to the screen width, and
        // SINGLE_COLUMN fits text to that width; the zoom settings let the user zoom back in.
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        // With a null base URL the page has no address to resolve relative links against, so links
        // and images in the HTML need absolute addresses.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
