/*
 * Lists the saved pictures folder in a three-column grid, rebuilding it on every resume so
 * deletions made in the viewer show up. Selection is kept as a set of adapter positions, which the
 * adapter reads at bind time to show each item's mark. Confirming the delete dialog removes those
 * files and rebuilds the grid from disk. The delete button, banner and interstitial are wired by
 * joinDeleteAndAds, which the viewer screen also calls. Back shows the interstitial if one has
 * loaded and otherwise finishes.
 */
package run.photo.editor.bridge.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import run.photo.editor.bridge.R;

/**
 * The saved pictures in a grid: a tap opens the viewer, a long press starts selecting pictures to
 * delete.
 */
public class CreationActivity extends AppCompatActivity {

    boolean selectionMode = false;
    View defaultActionView, selectionActionView;
    RecyclerView creationGrid;
    String filePath;
    InterstitialAd interstitialAd;
    CreationGridAdapter adapter;
    /**
     * Holds positions rather than paths, so each entry refers to the items list the current
     * adapter holds.
     */
    final Set<Integer> selected = new HashSet<>();

    /**
     * The pictures of a folder, sorted by name, as paths.
     */
    static String[] listPictures(String folder) {
        // File.list returns null when the folder does not exist yet or cannot be read, and the
        // empty array stands in for it.
        String[] names = new File(folder).list();
        if (names == null) {
            return new String[0];
        }
        // With FinalActivity's photo_<millis>.jpg names of equal length, name order is oldest
        // first.
        Arrays.sort(names);
        for (int i = 0; i < names.length; i++) {
            // Each name is replaced in place by its full path, reusing the array.
            names[i] = new File(folder, names[i]).getPath();
        }
        return names;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creation);
        // The same folder FinalActivity writes to.
        filePath = FinalActivity.savedFolder(this).getPath();

        defaultActionView = findViewById(R.id.layout_defaultaction);
        selectionActionView = findViewById(R.id.layout_selectionaction);
        creationGrid = findViewById(R.id.creation_grid);
        creationGrid.setLayoutManager(new GridLayoutManager(this, 3));
        // The grid is filled in onResume, which always follows onCreate.
        interstitialAd = joinDeleteAndAds(this, new CreationConfirmClickListener(this),
                new CreationCancelClickListener(this), new CreationAdListener(this), new CreationAdFinishListener(this));
    }

    /**
     * Shared by the grid and the viewer: the delete button asks first; the banner reports to
     * bannerListener; the interstitial, loaded only when ads are on, is the one back shows.
     */
    static InterstitialAd joinDeleteAndAds(final AppCompatActivity activity,
                                           final DialogInterface.OnClickListener confirm,
                                           final DialogInterface.OnClickListener cancel,
                                           AdListener bannerListener, AdListener interstitialListener) {
        activity.findViewById(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // confirm and cancel come from the caller, so each screen decides what a delete
                // removes.
                new AlertDialog.Builder(activity, R.style.AlertNativeStyle)
                        .setTitle(activity.getString(R.string.delete_title))
                        .setPositiveButton("DELETE", confirm)
                        .setNegativeButton("CANCEL", cancel)
                        .show();
            }
        });

        AdView adView = activity.findViewById(R.id.adView);
        adView.setAdListener(bannerListener);
        // The banner loads whether or not isAdVisible is set; only the interstitial checks that
        // flag.
        adView.loadAd(new AdRequest.Builder().build());

        // Created even when ads are off, so callers can always call isLoaded on it. With no ad
        // unit and no load it is never loaded, so back just finishes.
        InterstitialAd interstitialAd = new InterstitialAd(activity);
        if (activity.getResources().getBoolean(R.bool.isAdVisible)) {
            interstitialAd.setAdUnitId(activity.getString(R.string.INTERSTIAL_ID));
            interstitialAd.setAdListener(interstitialListener);
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
        return interstitialAd;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The viewer may have deleted pictures.
        showPictures();
    }

    private void showPictures() {
        // A new adapter each time, because the list from Arrays.asList is fixed-size and cannot
        // drop deleted files.
        adapter = new CreationGridAdapter(this, Arrays.asList(listPictures(filePath)));
        creationGrid.setAdapter(adapter);
    }

    final void loadAd() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    void toggleSelection(int position) {
        // remove returns false when the position was absent, so one call toggles it: tapping
        // position 4 twice adds it, then removes it.
        if (!selected.remove(position)) {
            selected.add(position);
        }
        // Rebinds the visible cells so each mark matches the set.
        adapter.notifyDataSetChanged();
    }

    /**
     * Deletes the selected pictures and leaves selection mode.
     */
    void onDialogConfirmed() {
        // Files are looked up through the adapter's current list. A failed delete is ignored, and
        // that file reappears after the reload.
        for (int position : selected) {
            new File(adapter.items.get(position)).delete();
        }
        selected.clear();
        selectionMode = false;
        selectionActionView.setVisibility(View.GONE);
        defaultActionView.setVisibility(View.VISIBLE);
        // Relisting from disk drops the deleted files and makes the positions match the new list.
        showPictures();
    }

    @Override
    public void onBackPressed() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            finish();
        }
    }

    /**
     * Adapter over full file paths; at bind time it reads the enclosing activity's selected set.
     */
    class CreationGridAdapter extends RecyclerView.Adapter<CreationGridAdapter.CreationGridViewHolder> {
        final CreationActivity creationActivity;
        final List<String> items;

        CreationGridAdapter(CreationActivity creationActivity, List<String> items) {
            this.creationActivity = creationActivity;
            this.items = items;
        }

        @Override
        public CreationGridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CreationGridViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.creation_grid_item, parent, false));
        }

        @Override
        public void onBindViewHolder(CreationGridViewHolder holder, int position) {
            // Glide loads each file asynchronously and centre-crops it into the cell.
            com.bumptech.glide.Glide.with(creationActivity).load(items.get(position)).centerCrop().into(holder.image);
            // Set on every bind, because a recycled holder keeps the previous cell's mark.
            holder.selectedMark.setVisibility(selected.contains(position) ? View.VISIBLE : View.GONE);
            // New listeners on every bind, so each one refers to the holder now showing this
            // position.
            holder.itemView.setOnClickListener(new CreationItemClickListener(this, holder));
            holder.itemView.setOnLongClickListener(new CreationItemLongClickListener(this));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class CreationGridViewHolder extends RecyclerView.ViewHolder {
            final ImageView image;
            final View selectedMark;

            CreationGridViewHolder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.img_creation);
                selectedMark = itemView.findViewById(R.id.view_selected);
            }
        }
    }
}
