package pl.weldevo.muso.models;

import com.google.gson.a.a_2;
import com.google.gson.a.c_2;

import java.util.List;

/**
 * A request body with coordinates and a list of specialization ids; it is not a Realm object.
 */
public class SearchBody {

    @a_2
    @c_2(a = "lat")
    private double lat;
    @a_2
    @c_2(a = "lng")
    private double lng;
    @a_2
    @c_2(a = "user_specialization")
    private List<Integer> userSpecialization = null;

    public SearchBody(double lat, double lng, List<Integer> userSpecialization) {
        super();
        this.lat = lat;
        this.lng = lng;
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

    public List<Integer> getUserSpecialization() {
        return userSpecialization;
    }

    public void setUserSpecialization(List<Integer> userSpecialization) {
        this.userSpecialization = userSpecialization;
    }

}
