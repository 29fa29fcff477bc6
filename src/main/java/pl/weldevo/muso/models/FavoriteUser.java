/*
 * Realm-stored record of a favourited user's profile summary: ids, creation time, names, nick,
 * graphic name and short description. Gson fills each field from the snake_case JSON key in its
 * annotation. The public getters and setters call the realmGet$/realmSet$ pair for each field, so
 * a Realm proxy can override those accessors and read or write the database.
 */
package pl.weldevo.muso.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.pl_weldevo_muso_models_FavoriteUserRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class FavoriteUser extends RealmObject implements pl_weldevo_muso_models_FavoriteUserRealmProxyInterface {
    /**
     * Boxed so that it can hold null. The int-typed getId and setId box and unbox around it.
     */
    @Expose
    @SerializedName("id")
    private Integer id;
    /**
     * Id of the user who was marked as favourite. userId below holds a second id from the JSON key
     * user_id.
     */
    @Expose
    @SerializedName("favorite_user_id")
    private int favoriteUserId;
    @Expose
    @SerializedName("user_id")
    private int userId;
    /**
     * Kept as a plain int, exactly as it arrives under created_at. No conversion to a date happens
     * here.
     */
    @Expose
    @SerializedName("created_at")
    private int createdAt;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("surname")
    private String surname;
    @Expose
    @SerializedName("nick")
    private String nick;
    @Expose
    @SerializedName("graphic_name")
    private String graphicName;
    @Expose
    @SerializedName("short_description")
    private String shortDescription;

    public FavoriteUser() {
        // Realm proxies need their object context before use.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }


    /**
     * Unboxes the Integer from realmGet$id, so a null id throws NullPointerException here.
     */
    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    /**
     * Returns the stored nick unchanged, which can be null if the JSON had no nick.
     */
    public String getNick() {
        return realmGet$nick();
    }

    public String getShortDescription() {
        return realmGet$shortDescription();
    }

    public int getFavoriteUserId() {
        return realmGet$favoriteUserId();
    }


    public void setFavoriteUserId(int favoriteUserId) {
        realmSet$favoriteUserId(favoriteUserId);
    }


    public int getUserId() {
        return realmGet$userId();
    }


    public void setUserId(int userId) {
        realmSet$userId(userId);
    }


    /**
     * Returns the raw int from created_at with no unit conversion.
     */
    public int getCreatedAt() {
        return realmGet$createdAt();
    }


    public void setCreatedAt(int createdAt) {
        realmSet$createdAt(createdAt);
    }


    public String getName() {
        return realmGet$name();
    }


    public void setName(String name) {
        realmSet$name(name);
    }


    public String getSurname() {
        return realmGet$surname();
    }


    public void setSurname(String surname) {
        realmSet$surname(surname);
    }

    /**
     * Returns the stored name only; unlike MusoApps, no address prefix is added.
     */
    public String getGraphicName() {
        return realmGet$graphicName();
    }


    public void setGraphicName(String graphicName) {
        realmSet$graphicName(graphicName);
    }

    public void setNick(String nick) {
        realmSet$nick(nick);
    }

    public void setShortDescription(String shortDescription) {
        realmSet$shortDescription(shortDescription);
    }

    /**
     * Overrides the proxy interface. A managed Realm proxy replaces this body with a database
     * read.
     */
    @Override
    public Integer realmGet$id() {
        return id;
    }
    /**
     * Accepts null, unlike setId, which always passes a boxed int.
     */
    @Override
    public void realmSet$id(Integer id) {
        this.id = id;
    }

    @Override
    public int realmGet$favoriteUserId() {
        return favoriteUserId;
    }

    @Override
    public void realmSet$favoriteUserId(int favoriteUserId) {
        this.favoriteUserId = favoriteUserId;
    }

    @Override
    public int realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$userId(int userId) {
        this.userId = userId;
    }

    @Override
    public int realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public void realmSet$createdAt(int createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String realmGet$surname() {
        return surname;
    }

    @Override
    public void realmSet$surname(String surname) {
        this.surname = surname;
    }

    @Override
    public String realmGet$nick() {
        return nick;
    }

    @Override
    public void realmSet$nick(String nick) {
        this.nick = nick;
    }

    @Override
    public String realmGet$graphicName() {
        return graphicName;
    }

    @Override
    public void realmSet$graphicName(String graphicName) {
        this.graphicName = graphicName;
    }
    @Override
    public String realmGet$shortDescription() {
        return shortDescription;
    }

    @Override
    public void realmSet$shortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }
}
