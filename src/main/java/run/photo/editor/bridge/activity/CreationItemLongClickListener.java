/*
 * A long press on a grid cell turns on selection mode, hides defaultActionView, shows
 * selectionActionView and toggles the pressed cell. Later taps then take the selection branch of
 * CreationItemClickListener.
 */
package run.photo.editor.bridge.activity;

import android.view.View;

class CreationItemLongClickListener implements View.OnLongClickListener {
    final CreationActivity.CreationGridAdapter adapter;

    CreationItemLongClickListener(CreationActivity.CreationGridAdapter aAdapter) {
        this.adapter = aAdapter;
    }

    @Override
    public boolean onLongClick(View view) {
        adapter.creationActivity.selectionMode = true;

        adapter.creationActivity.defaultActionView.setVisibility(View.GONE);
        adapter.creationActivity.selectionActionView.setVisibility(View.VISIBLE);

        int position = adapter.creationActivity.creationGrid.getChildAdapterPosition(view);
        adapter.creationActivity.toggleSelection(position);

        // Returning true consumes the long press, so no ordinary click fires for it.
        return true;
    }
}
