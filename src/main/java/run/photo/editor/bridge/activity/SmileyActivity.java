/*
 * Lets the user pick one smiley from eight drawable categories and returns the choice to the
 * caller. Each category button installs a fresh SmileyAdapter over the matching AppConstants array
 * and clears the selection. SmileyItemClickListener records a tap by writing the shared selected,
 * selectedPosition and smileyGrid fields. The confirm button returns the category code and the
 * position as extras with RESULT_OK, and shows a toast instead when nothing has been picked. A
 * banner ad is requested only when a network is available.
 */
package run.photo.editor.bridge.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.standlib.imagetasklib.bitmaputils.ToastUtils;

import run.photo.editor.bridge.R;
import run.photo.editor.bridge.utils.AppConstants;
import run.photo.editor.bridge.utils.BitmapUtils;

public class SmileyActivity extends AppCompatActivity implements View.OnClickListener {
    AdView adView;
    ImageView backButton;
    ImageView confirmButton;
    GridView smileyGrid;
    Activity activity;
    /**
     * Category code "1" to "8", in the same order as the category buttons, returned under the
     * "CATAGORY_NAME" extra.
     */
    String category = "";
    boolean selected = false;
    /**
     * -1 matches no grid row, so nothing is highlighted and confirm is blocked until a tap sets
     * selected.
     */
    int selectedPosition = -1;
    /**
     * Holds only the initial cake adapter; the category buttons put new adapters straight onto the
     * grid.
     */
    SmileyAdapter adapter;
    ImageView cakeButton, cartoonButton, comicButton,
            emojiButton, faceButton, flowerButton, glassButton,
            loveButton;

    private void initViews() {
        adView = findViewById(R.id.adView);
        backButton = findViewById(R.id.btn_back);
        confirmButton = findViewById(R.id.btn_confirm);
        smileyGrid = findViewById(R.id.gridview_smiley);
        cakeButton = findViewById(R.id.btn_cakeSMILEY);
        cartoonButton = findViewById(R.id.btn_cartoonSMILEY);
        comicButton = findViewById(R.id.btn_comicSMILEY);
        emojiButton = findViewById(R.id.btn_emojiSMILEY);
        faceButton = findViewById(R.id.btn_faceSMILEY);
        flowerButton = findViewById(R.id.btn_flowerSMILEY);
        glassButton = findViewById(R.id.btn_glassSMILEY);
        loveButton = findViewById(R.id.btn_loveSMILEY);


        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        cakeButton.setOnClickListener(this);
        cartoonButton.setOnClickListener(this);
        comicButton.setOnClickListener(this);
        emojiButton.setOnClickListener(this);
        faceButton.setOnClickListener(this);
        flowerButton.setOnClickListener(this);
        glassButton.setOnClickListener(this);
        loveButton.setOnClickListener(this);
    }

    /**
     * Returns true when the active network is connected or still connecting, and false when there
     * is no active network.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager

                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_confirm:
                // Example: picking the third item in the flower set returns CATAGORY_NAME "6" and
                // SELECT_SMILEY_POSITION 2.
                if (selected) {
                    Intent intent = new Intent();
                    intent.putExtra("CATAGORY_NAME", category);
                    intent.putExtra("SELECT_SMILEY_POSITION", selectedPosition);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtils.showToast(getApplicationContext(), "Select Atleast 1 Smiley");
                }
                break;
            case R.id.btn_cakeSMILEY:
                category = "1";
                // Clearing the selection stops a position chosen in the old category from being
                // returned under the new category code. It also removes the highlight, since the
                // new adapter compares every row against -1.
                selectedPosition = -1;
                selected = false;
                smileyGrid.setAdapter(new SmileyAdapter(getApplicationContext(), AppConstants.cakeSmileys));

                break;
            case R.id.btn_cartoonSMILEY:
                category = "2";
                selectedPosition = -1;
                selected = false;
                smileyGrid.setAdapter(new SmileyAdapter(getApplicationContext(), AppConstants.cartoonSmileys));

                break;
            case R.id.btn_comicSMILEY:
                category = "3";
                selectedPosition = -1;
                selected = false;
                smileyGrid.setAdapter(new SmileyAdapter(getApplicationContext(), AppConstants.comicSmileys));
                break;
            case R.id.btn_emojiSMILEY:
                category = "4";
                selectedPosition = -1;
                selected = false;
                smileyGrid.setAdapter(new SmileyAdapter(getApplicationContext(), AppConstants.emojiSmileys));
                break;
            case R.id.btn_faceSMILEY:
                category = "5";
                selectedPosition = -1;
                selected = false;
                smileyGrid.setAdapter(new SmileyAdapter(getApplicationContext(), AppConstants.faceSmileys));
                break;
            case R.id.btn_flowerSMILEY:
                category = "6";
                selectedPosition = -1;
                selected = false;
                smileyGrid.setAdapter(new SmileyAdapter(getApplicationContext(), AppConstants.flowerSmileys));
                break;
            case R.id.btn_glassSMILEY:
                category = "7";
                selectedPosition = -1;
                selected = false;
                smileyGrid.setAdapter(new SmileyAdapter(getApplicationContext(), AppConstants.glassSmileys));
                break;
            case R.id.btn_loveSMILEY:
                category = "8";
                selectedPosition = -1;
                selected = false;
                smileyGrid.setAdapter(new SmileyAdapter(getApplicationContext(), AppConstants.loveSmileys));
                break;
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_smiley);

        initViews();
        activity = this;

        // Without a network no request is made, but the listener below is still attached.
        if (isNetworkAvailable()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
        adView.setAdListener(new SmileyAdListener(this));

        // Starts in the same state as a press on the cake button, apart from the selection fields,
        // which keep their initial values.
        category = "1";
        adapter = new SmileyAdapter(getApplicationContext(), AppConstants.cakeSmileys);
        smileyGrid.setAdapter(adapter);
        smileyGrid.setOnItemClickListener(new SmileyItemClickListener(this));
    }

    /**
     * smiley adapter
     */
    public class SmileyAdapter extends BaseAdapter {

        private Context context;
        /**
         * Drawable resource ids; getCount returns the array length, so the grid shows one row per
         * id.
         */
        Integer smileyIds[];
        private LayoutInflater inflater = null;
        ImageView img;

        /**
         * @param context context used to inflate the rows
         * @param smileyIds smiley drawable resource ids
         */
        SmileyAdapter(Context context, Integer smileyIds[]) {

            inflater = LayoutInflater.from(context);
            this.context = context;
            this.smileyIds = smileyIds;

        }


        @Override
        public Object getItem(int position) {
            return null;
        }


        @Override
        public int getCount() {
            return smileyIds.length;
        }


        @Override
        public long getItemId(int position) {
            return 0;
        }


        /**
         * @param position index of the smiley
         * @param convertView recycled row, if any
         * @param parent grid holding the row
         * @return grid smiley view, highlighted when selected
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {


            // The constructor already sets the inflater, so this only runs if it were cleared; it
            // fetches one from the system service instead.
            if (inflater == null) {
                inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
            // Recycled rows keep the background and selected state of whatever row they showed
            // before, which is why both branches below reset them every time.
            if (convertView == null) {
                        convertView = inflater.inflate(R.layout.grid_smiley_row, null);

                    }


            // Only the row equal to selectedPosition gets the selector drawable. For example, with
            // selectedPosition 4, row 4 is highlighted and every other row is cleared.
            if (selectedPosition != position) {
                convertView.setBackgroundColor(Color.TRANSPARENT);
                convertView.setSelected(false);
            } else {
                convertView.setBackgroundResource(R.drawable.smiley_selector);
                convertView.setSelected(true);
            }

            // img is a single field overwritten on each call, so it only ever refers to the most
            // recently bound row.
            img = convertView.findViewById(R.id.img_gridsmiley);
            // Decodes the drawable again on every call, asking BitmapUtils for a bitmap sampled to
            // 160 by 160; nothing is cached between rows.
            Bitmap bmp = BitmapUtils.decodeSampledBitmap(getResources(), smileyIds[position], 160, 160);
            img.setImageBitmap(bmp);
            return convertView;
        }
    }
}
