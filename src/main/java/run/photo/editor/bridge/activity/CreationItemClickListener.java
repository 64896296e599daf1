/*
 * Handles a tap on a creation grid cell, branching on the activity's selectionMode flag. Outside
 * selection mode it opens CreationViewActivity for the tapped item; inside it, the tap toggles
 * that cell's selection on the activity. Any exception is caught and printed, so a failing tap
 * does not crash the grid.
 */
package run.photo.editor.bridge.activity;

import android.content.Intent;
import android.view.View;

class CreationItemClickListener implements View.OnClickListener {
    final CreationActivity.CreationGridAdapter adapter;
    final CreationActivity.CreationGridAdapter.CreationGridViewHolder viewHolder;

    CreationItemClickListener(CreationActivity.CreationGridAdapter aAdapter, CreationActivity.CreationGridAdapter.CreationGridViewHolder aViewHolder) {
        this.adapter = aAdapter;
        this.viewHolder = aViewHolder;
    }

    @Override
    public void onClick(View view) {
        try {
            if (!adapter.creationActivity.selectionMode) {
                Intent intent = new Intent(adapter.creationActivity.getApplicationContext(), CreationViewActivity.class);
                // The viewer gets the activity's filePath, the total item count and the tapped
                // position, for example size 12 and position 3.
                intent.putExtra("filepath", adapter.creationActivity.filePath);
                intent.putExtra("size", adapter.items.size());
                intent.putExtra("position", viewHolder.getAdapterPosition());
                adapter.creationActivity.startActivity(intent);
            } else {
                // In selection mode the position comes from the grid's lookup of the tapped view,
                // not from the holder.
                int position = adapter.creationActivity.creationGrid.getChildAdapterPosition(view);
                adapter.creationActivity.toggleSelection(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
