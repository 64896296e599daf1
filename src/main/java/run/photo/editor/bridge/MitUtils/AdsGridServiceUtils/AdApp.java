package run.photo.editor.bridge.MitUtils.AdsGridServiceUtils;

/**
 * One of the maker's other apps, as listed by the server; its text in the grid is its name.
 */
public class AdApp {
    private final String packageName;
    private final String name;

    public AdApp(String packageName, String name) {
        this.packageName = packageName;
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    @Override
    public String toString() {
        return name;
    }
}
