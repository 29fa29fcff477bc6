package pl.weldevo.netigenapi;

/**
 * An app of the studio, as listed on the more-apps page; its package name names its icon and
 * its store page.
 */
public class AppInfo {
    /**
     * Protected, so subclasses and classes of this package can read it.
     */
    protected String packageName;

    public AppInfo(String name, String packageName, String description, String link, boolean installed, int order) {
        this.packageName = packageName;
    }
}
