/*
 * Runs the settings screen. The rate, more-apps and four social buttons open external pages, but
 * only while ConnectivityReceiver reports a connection. When the isAdVisible resource is true, an
 * interstitial is loaded. Leaving the screen, by the back key or by the toolbar arrow through
 * ToolbarBackClickListener, shows that ad if it is ready and otherwise finishes.
 * SettingsAdListener finishes the screen when the ad closes. The class also acts as the
 * AdsGridManager load callback: onAdsLoaded fills a grid from the static AdsGridManager.adApps
 * list, and AdsGridItemClickListener reads that same list by position.
 */
package run.photo.editor.bridge.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import run.photo.editor.bridge.MitUtils.AdsGridServiceUtils.AdAppAdapter;
import run.photo.editor.bridge.MitUtils.AdsGridServiceUtils.AdsGridManager;
import run.photo.editor.bridge.MitUtils.AppLinks;
import run.photo.editor.bridge.MitUtils.UnderlineTextView;
import run.photo.editor.bridge.R;
import run.photo.editor.bridge.utils.ConnectivityReceiver;
import run.photo.editor.bridge.utils.SocialLinks;

public class SettingsActivity extends AppCompatActivity implements View.OnClickListener, AdsGridManager.AdsLoadListener {
    InterstitialAd interstitialAd;
    UnderlineTextView privacyLink;
    Toolbar toolbar;
    /**
     * Holds this activity as the Context passed to the link helpers, AdsGridManager and the grid
     * adapter; it is assigned in onCreate right after initViews.
     */
    Activity activity;
    TextView rateNowButton, privacyButton;
    LinearLayout moreAppsButton, adsLayout;
    ImageView facebookButton, twitterButton, whatsappButton, instagramButton;
    GridView adsGrid;
    AdsGridManager adsGridService;

    private void initViews() {
        toolbar = findViewById(R.id.setting_toolbar);

        rateNowButton = findViewById(R.id.btn_ratenowST);
        moreAppsButton = findViewById(R.id.btn_moreappsST);
        privacyButton = findViewById(R.id.btn_privacyST);
        facebookButton = findViewById(R.id.btn_facebookST);
        twitterButton = findViewById(R.id.btn_twitterST);
        whatsappButton = findViewById(R.id.btn_whatsappST);
        instagramButton = findViewById(R.id.btn_instagramST);
        adsLayout = findViewById(R.id.layout_adsview_setting);
        adsGrid = findViewById(R.id.ads_gridview);

        rateNowButton.setOnClickListener(this);
        moreAppsButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        twitterButton.setOnClickListener(this);
        whatsappButton.setOnClickListener(this);
        instagramButton.setOnClickListener(this);
        // The privacy button gets its own listener, so onClick below has no case for it.
        privacyButton.setOnClickListener(new PrivacyUrlClickListener(this));
    }

    /**
     * load interstitial ad
     */
    final void loadInterstitialAd() {
        // Needs interstitialAd to exist with an ad unit id already set. It is called from onCreate
        // and again from SettingsAdListener.onAdClosed.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        // When isAdVisible is false, the ad is created but never loaded, so isLoaded is false and
        // back simply finishes.
        if (interstitialAd.isLoaded()) {
            // The screen stays open here; SettingsAdListener.onAdClosed finishes it after the ad
            // is dismissed.
            interstitialAd.show();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // When there is no connection, each case does nothing and gives the user no message.
        switch (view.getId()) {
            case R.id.btn_ratenowST:

                if (ConnectivityReceiver.isConnected()) {
                    AppLinks.openRateApp(activity);
                }

                break;

            case R.id.btn_moreappsST:

                if (ConnectivityReceiver.isConnected()) {
                    AppLinks.openMoreApps(activity);
                }
                break;

            case R.id.btn_facebookST:

                if (ConnectivityReceiver.isConnected()) {
                    SocialLinks.openFacebook(activity);
                }
                break;

            case R.id.btn_twitterST:
                if (ConnectivityReceiver.isConnected()) {
                    SocialLinks.openTwitter(activity);
                }
                break;

            case R.id.btn_whatsappST:
                if (ConnectivityReceiver.isConnected()) {
                    SocialLinks.openWhatsapp(activity);
                }
                break;

            case R.id.btn_instagramST:
                if (ConnectivityReceiver.isConnected()) {
                    SocialLinks.openInstagram(activity);
                }
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        initViews();
        activity = this;

        // Created unconditionally so that onBackPressed and ToolbarBackClickListener can call
        // isLoaded without a null check.
        interstitialAd = new InterstitialAd(this);

        if (getResources().getBoolean(R.bool.isAdVisible)) {
            interstitialAd.setAdUnitId(getString(R.string.INTERSTIAL_ID));
            interstitialAd.setAdListener(new SettingsAdListener(this));
            loadInterstitialAd();
        }

        setSupportActionBar(toolbar);
        activity = SettingsActivity.this;
        // Passes the activity to AdsGridManager; the grid itself is only filled later, in
        // onAdsLoaded.
        adsGridService = new AdsGridManager(activity);

        // The title, colour and back arrow are set only when the toolbar became the action bar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Settings");
            toolbar.setTitleTextColor(Color.BLACK);
            toolbar.setNavigationIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_back));
            toolbar.setNavigationOnClickListener(new ToolbarBackClickListener(this));
        }

        privacyLink = findViewById(R.id.privacy);

        // The privacy text view opens the more-apps page through MoreAppsClickListener.
        privacyLink.setOnClickListener(new MoreAppsClickListener(this));
    }



    @Override
    public void onAdsLoaded() {
        // An empty list leaves the ads section at the visibility given in the layout. Because the
        // adapter and the click listener both index AdsGridManager.adApps, grid positions map
        // directly to package names.
        if (AdsGridManager.adApps.size() != 0) {
            adsLayout.setVisibility(View.VISIBLE);
            adsGrid.setVisibility(View.VISIBLE);
            AdAppAdapter adapter = new AdAppAdapter(activity, R.layout.ads_griditem, AdsGridManager.adApps);
            adsGrid.setAdapter(adapter);
            adsGrid.setOnItemClickListener(new AdsGridItemClickListener(this));
        }
    }

}
