/* Stand-in for the lyrebird effects library's effect thumbnail adapter (obfuscated build class o): a RecyclerView adapter of effect thumbnails built in code. */
package com.lyrebirdstudio.lyrebirdlibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * One item per effect: a small sample picture with that effect applied, and its name when names
 * are shown. Tapping item n marks it selected and calls the a_2 listener with n.
 */
public class o extends RecyclerView.Adapter<o.ThumbHolder> {
    private static final int SAMPLE_SIZE = 48;

    private final List<String> effectNames;
    private final a_2 selectListener;
    private final int selectedColorRes;
    private final int itemColorRes;
    private final int thumbSizeDp;
    private final boolean showNames;
    private b_2 valueListener;
    private int selectedPosition = -1;
    private Bitmap sampleBitmap;

    /**
     * Told the index of the tapped effect.
     */
    public interface a_2 {
        void a(int position);
    }

    /**
     * Told a value from the library's own opacity control. This stand-in has no such control, so
     * the listener is kept but never called.
     */
    public interface b_2 {
        void a(int value);
    }

    /**
     * @param effectNames      the effects listed (e.b), entry n being effect n
     * @param selectListener   told the index of a tapped effect
     * @param selectedColorRes colour resource of the selected item's background
     * @param itemColorRes     colour resource of the other items' background
     * @param thumbSizeDp      thumbnail side in dp
     * @param showNames        whether each effect's name is shown under its thumbnail
     */
    public o(List<String> effectNames, a_2 selectListener, int selectedColorRes, int itemColorRes,
             int thumbSizeDp, boolean showNames) {
        this.effectNames = effectNames;
        this.selectListener = selectListener;
        this.selectedColorRes = selectedColorRes;
        this.itemColorRes = itemColorRes;
        this.thumbSizeDp = thumbSizeDp;
        this.showNames = showNames;
    }

    /**
     * Sets the listener of the library's opacity control (see b_2).
     */
    public void a(b_2 listener) {
        this.valueListener = listener;
    }

    @Override
    public ThumbHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        int size = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, thumbSizeDp,
                context.getResources().getDisplayMetrics()));
        int padding = Math.max(1, size / 20);

        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        item.setPadding(padding, padding, padding, padding);

        ImageView thumb = new ImageView(context);
        thumb.setScaleType(ImageView.ScaleType.FIT_XY);
        item.addView(thumb, new LinearLayout.LayoutParams(size, size));

        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.BLACK);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        label.setSingleLine(true);
        label.setVisibility(showNames ? View.VISIBLE : View.GONE);
        item.addView(label, new LinearLayout.LayoutParams(size, ViewGroup.LayoutParams.WRAP_CONTENT));

        return new ThumbHolder(item, thumb, label);
    }

    @Override
    public void onBindViewHolder(ThumbHolder holder, int position) {
        Bitmap thumbnail = sample().copy(Bitmap.Config.ARGB_8888, true);
        EffectFragment.a(position, thumbnail);
        holder.thumb.setImageBitmap(thumbnail);
        holder.label.setText(effectNames.get(position));
        int colorRes = position == selectedPosition ? selectedColorRes : itemColorRes;
        holder.itemView.setBackgroundColor(holder.itemView.getContext().getColor(colorRes));
        holder.itemView.setOnClickListener(new ThumbClickListener(position));
    }

    @Override
    public int getItemCount() {
        return effectNames.size();
    }

    /**
     * The picture every thumbnail starts from: hues across, light to dark down.
     */
    private Bitmap sample() {
        if (sampleBitmap == null) {
            int[] pixels = new int[SAMPLE_SIZE * SAMPLE_SIZE];
            float[] hsv = new float[3];
            for (int y = 0; y < SAMPLE_SIZE; y++) {
                for (int x = 0; x < SAMPLE_SIZE; x++) {
                    hsv[0] = 360f * x / SAMPLE_SIZE;
                    hsv[1] = 0.3f + 0.7f * y / (SAMPLE_SIZE - 1);
                    hsv[2] = 1f - 0.6f * y / (SAMPLE_SIZE - 1);
                    pixels[y * SAMPLE_SIZE + x] = Color.HSVToColor(hsv);
                }
            }
            sampleBitmap = Bitmap.createBitmap(pixels, SAMPLE_SIZE, SAMPLE_SIZE, Bitmap.Config.ARGB_8888);
        }
        return sampleBitmap;
    }

    private final class ThumbClickListener implements View.OnClickListener {
        private final int position;

        ThumbClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            selectedPosition = position;
            notifyDataSetChanged();
            selectListener.a(position);
        }
    }

    /**
     * One effect item: the thumbnail and its name.
     */
    public static class ThumbHolder extends RecyclerView.ViewHolder {
        final ImageView thumb;
        final TextView label;

        ThumbHolder(View itemView, ImageView thumb, TextView label) {
            super(itemView);
            this.thumb = thumb;
            this.label = label;
        }
    }
}
