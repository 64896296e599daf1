/*
 * Runs the editing screen where up to three photos are masked into shapes over a frame, with clip
 * art and text stickers layered on top. The first photo arrives as the FINAL_URI extra in
 * onCreate. Later photos go from the add button through the storage permission (request 200), the
 * gallery picker (request 1) and a crop screen (request 203), and then addShape masks each one
 * with applyFrameMask and records it in BitmapUtils.shapeList. Photo views and list entries are
 * matched by view id, which counts from 1, so the entry at index id-1 belongs to the view with
 * that id. Tapping a photo records its id in selectedShape and sets imageSelected, which the shape
 * and effect menus require. Text comes back from AddtextActivity (request 2) and smileys from
 * SmileyActivity (request 3).
 */
package run.photo.editor.bridge.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.lyrebirdstudio.lyrebirdlibrary.EffectFragment;
import com.standlib.crop.CropImage;
import com.standlib.crop.CropImageView;
import com.standlib.imagetasklib.bitmaputils.f;

import run.photo.editor.bridge.R;
import run.photo.editor.bridge.ShapeUtils.ShapeData;
import run.photo.editor.bridge.ShapeUtils.ShapeView;
import run.photo.editor.bridge.StickUtils.ClipArt;
import run.photo.editor.bridge.StickUtils.StickerTextView;
import run.photo.editor.bridge.StickUtils.StickerView;
import run.photo.editor.bridge.utils.AppConstants;
import run.photo.editor.bridge.utils.BitmapLoader;
import run.photo.editor.bridge.utils.BitmapUtils;
import run.photo.editor.bridge.utils.PathResolver;

/**
 * Extends RuntimePermissionsActivity for checkAndRequestPermissions and the granted and denied
 * callbacks it overrides below. Menu, back and layout clicks all arrive in this class's own
 * onClick, wired up in bindViews.
 */
public class EditActivity extends RuntimePermissionsActivity implements View.OnClickListener {

    ImageView imageFrame,confirmButton,backButton,shapeBackButton,frameBackButton,effectBackButton;

    /**
     * currentFrameIndex is only read by loadFirstImage for showFrame and is never changed here, so
     * the frame is always the first one. currentShapeIndex picks the mask in AppConstants.shapes
     * for each new photo and is updated by the shape strip.
     */
    int currentFrameIndex = 0;
    int currentShapeIndex = 0;
    /**
     * shapeCount is raised before each photo's id is set, so photo ids run 1, 2, 3. clipArtCount
     * and textCount are post-incremented, so clip art and text ids start at 0.
     */
    int shapeCount=0, clipArtCount=0, textCount=0;

    Activity hostActivity;
    com.lyrebirdstudio.lyrebirdlibrary.o effectAdapter;
    FrameAdapter frameAdapter;
    ShapeAdapter shapeAdapter;

    RecyclerView frameRecycler,shapeRecycler,effectRecycler;
    RelativeLayout editLayout, stickerLayout;

    StickerTextView stickerTextView;
    ClipArt clipArt;
    ShapeView shapeView;

    LinearLayout navigationMenu,shapeLayout,frameLayout,effectLayout,shapeOpacityLayout;
    LinearLayout addMenuButton,shapeMenuButton,frameMenuButton,effectMenuButton,stickerMenuButton,btnTextMenu;
    SeekBar opacitySeekBar;

    /**
     * sourceBitmap is the last photo given to addShape, and editableBitmap is its mutable copy
     * made once in loadEffects. maskedBitmap and scaledFrameBitmap hold the latest output and
     * resized mask of applyFrameMask and are replaced on every call.
     */
    Bitmap editableBitmap,sourceBitmap,maskedBitmap;
    Bitmap scaledFrameBitmap,spareBitmap;

    public int getSelectedShape() {
        return selectedShape;
    }

    /**
     * Id of the last tapped view, whether photo, clip art or text. It becomes -1 after a tap on
     * the empty edit area.
     */
    int selectedShape = 0;

    public void setSelectedShape(int selectedShape) {
        this.selectedShape = selectedShape;
    }

    InterstitialAd interstitialAd;
    /**
     * Uri read from the FINAL_URI extra in onCreate and loaded as the first photo.
     */
    Uri finalUri ;

    int lastAddIndex=0;

    int spareCounter,spareIndex=0;

    /**
     * hasShape, hasClipArt and hasText let refreshControls do nothing until something has been
     * added. imageSelected is set only by a tap on a photo and gates the shape and effect menus.
     */
    boolean hasShape=false,hasClipArt=false,hasText=false,imageSelected=false;

    /**
     * Must run right after setContentView, because every later method reads these fields. Each
     * listener is this activity, so onClick tells the views apart by id.
     */
    private void bindViews() {

        imageFrame = findViewById(R.id.imageFrame);

        editLayout=findViewById(R.id.relative_edit);
        stickerLayout=findViewById(R.id.relative_stickerview);

        frameRecycler =findViewById(R.id.recyclerViewFrame);
        shapeRecycler =findViewById(R.id.recyclerViewShape);
        effectRecycler =findViewById(R.id.recyclerViewEffect);

        navigationMenu =findViewById(R.id.layout_navigation_menu);
        shapeLayout =findViewById(R.id.layout_shape);
        frameLayout =findViewById(R.id.layout_frame);
        effectLayout =findViewById(R.id.layout_effect);
        shapeOpacityLayout =findViewById(R.id.layout_opacity_shape);

        addMenuButton =findViewById(R.id.btn_addNAVMENU);
        shapeMenuButton =findViewById(R.id.btn_shapeNAVMENU);
        frameMenuButton =findViewById(R.id.btn_frameNAVMENU);
        effectMenuButton =findViewById(R.id.btn_effectNAVMENU);
        stickerMenuButton =findViewById(R.id.btn_stickerNAVMENU);
        btnTextMenu =findViewById(R.id.btn_textNAVMENU);
        confirmButton =findViewById(R.id.btn_confirmNAVMENU);

        backButton =findViewById(R.id.btn_back);
        shapeBackButton =findViewById(R.id.btn_back_shape);
        frameBackButton =findViewById(R.id.btn_back_frame);
        effectBackButton =findViewById(R.id.btn_back_effect);

        opacitySeekBar=findViewById(R.id.seekbar_opacity_shape);

        addMenuButton.setOnClickListener(this);
        shapeMenuButton.setOnClickListener(this);
        frameMenuButton.setOnClickListener(this);
        effectMenuButton.setOnClickListener(this);
        stickerMenuButton.setOnClickListener(this);
        btnTextMenu.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        shapeBackButton.setOnClickListener(this);
        frameBackButton.setOnClickListener(this);
        effectBackButton.setOnClickListener(this);

        navigationMenu.setOnClickListener(this);
        shapeLayout.setOnClickListener(this);
        frameLayout.setOnClickListener(this);
        editLayout.setOnClickListener(this);

        backButton.setOnClickListener(this);
    }

    /**
     * Hides the controls on every photo, clip art and sticker view, but only once at least one of
     * them has been added.
     */
    final void refreshControls() {
         if(hasText||hasShape||hasClipArt)
         {
             hideShapeControls();
             hideClipArtControls();
             hideStickerControls();
         }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_edit);

        bindViews();
        hostActivity=this;

        // The ad object is always created, but its unit id, listener and first load are set only
        // when the isAdVisible boolean resource is true.
        interstitialAd = new InterstitialAd(this);
        if(getResources().getBoolean(R.bool.isAdVisible))
        {
            interstitialAd.setAdUnitId(getString(R.string.INTERSTIAL_ID));
            interstitialAd.setAdListener(new EditAdListener(this));
            loadAd();
        }

        // Any exception while reading FINAL_URI or loading the first photo is printed and
        // swallowed, so the screen still opens. If it is thrown before loadFirstImage attaches
        // them, the frame, shape and effect strips stay without adapters.
        try {
            Intent intent=getIntent();
            if(intent!=null)
            {
                finalUri=Uri.parse(intent.getStringExtra("FINAL_URI"));
                loadFirstImage(finalUri);
                Log.e("TAG", "onCreate: load uri" );
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

        // Each RecyclerView needs its own LayoutManager, because one manager cannot be attached to
        // two RecyclerViews.
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager manager2 = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);

        shapeRecycler.setLayoutManager(manager);
        frameRecycler.setLayoutManager(manager2);

        LinearLayoutManager layoutManager = new LinearLayoutManager(hostActivity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        effectRecycler.setLayoutManager(layoutManager);
    }

    /**
     * pos indexes AppConstants.frames and must be within its bounds.
     */
    final void showFrame(int pos)
    {
        imageFrame.setImageResource(AppConstants.frames[pos]);
    }

    final void loadAd() {
        interstitialAd.loadAd(new AdRequest.Builder().
                addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").
                build());
    }

    /**
     * The picked image comes back to onActivityResult under request code 1, which hands its uri to
     * cropImage.
     */
    private void pickImage() {

        try {
            Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            i.setType("image/*");
            startActivityForResult(i, 1);
        }
        catch (Exception e) {
            e.printStackTrace();
            f.a(getApplicationContext(),R.string.error_went_wrong);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode) {
        // 200 is the code askForPermissions passes, so only the add-photo flow reaches pickImage
        // from here.
        switch (requestCode) {

            case 200:pickImage();
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode) {  }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // shapeList is a static list on BitmapUtils and outlives this activity. Emptying it lets
        // the next EditActivity, whose photo ids restart at 1, find its own entries at id-1 and
        // count toward the three-photo cap from zero.
        if(BitmapUtils.shapeList.size()!=0)
        {
            BitmapUtils.shapeList.clear();
            sourceBitmap=null;editableBitmap=null;
            imageSelected=false;
            lastAddIndex=0;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        try {
            frameAdapter = new FrameAdapter(this, AppConstants.frames);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows one row for each entry of the array it is given. Rows are bound by position, so the
     * thumbnail array read in onBindViewHolder must be at least as long as that array.
     */
    public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameViewHolder> {
        Context context;
        Integer resourceIds[];
        final EditActivity editActivity = EditActivity.this;

        public FrameAdapter(Context context, Integer[] resourceIds) {
            this.context = context;
            this.resourceIds = resourceIds;
        }

        @Override
        public FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_frame_row, parent, false);
            FrameViewHolder holder = new FrameViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(FrameViewHolder holder, final int position) {
            // The row shows the thumbnail from AppConstants.frameThumbnails at the same position
            // as the frame in AppConstants.frames.
            holder.frameImage.setImageResource(AppConstants.frameThumbnails[position]);
            // IndexClickListener receives this adapter and the row's position.
            holder.itemView.setOnClickListener(new IndexClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return resourceIds.length;
        }

        public class FrameViewHolder extends RecyclerView.ViewHolder {
            ImageView frameImage;

            public FrameViewHolder(View itemView) {
                super(itemView);
                frameImage =itemView.findViewById(R.id.gallery_frame_imageview);
            }
        }
    }

    /**
     * The crop screen's result returns to onActivityResult, where the branch for request code 203
     * loads the cropped file and passes it to addShape.
     */
    public void cropImage(Uri uri) {
        CropImage.a(uri)
                .a(CropImageView.c_2.ON).e(false).d(true).a(1, 1)
                .a(this);
    }

    public void loadFirstImage(Uri uri) {
        Log.e("TAG", "LoadFirstImage: load uri" );
        // PathResolver turns the uri's path into a file path, and that path is parsed back into a
        // Uri for BitmapLoader.
        Bitmap defaultBitmap = BitmapLoader.loadBitmap(Uri.parse(PathResolver.resolvePath(getApplicationContext(),uri.getPath())));
        showFrame(currentFrameIndex);
        // addShape must run before loadEffects, because loadEffects builds effectAdapter only when
        // sourceBitmap, which addShape sets, is non-null.
        addShape(defaultBitmap);

        frameAdapter = new FrameAdapter(EditActivity.this, AppConstants.frames);
        frameRecycler.setAdapter(frameAdapter);

        // The shape strip is attached only when masks exist, because both the strip and
        // applyFrameMask index AppConstants.shapes.
        if(AppConstants.shapes.length>0)
        {
            shapeAdapter = new ShapeAdapter(getApplicationContext(), AppConstants.shapes);
            shapeRecycler.setAdapter(shapeAdapter);
        }

        loadEffects();
        effectRecycler.setAdapter(effectAdapter);
    }

    private void addShape(Bitmap bitmap)
    {
        hideShapeControls();

        try
        {
            if (editLayout.getChildCount() != 0)
            {
                hideShapeControls();
            }

            sourceBitmap=bitmap;

            // The new photo gets the mask chosen last in the shape strip, or mask 0 if none has
            // been chosen yet.
            Bitmap result = applyFrameMask(currentShapeIndex, bitmap);

            shapeView = new ShapeView(getApplicationContext(),result,opacitySeekBar,shapeOpacityLayout,navigationMenu ,shapeLayout,frameLayout,effectLayout);

            editLayout.addView(shapeView);

            // Incrementing before setId makes ids start at 1 and follow the order of the list. For
            // example, the third photo added gets id 3 and sits at shapeList index 2, which
            // ShapeAdapter reads as getId()-1.
            shapeCount=shapeCount+1;

            shapeView.setId(shapeCount);

            // ShapeData keeps both the unmasked picture and the masked result, so a later shape
            // choice can mask the picture again from scratch.
            ShapeData shapeData=new ShapeData();

            shapeData.setImageView(shapeView.getImageView());
            shapeData.setShapeId(shapeCount);
            shapeData.setOriginalBitmap(bitmap);
            shapeData.setShapedBitmap(result);
            shapeData.setShapeIndex(currentShapeIndex);
            shapeData.setSourceBitmap(sourceBitmap);

            BitmapUtils.shapeList.add(shapeData);

            hasShape=true;

            refreshControls();

            shapeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    // The shared EditShapeClickListener runs first. The rest of this handler makes
                    // this photo the selection and closes any open panel.
                    new EditShapeClickListener(EditActivity.this).onClick(v);
                    // This flag lets the shape and effect menu buttons in onClick open their
                    // panels.
                    imageSelected=true;
                    navigationMenu.setVisibility(View.VISIBLE);
                    shapeLayout.setVisibility(View.GONE);
                    frameLayout.setVisibility(View.GONE);
                    effectLayout.setVisibility(View.GONE);
                    hideShapeControls();
                    hideClipArtControls();
                    hideStickerControls();
                    // The tapped view becomes the shapeView that the shape strip changes.
                    shapeView=(ShapeView)v;
                    // The opacity bar now stands for this photo, as the effect reads it.
                    shapeView.bindOpacityBar();
                    shapeView.requestFocus();
                    setSelectedShape(shapeView.getId());
                    // Each photo child is checked in turn. The one whose id matches the selection
                    // gets hideControls, and every other one gets setHideControlsOnOthers with its
                    // child index i, not its id.
                    for (int i = 0; i < editLayout.getChildCount(); i++){
                        if (editLayout.getChildAt(i) instanceof ShapeView){
                            if (((ShapeView)editLayout.getChildAt(i)).getId()== getSelectedShape()){
                                ((ShapeView)editLayout.getChildAt(i)).hideControls();
                            } else {
                                ((ShapeView)editLayout.getChildAt(i)).setHideControlsOnOthers(i);
                            }
                        }
                    }
                }
            });
        }

        catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Keeps only the parts of the bitmap covered by the shape mask
    Bitmap applyFrameMask(int frameIndex,Bitmap bitmap) {
        maskedBitmap = null;
        if (bitmap != null) {
            try {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // ARGB_8888 keeps an alpha channel, so pixels outside the mask can become
                // transparent.
                maskedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

                // The mask drawable is stretched to the photo's exact size with filtering; for
                // example, a 1080x1080 photo gets a 1080x1080 mask whatever the drawable's own
                // size. frameIndex indexes AppConstants.shapes.
                scaledFrameBitmap=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), AppConstants.shapes[frameIndex]), width, height, true);
                Canvas canvas = new Canvas(maskedBitmap);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                // DST_IN keeps the photo already on the canvas and multiplies its alpha by the
                // mask's alpha. Where the mask has alpha 0 the photo is cleared, at 255 it is
                // kept, and at 128 it is left about half transparent.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                // The photo has to be drawn first, because DST_IN treats what is already on the
                // canvas as the destination.
                canvas.drawBitmap(bitmap, 0, 0, null);
                canvas.drawBitmap(scaledFrameBitmap, 0, 0, paint);
                paint.setXfermode(null);
                paint.setStyle(Paint.Style.STROKE);
            }
            catch(OutOfMemoryError error) {
                error.printStackTrace();
                maskedBitmap = null;
            }
        }
        // On OutOfMemoryError, or when bitmap is null, this returns null, so addShape adds no
        // view rather than another photo's result.
        return maskedBitmap;
    }

    /**
     * catno picks one of eight category arrays by the strings "1" to "8", compared ignoring case,
     * and pos indexes into that array.
     */
    private void addSmiley(String catno,int pos)
    {
        try {
            Drawable d = null;

            Integer resourceSmiley = null;
            if (catno.equalsIgnoreCase("1")) {
                resourceSmiley = AppConstants.cakeSmileys[pos];
            } else if (catno.equalsIgnoreCase("2")){
                resourceSmiley = AppConstants.cartoonSmileys[pos];
            } else if (catno.equalsIgnoreCase("3")) {
                resourceSmiley = AppConstants.comicSmileys[pos];
            } else if (catno.equalsIgnoreCase("4")){
                resourceSmiley = AppConstants.emojiSmileys[pos];
            } else if (catno.equalsIgnoreCase("5")) {
                resourceSmiley = AppConstants.faceSmileys[pos];
            } else if (catno.equalsIgnoreCase("6")) {
                resourceSmiley = AppConstants.flowerSmileys[pos];
            } else if(catno.equalsIgnoreCase("7")) {
                resourceSmiley =  AppConstants.glassSmileys[pos];
            }
            else if (catno.equalsIgnoreCase("8")) {
                resourceSmiley = AppConstants.loveSmileys[pos];
            }

            // For any other category resourceSmiley stays null and unboxing it throws, so the
            // catch below ends the call and no clip art is added. A pos beyond the end of the
            // array ends the call the same way.
            d = ContextCompat.getDrawable(getApplicationContext(), resourceSmiley);

            addClipArt(d);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addClipArt(Drawable d)
    {
        try {
            clipArt = new ClipArt(this,d,opacitySeekBar,navigationMenu ,shapeOpacityLayout,shapeLayout, frameLayout, effectLayout);
            stickerLayout.addView(clipArt);

            // Adding clip art clears imageSelected, so the shape and effect menus ask for a new
            // tap on a photo.
            imageSelected=false;hasClipArt=true;
            clipArt.setId(clipArtCount++);

            refreshControls();

            clipArt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap records this clip art's id as the selection, then calls hideControls
                    // on every clip art child, including the tapped one.
                    v.requestFocus();
                    setSelectedShape(v.getId());
                    hideClipArtControls();
                    hideStickerControls();
                    for (int i = 0; i < stickerLayout.getChildCount(); i++){
                        if (stickerLayout.getChildAt(i) instanceof ClipArt){
                            ((ClipArt)stickerLayout.getChildAt(i)).hideControls();
                        }
                    }


                }
            });

        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addText(String text,int color,int typefacePos,int shaderNumber,boolean isShaderAdapterCalledAddText,int shaderCombinationNumber,boolean isShaderCombinationAdapterCalledAddText)
    {

        try
        {
            stickerTextView = new StickerTextView(this,opacitySeekBar,shapeOpacityLayout,navigationMenu ,shapeLayout, frameLayout, effectLayout);
            stickerTextView.settext(text);
            stickerTextView.settextcolor(color);

            // typefacePos indexes BitmapUtils.fontNames, and the font file is read from the style/
            // folder of the app assets.
            Typeface typeface = Typeface.createFromAsset(getAssets(), "style/" + BitmapUtils.fontNames[typefacePos]);

            stickerTextView.settypeface(typeface);
            stickerTextView.setshader(shaderNumber,isShaderAdapterCalledAddText);
            stickerTextView.setColorCombinationShaderAddText(shaderCombinationNumber,isShaderCombinationAdapterCalledAddText);

            // Each text sticker starts as a 400x250 pixel box centred in stickerLayout.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(400,250);
            params.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);

            stickerLayout.addView(stickerTextView,params);
            stickerTextView.setId(textCount++);
            hasText=true;imageSelected=false;
            refreshControls();

            stickerTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    navigationMenu.setVisibility(View.VISIBLE);
                    shapeLayout.setVisibility(View.GONE);
                    frameLayout.setVisibility(View.GONE);
                    effectLayout.setVisibility(View.GONE);

                    hideShapeControls();
                    hideClipArtControls();
                    hideStickerControls();
                    v.requestFocus();
                    setSelectedShape(v.getId());

                    for (int i = 0; i < stickerLayout.getChildCount(); i++){
                        if (stickerLayout.getChildAt(i) instanceof StickerTextView){
                            ((StickerTextView)stickerLayout.getChildAt(i)).setControlItemsVisible();

                        }
                    }

                }
            });
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void loadEffects()
    {
        try
        {
            // If no photo has been loaded, nothing is built and effectAdapter keeps its earlier
            // value, which is null on the first run.
            if(sourceBitmap!=null)
            {
                // The mutable copy is made only once, so photos added later do not replace it.
                if(editableBitmap==null)
                    editableBitmap=sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
                if (EffectFragment.e_3 == null)
                    EffectFragment.c();
                // The adapter gets an EditEffectListener, and the next line gives it an
                // EditOpacityListener; both hold this activity.
                effectAdapter = new com.lyrebirdstudio.lyrebirdlibrary.o(com.lyrebirdstudio.lyrebirdlibrary.e.b, new EditEffectListener(this), R.color.colorWhite, R.color.colorWhite, 100, false);
                effectAdapter.a(new EditOpacityListener(this));
            }

        }
        catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case  R.id.btn_addNAVMENU:
            {
                imageSelected=false;
                lastAddIndex=0;

                // The cap counts entries in the static shapeList. At three photos the button
                // passes a message to f.a instead of starting the permission, pick and crop chain.
                if(BitmapUtils.shapeList.size()==3)
                {
                    Log.e("TAG", "onClick: "+BitmapUtils.shapeList.size());

                    f.a(getApplicationContext(),"Sorry, you can't add more than 3 photos");
                }
                else
                {
                    askForPermissions();
                }
            }
                break;

            case R.id.btn_confirmNAVMENU:
            {
                try {
                    // setCancelable(false) means the dialog closes only through its buttons. YES
                    // goes to EditSaveClickListener and CANCEL to EditCancelClickListener, both
                    // given this activity.
                    final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(EditActivity.this,R.style.AlertNativeStyle);

                    LayoutInflater inflater = LayoutInflater.from(EditActivity.this);
                    View dialogHeader = inflater.inflate(R.layout.native_dialoglayout, null);

                    CheckBox DeleteChk = dialogHeader.findViewById(R.id.chk_deletecreation);
                    TextView dialogTitle = dialogHeader.findViewById(R.id.txt_titleAlert);
                    TextView dialogMessage=dialogHeader.findViewById(R.id.txt_titleMessage);
                    dialogTitle.setText(R.string.native_confirmationtitle);
                    dialogMessage.setText(R.string.native_confirmmessage);
                    DeleteChk.setVisibility(View.GONE);

                    // The same params object, with a 35-pixel left margin and 2-pixel top and
                    // bottom margins, is applied to the title, the message and the hidden
                    // checkbox.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,(LinearLayout.LayoutParams.WRAP_CONTENT));
                    params.leftMargin=35;
                    params.topMargin=2;
                    params.bottomMargin=2;

                    dialogTitle.setLayoutParams(params);
                    dialogMessage.setLayoutParams(params);
                    DeleteChk.setLayoutParams(params);

                    alertDialogBuilder.setView(dialogHeader);

                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.setPositiveButton("YES",new EditSaveClickListener(this));

                    alertDialogBuilder.setNegativeButton("CANCEL",new EditCancelClickListener(this)) ;
                    alertDialogBuilder.show();
                }
                catch(Exception ex) {
                    ex.printStackTrace();
                }
            }
            break;

            case R.id.btn_back:
            {
                 finish();
            }
            break;

            case  R.id.btn_back_shape:
            {
                // Each panel's back button scrolls its strip back to the start, hides the panel
                // and shows the main menu again.
                shapeRecycler.scrollToPosition(0);
                shapeLayout.setVisibility(View.GONE);
                navigationMenu.setVisibility(View.VISIBLE);
            }
            break;

            case R.id.btn_back_frame:
            {
                frameRecycler.scrollToPosition(0);
                frameLayout.setVisibility(View.GONE);
                navigationMenu.setVisibility(View.VISIBLE);
            }
            break;

            case R.id.btn_back_effect:
            {
                effectRecycler.scrollToPosition(0);
                effectLayout.setVisibility(View.GONE);
                navigationMenu.setVisibility(View.VISIBLE);
            }
            break;

            case R.id.btn_shapeNAVMENU:
            {
                // With exactly one child in editLayout the menu is refused. Otherwise
                // imageSelected must be true, which only a tap on a photo sets, so that
                // ShapeAdapter works on a photo the user chose.
                if(editLayout.getChildCount()==1)
                {
                    Toast.makeText(getApplicationContext(),"Please Add More Shape",Toast.LENGTH_SHORT).show();
                }
                else
                {
                    if(!imageSelected)
                    {
                        Toast.makeText(getApplicationContext(),"Please Tap to Select Image",Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        navigationMenu.setVisibility(View.GONE);
                        shapeLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
            break;

            case R.id.btn_frameNAVMENU:
            {
                navigationMenu.setVisibility(View.GONE);
                frameLayout.setVisibility(View.VISIBLE);
            }
            break;

            case R.id.btn_effectNAVMENU:
            {
                // Same two checks as the shape menu, in the same order.
                if(editLayout.getChildCount()==1)
                {
                    Toast.makeText(getApplicationContext(),"Please Add More Shape",Toast.LENGTH_SHORT).show();
                }
                else
                {
                    if(!imageSelected)
                    {
                        Toast.makeText(getApplicationContext(),"Please Tap to Select Image",Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        navigationMenu.setVisibility(View.GONE);
                        effectLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
            break;

            case R.id.btn_stickerNAVMENU:
            {
                Intent intent = new Intent(getApplicationContext(), SmileyActivity.class);
                // Request code 3 brings back CATAGORY_NAME and SELECT_SMILEY_POSITION, which go to
                // addSmiley.
                startActivityForResult(intent, 3);
            }
            break;

            case  R.id.btn_textNAVMENU:
            {
                // Controls are hidden before leaving, so no selection handles stay visible when
                // the new text sticker is added on return.
                hideShapeControls();
                hideClipArtControls();
                hideStickerControls();

                Intent intent = new Intent(getApplicationContext(), AddtextActivity.class);
                // Request code 2 brings back the text, colour, font and shader extras, which go to
                // addText.
                startActivityForResult(intent, 2);
            }
            break;

            case R.id.relative_edit:
            {
                // A tap on the empty edit area clears the selection. The main menu shows again
                // unless a shape, frame or effect panel is open, and selectedShape becomes -1,
                // which matches no photo id because those start at 1.
                shapeOpacityLayout.setVisibility(View.GONE);

                if(!(shapeLayout.getVisibility()==View.VISIBLE
                        ||frameLayout.getVisibility()==View.VISIBLE
                        ||effectLayout.getVisibility()==View.VISIBLE))
                {
                     navigationMenu.setVisibility(View.VISIBLE);
                }
                else {
                      navigationMenu.setVisibility(View.GONE);
                }

                imageSelected=false;

                refreshControls();

                setSelectedShape(-1);
            }
            break;

            case R.id.relative_stickerview: {
                hideClipArtControls();
            }
            break;

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {

        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {

                try {
                    Uri imageUrl = data.getData();
                    // The picked image goes through the crop screen rather than straight to
                    // addShape.
                    cropImage(imageUrl);
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        else if (requestCode == 2 )
        {
            if(resultCode == RESULT_OK){

                String text=data.getStringExtra("TEXT");
                // Missing extras fall back to 0 or false; a missing font position, for example,
                // uses the first entry of BitmapUtils.fontNames.
                int color=data.getIntExtra("TEXT_COLOR",0);
                int typefacePos=data.getIntExtra("TEXT_TYPEFACE_POS",0);
                int shaderNumber=data.getIntExtra("TEXT_PATTERN_POS",0);
                boolean isShaderAdapterCalled=data.getBooleanExtra("TEXT_PATTERN_ENABLED",false);
                int shaderCombinationNumber=data.getIntExtra("TEXT_SHADER_POS",0);
                boolean isShaderCombinationAdapterCalledAddText=data.getBooleanExtra("TEXT_SHADER_ENABLED",false);
                addText(text,color,typefacePos,shaderNumber,isShaderAdapterCalled,shaderCombinationNumber,isShaderCombinationAdapterCalledAddText);
            }
        }
        else if(requestCode == 3 ) {
            if(resultCode == RESULT_OK){

                String catno=data.getStringExtra("CATAGORY_NAME");
                int pos=data.getIntExtra("SELECT_SMILEY_POSITION",0);
                addSmiley(catno,pos);
            }
        }

        // This is a separate if, not an else-if, but 203 is none of the codes above, so at most
        // one branch runs for a given result.
        if (requestCode == 203) {

            // The crop result is read before resultCode is checked. On RESULT_OK its uri is loaded
            // and added as a new photo, and a resultCode of 204 only shows an error toast.
            CropImageView.a_2 result = CropImage.a(data);
            if (resultCode == RESULT_OK) {
                try {
                    Uri resultUri = result.g();
                    // The path is resolved the same way as in loadFirstImage.
                    Bitmap defaultBitmap = BitmapLoader.loadBitmap(Uri.parse(PathResolver.resolvePath(getApplicationContext(),resultUri.getPath())));
                    Log.e("TAG", "onActivityResult: load uri" );
                    addShape(defaultBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (resultCode == 204) {
                Toast.makeText(this, R.string.error_went_wrong, Toast.LENGTH_LONG).show();
            }
        }

    }

    public void askForPermissions() {
        // Both storage permissions are requested under code 200, which onPermissionsGranted
        // answers by opening the gallery.
        checkAndRequestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 200);
    }

    /**
     * Shows one row for each entry of the array it is given, drawing AppConstants.shapeThumbnails
     * at the same position through Glide, so that thumbnail array must be at least as long.
     */
    public class ShapeAdapter extends RecyclerView.Adapter<ShapeAdapter.ShapeViewHolder> {
        private Context context;
        private Integer[] resourceIds;

        public ShapeAdapter(Context context, Integer[] resourceIds) {
            this.context = context;
            this.resourceIds = resourceIds;
        }

        @Override
        public ShapeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_shape_row, parent, false);
            ShapeViewHolder holder = new ShapeViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(final ShapeViewHolder holder, final int position) {

            com.bumptech.glide.Glide.with(context).load(AppConstants.shapeThumbnails[position]).centerCrop().into(holder.shapeImage);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // currentShapeIndex also becomes the mask for any photo added later through
                    // addShape.
                    currentShapeIndex = 0;
                    currentShapeIndex = position;
                    // This masks the selected photo's own picture held in ShapeData.
                    Bitmap sourceBitmap = BitmapUtils.shapeList.get(shapeView.getId()-1).getSourceBitmap();
                    // shapeView is the last photo added or tapped. Its ShapeData at getId()-1
                    // gives the source picture, and the same entry then stores the new masked
                    // bitmap and index.
                    Bitmap fBitmap = applyFrameMask(position, sourceBitmap);
                    shapeView.setImageSource(fBitmap);

                    ShapeData shapeData=BitmapUtils.shapeList.get(shapeView.getId()-1);
                    shapeData.setShapedBitmap(fBitmap);
                    shapeData.setShapeIndex(currentShapeIndex);
                }
            });
        }

        @Override
        public int getItemCount() {
            return resourceIds.length;
        }

        class ShapeViewHolder extends RecyclerView.ViewHolder {
            ImageView shapeImage;

            ShapeViewHolder(View itemView) {
                super(itemView);
                shapeImage  = itemView.findViewById(R.id.gallery_shape_imageview);
            }
        }
    }

    public void hideShapeControls()
    {
        // Only ShapeView children are changed; any other view in editLayout is skipped.
        for (int i = 0; i < editLayout.getChildCount(); i++)
        {
            if (editLayout.getChildAt(i) instanceof ShapeView)
            {
                ((ShapeView)editLayout.getChildAt(i)).hideControls();
            }
        }
    }

    public void hideClipArtControls()
    {
        for (int i = 0; i < stickerLayout.getChildCount(); i++)
        {
            if (stickerLayout.getChildAt(i) instanceof ClipArt)
            {
                ((ClipArt)stickerLayout.getChildAt(i)).hideControls();
            }
        }
    }

    public void hideStickerControls()
    {
        try
        {
            // Calls setControlItemsHidden on each StickerView child. If one throws, the exception
            // is printed and the remaining children are left as they are.
            for (int i = 0; i < stickerLayout.getChildCount(); i++)
            {
                if (stickerLayout.getChildAt(i) instanceof StickerView)
                {
                    ((StickerView) stickerLayout.getChildAt(i)).setControlItemsHidden();
                }
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

}
