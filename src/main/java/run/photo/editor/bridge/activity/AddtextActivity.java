/*
 * Screen where the user writes a piece of text, styles it on a live preview, and returns the
 * choices to the calling activity. onCreate binds the views and builds three horizontal pickers:
 * fonts from BitmapUtils.fontNames, solid swatches from ColorGradients.colorList(), and pattern
 * icons from the shared BitmapUtils.patterns list. One onClick handles every fixed button. The
 * preview TextView shows the current look. The fields textColor, typefacePos, patternPos and
 * shaderPos, and the two enabled flags, hold the choices that Confirm packs into the result
 * intent. A gradient puts a shader on the preview's text paint, and applyTextColor removes that
 * shader and resets both flags before it sets a plain color.
 */
package run.photo.editor.bridge.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AlertDialog.Builder;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import run.photo.editor.bridge.R;
import run.photo.editor.bridge.ShapeUtils.PatternItem;
import run.photo.editor.bridge.utils.BitmapUtils;
import run.photo.editor.bridge.utils.ColorGradients;

/**
 * Implements OnClickListener itself, so every fixed button registered in initViews goes through
 * the one switch in onClick; picker items instead get separate listener objects built with this
 * activity.
 */
public class AddtextActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Each scroll view gets a single LinearLayout row built in onCreate; onClick toggles
     * patternScroll and styleScroll by switching their visibility between GONE and VISIBLE.
     */
    HorizontalScrollView patternScroll, styleScroll, colorScroll;
    TextView previewText;
    ImageView backButton, confirmButton;
    ImageView styleButton, colorButton, patternButton;
    ImageView rainbowColorButton, yellowOrangeColorButton, redBlueColorButton, orangePinkColorButton,
            tealGreyColorButton, cyanBlueColorButton, yellowGreenColorButton, ltBlueGreenColorButton, dpOrangeBlueGreyColorButton,
            dpOrangePurpleButton, tealPinkButton, purpleOrangeButton, tealLightBlueButton, cyanLightGreenButton,
            backColorPaletteButton, backMultiColorPaletteButton, multiColorSelectButton;
    /**
     * Two panels that onClick swaps: the multi-color select button replaces colorPalette with
     * multiColorPalette, and the multi-palette back button reverses that.
     */
    LinearLayout colorPalette, multiColorPalette;

    ImageView addTextButton;
    /**
     * Reassigned each time the add-text dialog is built, so it refers to the newest dialog's input
     * field; null until the first dialog.
     */
    EditText editText;
    String defaultText = "hello";

    /**
     * Set true by each gradient button before applyGradient runs, which does nothing while it is
     * false; applyTextColor clears it together with patternEnabled.
     */
    boolean shaderEnabled = false;
    boolean patternEnabled = false;
    /**
     * Gradient index 0..13 chosen in onClick; passed to applyGradient and returned as
     * TEXT_SHADER_POS.
     */
    int shaderPos = 0;

    /**
     * Last plain color given to applyTextColor; stays at the int default 0 if Confirm is pressed
     * before any color is chosen.
     */
    int textColor;
    /**
     * Returned unchanged in the result intent; its default of 0 matches the first font that
     * onCreate applies to the preview.
     */
    int typefacePos;
    int patternPos;

    Activity activity;

    AdView adView;

    /**
     * Looks up every view in activity_addtext and registers this activity as click handler on the
     * fixed buttons. It must run after setContentView and before onCreate touches adView or the
     * scroll views, which are null until assigned here.
     */
    private void initViews() {

        adView = findViewById(R.id.adView);
        backButton = findViewById(R.id.btn_back);
        confirmButton = findViewById(R.id.btn_confirm);
        colorPalette = findViewById(R.id.layout_colorplatteADDTEXT);
        multiColorPalette = findViewById(R.id.layout_multicolorplatteADDTEXT);
        backColorPaletteButton = findViewById(R.id.btn_backcolorplatterADDTEXT);
        backMultiColorPaletteButton = findViewById(R.id.btn_backmulticolorplatterADDTEXT);
        multiColorSelectButton = findViewById(R.id.btn_multicolorcolorselectADDTEXT);
        rainbowColorButton = findViewById(R.id.btn_rainbowcolorADDTEXT);
        yellowOrangeColorButton = findViewById(R.id.btn_yelloworangecolorADDTEXT);
        redBlueColorButton = findViewById(R.id.btn_redbluecolorADDTEXT);
        orangePinkColorButton = findViewById(R.id.btn_orangepinkcolorADDTEXT);
        tealGreyColorButton = findViewById(R.id.btn_tealgreycolorADDTEXT);
        cyanBlueColorButton = findViewById(R.id.btn_cyanbluecolorADDTEXT);
        yellowGreenColorButton = findViewById(R.id.btn_yellowgreencolorADDTEXT);
        ltBlueGreenColorButton = findViewById(R.id.btn_ltbluegreencolorADDTEXT);
        dpOrangeBlueGreyColorButton = findViewById(R.id.btn_dporangebluegreycolorADDTEXT);
        dpOrangePurpleButton = findViewById(R.id.btn_dporangepurplecolorADDTEXT);
        tealPinkButton = findViewById(R.id.btn_tealpinkcolorADDTEXT);
        purpleOrangeButton = findViewById(R.id.btn_purpleorangecolorADDTEXT);
        tealLightBlueButton = findViewById(R.id.btn_teallightbluecolorADDTEXT);
        cyanLightGreenButton = findViewById(R.id.btn_cyanlightgreencolorADDTEXT);


        // Fourteen gradient buttons share onClick, where each maps to a fixed shaderPos from 0 to
        // 13.
        rainbowColorButton.setOnClickListener(this);
        yellowOrangeColorButton.setOnClickListener(this);
        redBlueColorButton.setOnClickListener(this);
        orangePinkColorButton.setOnClickListener(this);
        tealGreyColorButton.setOnClickListener(this);
        cyanBlueColorButton.setOnClickListener(this);
        yellowGreenColorButton.setOnClickListener(this);
        ltBlueGreenColorButton.setOnClickListener(this);
        dpOrangeBlueGreyColorButton.setOnClickListener(this);
        dpOrangePurpleButton.setOnClickListener(this);
        tealPinkButton.setOnClickListener(this);
        purpleOrangeButton.setOnClickListener(this);
        tealLightBlueButton.setOnClickListener(this);
        cyanLightGreenButton.setOnClickListener(this);


        addTextButton = findViewById(R.id.btn_addnewtext);
        styleButton = findViewById(R.id.btn_setstyletext);
        colorButton = findViewById(R.id.btn_setcolortext);
        patternButton = findViewById(R.id.btn_setpatterntext);

        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        previewText = findViewById(R.id.txt_previewtext);

        patternScroll = findViewById(R.id.hscrollview_pattern);
        colorScroll = findViewById(R.id.hscrollview_color);
        styleScroll = findViewById(R.id.hscrollview_style);

        addTextButton.setOnClickListener(this);
        styleButton.setOnClickListener(this);
        colorButton.setOnClickListener(this);
        patternButton.setOnClickListener(this);
        backColorPaletteButton.setOnClickListener(this);
        backMultiColorPaletteButton.setOnClickListener(this);
        multiColorSelectButton.setOnClickListener(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_addtext);


        // Order matters: views must be bound before the ad code and the picker builders use them.
        initViews();
        activity = this;


        // An ad is requested only when a network is active or connecting; the ad listener is
        // attached in either case.
        if (isNetworkConnected()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }

        adView.setAdListener(new AddtextAdListener(this));


        // loadPatterns must run before addPatternViews, which creates one icon per list entry and
        // none if the list is still empty.
        addStyleViews();
        addColorViews();
        loadPatterns();
        addPatternViews();
        // The preview starts in the first font under assets/style, matching typefacePos's default
        // of 0.
        previewText.setTypeface(Typeface.createFromAsset(getAssets(), "style/" + BitmapUtils.fontNames[0]));


    }

    /**
     * Fills the static list BitmapUtils.patterns with 52 drawable entries, but only when the list
     * is empty. Opening this screen again in the same process therefore does not append
     * duplicates. The position each entry gets here is the index later passed to its picker icon's
     * listener.
     */
    private void loadPatterns() {
        try {
            if (BitmapUtils.patterns.isEmpty()) {
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern1));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern2));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern3));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern4));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern5));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern6));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern7));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern8));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern9));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern10));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern11));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern12));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern13));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern14));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern15));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern16));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern17));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern18));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern19));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern20));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern21));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern22));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern23));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern24));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern25));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern26));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern27));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern28));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern29));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern30));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern31));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern32));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern33));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern34));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern35));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern36));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern37));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern38));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern39));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern40));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern41));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern42));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern43));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern44));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern45));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern46));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern47));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern48));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern49));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern50));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern51));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern52));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds one icon per pattern, each showing a bitmap from BitmapUtils.decodeSampledBitmap
     * called with 90, 90, and places them all in one horizontal row inside patternScroll. An
     * exception at any entry is caught before the row is attached, so patternScroll is then left
     * without icons.
     */
    private void addPatternViews() {
        try {
            LinearLayout patternLayout = new LinearLayout(AddtextActivity.this);
            patternLayout.setOrientation(LinearLayout.HORIZONTAL);

            for (int i = 0; i < BitmapUtils.patterns.size(); i++) {
                ImageView bgIcon = new ImageView(AddtextActivity.this);
                bgIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                bgIcon.setImageBitmap(BitmapUtils.decodeSampledBitmap(AddtextActivity.this.getResources(), BitmapUtils.patterns.get(i).getDrawableId(), 90, 90));
                patternLayout.addView(bgIcon);
                // Layout params are set after addView; the 100 by 100 values are raw pixels, not
                // dp.
                bgIcon.setLayoutParams(new LinearLayout.LayoutParams(100, 100));
                // Each icon's listener is constructed with this activity and the icon's list index
                // i.
                bgIcon.setOnClickListener(new TextureClickListener(this, i));

            }
            // A HorizontalScrollView accepts only one direct child, so all icons go into this
            // single row.
            patternScroll.addView(patternLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sets a plain text color. When a gradient or pattern is active, the paint's shader is cleared
     * first, because a Paint with a shader draws with the shader instead of its color. Both flags
     * are then reset, so Confirm reports a solid color rather than a gradient or pattern.
     */
    final void applyTextColor(int color) {
        try {
            if (shaderEnabled || patternEnabled) {
                previewText.getPaint().setShader(null);
                previewText.setTextColor(color);
                textColor = color;
                shaderEnabled = false;
                patternEnabled = false;
            } else {

                previewText.setTextColor(color);
                textColor = color;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches every fixed button by view id; ids with no case do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Leaving here, by Back, sets no result, so the caller receives RESULT_CANCELED and no
            // extras.
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_confirm:
                // Returns the text and every style choice, both enabled flags included, so the
                // caller can tell solid color, gradient and pattern apart. The text is read from
                // previewText, not editText, because updatePreviewText keeps the previous text
                // when an entry is empty.
                Intent returnIntent = new Intent();
                returnIntent.putExtra("TEXT", previewText.getText().toString());
                returnIntent.putExtra("TEXT_COLOR", textColor);
                returnIntent.putExtra("TEXT_TYPEFACE_POS", typefacePos);
                returnIntent.putExtra("TEXT_PATTERN_POS", patternPos);
                returnIntent.putExtra("TEXT_PATTERN_ENABLED", patternEnabled);
                returnIntent.putExtra("TEXT_SHADER_POS", shaderPos);
                returnIntent.putExtra("TEXT_SHADER_ENABLED", shaderEnabled);
                setResult(RESULT_OK, returnIntent);
                finish();
                break;

            // Each gradient case sets shaderEnabled before calling applyGradient, which returns
            // early while the flag is false. The shaderPos picks the colors there; for example,
            // redblue sets 2 and gets ColorGradients.redBlueGradient().
            case R.id.btn_rainbowcolorADDTEXT:
                shaderEnabled = true;
                shaderPos = 0;
                applyGradient(shaderPos);
                break;
            case R.id.btn_yelloworangecolorADDTEXT:
                shaderEnabled = true;
                shaderPos = 1;
                applyGradient(shaderPos);
                break;
            case R.id.btn_redbluecolorADDTEXT:
                shaderEnabled = true;
                shaderPos = 2;
                applyGradient(shaderPos);
                break;
            case R.id.btn_orangepinkcolorADDTEXT:
                shaderEnabled = true;
                shaderPos = 3;
                applyGradient(shaderPos);
                break;
            case R.id.btn_tealgreycolorADDTEXT:
                shaderEnabled = true;
                shaderPos = 4;
                applyGradient(shaderPos);
                break;
            case R.id.btn_cyanbluecolorADDTEXT:
                shaderEnabled = true;
                shaderPos = 5;
                applyGradient(shaderPos);
                break;
            case R.id.btn_yellowgreencolorADDTEXT:
                shaderEnabled = true;
                shaderPos = 6;
                applyGradient(shaderPos);
                break;
            case R.id.btn_ltbluegreencolorADDTEXT:
                shaderEnabled = true;
                shaderPos = 7;
                applyGradient(shaderPos);
                break;
            case R.id.btn_dporangebluegreycolorADDTEXT:
                shaderEnabled = true;
                shaderPos = 8;
                applyGradient(shaderPos);
                break;
            case R.id.btn_dporangepurplecolorADDTEXT:
                shaderEnabled = true;
                shaderPos = 9;
                applyGradient(shaderPos);
                break;
            case R.id.btn_tealpinkcolorADDTEXT:
                shaderEnabled = true;
                shaderPos = 10;
                applyGradient(shaderPos);
                break;
            case R.id.btn_purpleorangecolorADDTEXT:
                shaderEnabled = true;
                shaderPos = 11;
                applyGradient(shaderPos);
                break;
            case R.id.btn_teallightbluecolorADDTEXT:
                shaderEnabled = true;
                shaderPos = 12;
                applyGradient(shaderPos);
                break;
            case R.id.btn_cyanlightgreencolorADDTEXT:
                shaderEnabled = true;
                shaderPos = 13;
                applyGradient(shaderPos);
                break;
            // Closes the color panel only; the multi-color panel is left as it is.
            case R.id.btn_backcolorplatterADDTEXT: {
                colorPalette.setVisibility(View.GONE);
            }
            break;
            // Goes back from the multi-color panel to the color panel, but only while the
            // multi-color panel is showing.
            case R.id.btn_backmulticolorplatterADDTEXT: {
                if (multiColorPalette.getVisibility() == View.VISIBLE) {//MULTI COLOR PALLETE OPEN
                    multiColorPalette.setVisibility(View.GONE);
                    colorPalette.setVisibility(View.VISIBLE);
                }
            }
            break;
            // Swaps the color panel for the multi-color panel only when the color panel is
            // showing.
            case R.id.btn_multicolorcolorselectADDTEXT: {
                if (colorPalette.getVisibility() == View.VISIBLE) {
                    colorPalette.setVisibility(View.GONE);
                    multiColorPalette.setVisibility(View.VISIBLE);
                }

            }
            break;
            // Toggles the color panel. Opening it hides the multi-color panel and both other
            // pickers; closing it hides the color panel and the pattern and style pickers.
            case R.id.btn_setcolortext:
                if (colorPalette.getVisibility() == View.GONE) {
                    colorPalette.setVisibility(View.VISIBLE);
                    multiColorPalette.setVisibility(View.GONE);
                    patternScroll.setVisibility(View.GONE);
                    styleScroll.setVisibility(View.GONE);
                } else {
                    colorPalette.setVisibility(View.GONE);
                    patternScroll.setVisibility(View.GONE);
                    styleScroll.setVisibility(View.GONE);

                }

                break;
            // Toggles the pattern picker; on either branch the color panels and style picker end
            // up hidden, so the pattern picker is the only one that can remain visible.
            case R.id.btn_setpatterntext:
                if (patternScroll.getVisibility() == View.GONE) {
                    patternScroll.setVisibility(View.VISIBLE);
                    colorPalette.setVisibility(View.GONE);
                    multiColorPalette.setVisibility(View.GONE);
                    styleScroll.setVisibility(View.GONE);
                } else {
                    patternScroll.setVisibility(View.GONE);
                    colorPalette.setVisibility(View.GONE);
                    multiColorPalette.setVisibility(View.GONE);
                    styleScroll.setVisibility(View.GONE);

                }
                break;
            case R.id.btn_addnewtext:
                showAddTextDialog();
                break;
            // Same toggle as for patterns, with the style picker as the only one that can remain
            // visible.
            case R.id.btn_setstyletext:
                if (styleScroll.getVisibility() == View.GONE) {
                    patternScroll.setVisibility(View.GONE);
                    colorPalette.setVisibility(View.GONE);
                    multiColorPalette.setVisibility(View.GONE);
                    styleScroll.setVisibility(View.VISIBLE);
                } else {
                    styleScroll.setVisibility(View.GONE);
                    colorPalette.setVisibility(View.GONE);
                    multiColorPalette.setVisibility(View.GONE);
                    patternScroll.setVisibility(View.GONE);
                }

                break;

        }
    }

    /**
     * Prompts for new text; an empty entry asks again and leaves the preview unchanged.
     */
    final void showAddTextDialog() {
        try {
            // Inflated with a null parent, so any layout params on the XML root are not applied;
            // the dialog hosts the view through setView.
            View vv = LayoutInflater.from(AddtextActivity.this).inflate(R.layout.addtext_edittext, null);

            Builder builder = new Builder(this, R.style.AlertNativeStyle);
            // The builder gets the title, view, positive and
            // negative buttons, then creates the dialog.
            builder.setTitle("Add New Text");
            builder.setView(vv);
            // Stored in a field rather than a local, so it stays reachable through this activity
            // after the method returns; the OK listener is constructed with the activity.
            editText = vv.findViewById(R.id.edt_addtext);
            editText.requestFocus();
            editText.setHint("Enter Text");
            // The input field's text color is fixed and does not follow the preview's color.
            editText.setTextColor(Color.parseColor("#4d6571"));

            builder.setPositiveButton("OK", new TextInputOkListener(this));
            builder.setNegativeButton("CANCEL", new DismissClickListener(this));


            AlertDialog alertDialog = builder.create();


            alertDialog.show();


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Replaces the preview text unless the argument is empty, in which case the current text is
     * set again unchanged. applyGradient calls it with the current text, so that call only re-sets
     * the same text. A null argument throws inside the try and is just printed.
     */
    void updatePreviewText(String text) {
        try {
            if (!text.equals("")) {
                previewText.setText(text);
            } else {
                String previousText = previewText.getText().toString();
                previewText.setText(previousText);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one sample TextView per entry of BitmapUtils.fontNames, each reading "Style" in the
     * typeface loaded from assets/style/<name>, in one centered row added to styleScroll. A font
     * file missing from assets throws out of the loop into the catch before the row is attached,
     * so styleScroll then shows no samples.
     */
    private void addStyleViews() {
        try {
            LinearLayout styleLayout = new LinearLayout(this);
            styleLayout.setOrientation(LinearLayout.HORIZONTAL);
            styleLayout.setGravity(Gravity.CENTER);
            for (int i = 0; i < BitmapUtils.fontNames.length; i++) {
                TextView text = new TextView(AddtextActivity.this);
                styleLayout.addView(text);
                text.setText("Style");
                text.setTextColor(Color.BLACK);
                // setTextSize(float) uses scaled pixels, so 24 here is 24sp.
                text.setTextSize(24);
                Typeface t = Typeface.createFromAsset(getAssets(), "style/" + BitmapUtils.fontNames[i]);
                text.setTypeface(t);
                text.setPadding(20, 8, 20, 8);
                styleLayout.setBackgroundColor(Color.parseColor("#bcbcbc"));


                text.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                // The listener receives the activity and the font index i, which is the same order
                // as fontNames.
                text.setOnClickListener(new FontClickListener(AddtextActivity.this, i));

            }
            styleScroll.addView(styleLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Adds one swatch per color in ColorGradients.colorList() to colorScroll, and adds nothing at
     * all when the list is empty. Each swatch is the img_color drawable tinted with MULTIPLY, so a
     * white pixel multiplied by the color becomes that color and a black pixel stays black.
     */
    private void addColorViews() {
        try {
            if (!ColorGradients.colorList().isEmpty()) {
                LinearLayout colorLayout = new LinearLayout(this);
                colorLayout.setOrientation(LinearLayout.HORIZONTAL);

                for (int i = 0; i < ColorGradients.colorList().size(); i++) {
                    ImageView bgIcon = new ImageView(AddtextActivity.this);
                    // The swatch carries its list position as its id and its color int as its tag;
                    // its listener is given only the activity, not an index.
                    bgIcon.setId(i);
                    bgIcon.setTag(ColorGradients.colorList().get(i));
                    bgIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    bgIcon.setImageResource(R.drawable.img_color);
                    PorterDuffColorFilter filter =
                            new PorterDuffColorFilter(ColorGradients.colorList().get(i), PorterDuff.Mode.MULTIPLY);
                    bgIcon.setColorFilter(filter);

                    colorLayout.addView(bgIcon);
                    bgIcon.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

                    bgIcon.setOnClickListener(new TagClickListener(this));
                }
                colorScroll.addView(colorLayout);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Installs a vertical linear gradient on the preview's text paint, with pos 0..13 choosing the
     * colors. It does nothing unless shaderEnabled is already true, so callers set the flag first.
     * For a pos outside 0..13 the colors stay an empty array; LinearGradient rejects fewer than
     * two colors with IllegalArgumentException, and the catch leaves the preview's shader as it
     * was.
     */
    public void applyGradient(int pos) {
        Shader textShader =null; int[] colors = new int[0];
        try {
            if (shaderEnabled) {

                if (pos == 0) {
                    colors = ColorGradients.rainbowGradient();

                } else if (pos == 1) {
                    colors = ColorGradients.yellowOrangeGradient();

                } else if (pos == 2) {
                    colors = ColorGradients.redBlueGradient();

                } else if (pos == 3) {
                    colors = ColorGradients.orangePinkGradient();

                } else if (pos == 4) {
                    colors = ColorGradients.tealGreyGradient();

                } else if (pos == 5) {
                    colors = ColorGradients.cyanBlueGradient();

                } else if (pos == 6) {
                    colors = ColorGradients.yellowGreenGradient();

                } else if (pos == 7) {
                    colors = ColorGradients.ltBlueGreenGradient();

                } else if (pos == 8) {
                    colors = ColorGradients.dpOrangeBlueGreyGradient();

                } else if (pos == 9) {
                    colors = ColorGradients.dpOrangePurpleGradient();

                } else if (pos == 10) {
                    colors = ColorGradients.tealPinkGradient();

                } else if (pos == 11) {
                    colors = ColorGradients.purpleOrangeGradient();

                } else if (pos == 12) {
                    colors = ColorGradients.tealLightBlueGradient();

                } else if (pos == 13) {
                    colors = ColorGradients.cyanLightGreenGradient();

                }
                // The gradient spans y = 0 to y = 150 pixels, with null positions, so the colors
                // are evenly spaced. MIRROR reflects it beyond that span; for example, y = 225
                // gets the same color as y = 75.
                textShader = new LinearGradient(0, 0, 0, 150, colors, null, Shader.TileMode.MIRROR);
                Matrix matr = new Matrix();
                // setRotate with no pivot turns about (0,0), so the gradient line maps to run from
                // 0 to -150.
                matr.setRotate(180);
                textShader.setLocalMatrix(matr);
                previewText.setLayerType(View.LAYER_TYPE_SOFTWARE, previewText.getPaint());
                // Re-setting the same text makes the TextView request layout and redraw. The
                // shader is set afterwards on getPaint(), the TextPaint the view draws its text
                // with.
                updatePreviewText(previewText.getText().toString());


                previewText.getPaint().setShader(textShader);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when an active network exists and is connected or connecting; with no active
     * network the result is false.
     */
    public boolean isNetworkConnected() {

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        return (activeNetInfo != null)
                && activeNetInfo.isConnectedOrConnecting();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
