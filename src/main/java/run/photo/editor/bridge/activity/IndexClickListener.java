/*
 * Click handler for one position of an EditActivity.FrameAdapter: on click it stores that index as
 * the activity's spareIndex, then shows the frame at it.
 */
package run.photo.editor.bridge.activity;

import android.view.View;

class IndexClickListener implements View.OnClickListener
{
    final int index;
    final EditActivity.FrameAdapter owner;

    IndexClickListener(EditActivity.FrameAdapter adapter, int index)
    {
        this.owner = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        owner.editActivity.spareIndex = index;
        owner.editActivity.showFrame(owner.editActivity.spareIndex);
    }
}
