/*
 * Realm-stored description of an app entry: ids, name, graphic name, store link, package name and
 * an is_my_apps flag, all filled by Gson from the annotated JSON keys. Every public accessor
 * passes through the realmGet$/realmSet$ pair, which a Realm proxy can override. getGraphicName is
 * the only accessor that changes a value, turning the stored file name into a full address.
 */
package pl.weldevo.muso.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.pl_weldevo_muso_models_MusoAppsRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class MusoApps extends RealmObject implements pl_weldevo_muso_models_MusoAppsRealmProxyInterface {
    @Expose
    @SerializedName("id")
    private int id;
    /**
     * Numeric graphic id, kept apart from graphicName, which holds the file name used to build the
     * image address.
     */
    @Expose
    @SerializedName("graphic_id")
    private int graphicId;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("graphic_name")
    private String graphicName;
    @Expose
    @SerializedName("link_to_app_store")
    private String linkToAppStore;
    @Expose
    @SerializedName("package_name")
    private String packageName;
    /**
     * Stored as an int exactly as it arrives. Unlike Specialization, no boolean conversion is done
     * here.
     */
    @Expose
    @SerializedName("is_my_apps")
    private int isMyApps;

    public MusoApps() {
        // Realm proxies need their object context before use.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }


    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }


    public int getGraphicId() {
        return realmGet$graphicId();
    }

    public void setGraphicId(int graphicId) {
        realmSet$graphicId(graphicId);
    }


    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }


    public String getGraphicName() {
        // Prepends a fixed base address to the stored name. For example, a stored "logo.png" comes
        // back as that base followed by logo.png. A null name comes back as the base followed by
        // the text "null".
        return "http://www.images.example/" + realmGet$graphicName();
    }

    /**
     * Stores the bare name. Because of this, getGraphicName never returns what was passed here.
     */
    public void setGraphicName(String graphicName) {
        realmSet$graphicName(graphicName);
    }


    public String getLinkToAppStore() {
        return realmGet$linkToAppStore();
    }

    public void setLinkToAppStore(String linkToAppStore) {
        realmSet$linkToAppStore(linkToAppStore);
    }


    /**
     * Returns the package name as stored. No check is made here that such a package is installed.
     */
    public String getPackageName() {
        return realmGet$packageName();
    }

    public void setPackageName(String packageName) {
        realmSet$packageName(packageName);
    }


    /**
     * Returns the raw int; callers decide which values count as true.
     */
    public int getIsMyApps() {
        return realmGet$isMyApps();
    }

    public void setIsMyApps(int isMyApps) {
        realmSet$isMyApps(isMyApps);
    }

    /**
     * Overrides the proxy interface. A managed Realm proxy replaces these bodies with database
     * reads and writes.
     */
    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public int realmGet$graphicId() {
        return graphicId;
    }

    @Override
    public void realmSet$graphicId(int graphicId) {
        this.graphicId = graphicId;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    /**
     * Returns the raw stored name without the prefix that getGraphicName adds.
     */
    @Override
    public String realmGet$graphicName() {
        return graphicName;
    }

    @Override
    public void realmSet$graphicName(String graphicName) {
        this.graphicName = graphicName;
    }

    @Override
    public String realmGet$linkToAppStore() {
        return linkToAppStore;
    }

    @Override
    public void realmSet$linkToAppStore(String linkToAppStore) {
        this.linkToAppStore = linkToAppStore;
    }

    @Override
    public String realmGet$packageName() {
        return packageName;
    }

    @Override
    public void realmSet$packageName(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public int realmGet$isMyApps() {
        return isMyApps;
    }

    @Override
    public void realmSet$isMyApps(int isMyApps) {
        this.isMyApps = isMyApps;
    }
}
