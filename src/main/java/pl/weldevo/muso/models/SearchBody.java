/*
 * Plain request body, not stored in Realm, that carries a search position and a list of
 * specialization ids. Gson writes them under the keys lat, lng and user_specialization.
 */
package pl.weldevo.muso.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchBody {

    @Expose
    @SerializedName("lat")
    private double lat;
    @Expose
    @SerializedName("lng")
    private double lng;
    @Expose
    @SerializedName("user_specialization")
    private List<Integer> userSpecialization = null;

    public SearchBody(double lat, double lng, List<Integer> userSpecialization) {
        super();
        this.lat = lat;
        this.lng = lng;
        // Keeps the caller's list reference, so later changes to that list show up in the
        // serialized body.
        this.userSpecialization = userSpecialization;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    /**
     * Returns the held list itself, which can be null if null was passed in.
     */
    public List<Integer> getUserSpecialization() {
        return userSpecialization;
    }

    public void setUserSpecialization(List<Integer> userSpecialization) {
        this.userSpecialization = userSpecialization;
    }

}
