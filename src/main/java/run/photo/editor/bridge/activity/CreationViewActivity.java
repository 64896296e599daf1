/*
 * Pages through the saved pictures, listed fresh from the folder in the filepath extra and opened
 * at the position extra. Each page is a fragment that loads its picture's path with Glide. pages
 * is static, so every instance of this screen shares it, and it is rebuilt after each delete.
 * Delete and ads come from CreationActivity's joinDeleteAndAds with this screen's listeners, and
 * back shows a loaded interstitial or else finishes.
 */
package run.photo.editor.bridge.activity;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

import run.photo.editor.bridge.R;

/**
 * Viewer of the saved pictures, one page at a time, starting at the tapped one.
 */
public class CreationViewActivity extends AppCompatActivity {

    static String[] pages = new String[0];
    String filePath;
    ViewPager viewPager;
    PagerAdapter pagesAdapter;
    TextView pageCount;
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creation_view);
        filePath = getIntent().getStringExtra("filepath");
        // The position extra indexes this array, so it matches the tapped grid cell because both
        // screens list through listPictures with the same name order.
        pages = CreationActivity.listPictures(filePath);

        pageCount = findViewById(R.id.txt_pagecount);
        viewPager = findViewById(R.id.viewpager);
        pagesAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Fragment_comman fragment = new Fragment_comman();
                Bundle args = new Bundle();
                args.putString("path", pages[position]);
                fragment.setArguments(args);
                // commitNow runs the transaction before returning, so the fragment is in place
                // when the pager receives it.
                getFragmentManager().beginTransaction().replace(container.getId(), fragment).commitNow();
                return fragment;
            }
        };
        viewPager.setAdapter(pagesAdapter);
        viewPager.addOnPageChangeListener(new CreationViewPageChangeListener(this));
        // Without the extra, the viewer opens at the first picture.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));

        interstitialAd = CreationActivity.joinDeleteAndAds(this, new CreationViewConfirmClickListener(this),
                new CreationViewCancelClickListener(this), new CreationViewAdListener(this),
                new CreationViewAdFinishListener(this));
    }

    void onPageChanged() {
        // Shows a one-based count: position 0 of 5 pages shows "1 / 5".
        pageCount.setText((viewPager.getCurrentItem() + 1) + " / " + pages.length);
    }

    /**
     * Deletes the picture shown; the next one takes its place, and the viewer closes when none is
     * left.
     */
    void onDialogConfirmed() {
        // If the file cannot be deleted, it simply stays in the new listing.
        new File(pages[viewPager.getCurrentItem()]).delete();
        pages = CreationActivity.listPictures(filePath);
        if (pages.length == 0) {
            finish();
        } else {
            // The page count has changed, so the pager and the counter are both refreshed.
            pagesAdapter.notifyDataSetChanged();
            onPageChanged();
        }
    }

    final void loadAd() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onBackPressed() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            finish();
        }
    }

    public static class Fragment_comman extends Fragment {
        ImageView imageView;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_comman, container, false);
            imageView = view.findViewById(R.id.img_page);
            // The path comes from the arguments set in instantiateItem, and the result goes to
            // ImageRequestListener.
            com.bumptech.glide.Glide.with(getActivity()).load(getArguments().getString("path"))
                    .listener(new ImageRequestListener(this)).into(imageView);
            return view;
        }
    }
}
