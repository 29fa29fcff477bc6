/*
 * Realm-stored location record with id, user id, coordinates and time, mapped by Gson from the
 * JSON keys id, user_id, lat, lng and time. Each field is boxed or a String, so any of them can be
 * null when the JSON leaves it out. The public getters and setters go through the
 * realmGet$/realmSet$ accessors that a Realm proxy can override.
 */
package pl.weldevo.muso.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.pl_weldevo_muso_models_LocalizationRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Localization extends RealmObject implements pl_weldevo_muso_models_LocalizationRealmProxyInterface {

    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("user_id")
    private Integer userId;
    /**
     * Coordinates are stored as text, so any numeric use needs parsing by the caller. lng is
     * stored the same way.
     */
    @Expose
    @SerializedName("lat")
    private String lat;
    @Expose
    @SerializedName("lng")
    private String lng;
    /**
     * Boxed, so a missing time stays null instead of becoming 0.
     */
    @Expose
    @SerializedName("time")
    private Integer time;

    public Localization() {
        // Realm proxies need their object context before use.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }


    /**
     * These getters return the boxed values as stored. Callers that unbox a missing id, userId or
     * time get a NullPointerException.
     */
    public Integer getId() {
        return realmGet$id();
    }

    public void setId(Integer id) {
        realmSet$id(id);
    }

    public Integer getUserId() {
        return realmGet$userId();
    }

    public void setUserId(Integer userId) {
        realmSet$userId(userId);
    }

    /**
     * Returns the text exactly as received. No parsing or range check is done here.
     */
    public String getLat() {
        return realmGet$lat();
    }

    public void setLat(String lat) {
        realmSet$lat(lat);
    }

    public String getLng() {
        return realmGet$lng();
    }

    public void setLng(String lng) {
        realmSet$lng(lng);
    }

    public Integer getTime() {
        return realmGet$time();
    }

    public void setTime(Integer time) {
        realmSet$time(time);
    }

    /**
     * Overrides the proxy interface. For a managed object Realm supplies a database-backed body
     * instead.
     */
    @Override
    public Integer realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(Integer id) {
        this.id = id;
    }

    @Override
    public Integer realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$userId(Integer userId) {
        this.userId = userId;
    }

    @Override
    public String realmGet$lat() {
        return lat;
    }

    @Override
    public void realmSet$lat(String lat) {
        this.lat = lat;
    }

    @Override
    public String realmGet$lng() {
        return lng;
    }

    @Override
    public void realmSet$lng(String lng) {
        this.lng = lng;
    }

    @Override
    public Integer realmGet$time() {
        return time;
    }

    @Override
    public void realmSet$time(Integer time) {
        this.time = time;
    }
}
