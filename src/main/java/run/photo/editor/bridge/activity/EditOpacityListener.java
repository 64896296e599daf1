/*
 * Records each int passed to a in EditActivity.spareCounter, overwriting the previous value
 * without redrawing anything.
 */
package run.photo.editor.bridge.activity;

class EditOpacityListener implements com.lyrebirdstudio.lyrebirdlibrary.o.b_2 {
    final EditActivity editActivity;

    EditOpacityListener(EditActivity editActivity) {
        this.editActivity = editActivity;
    }

    @Override
    public void a(int opacityValue) {
        editActivity.spareCounter = opacityValue;
    }
}
