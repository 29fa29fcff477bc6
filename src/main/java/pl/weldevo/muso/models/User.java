/*
 * Holds one user record that Gson fills from JSON and that Realm can store as a database object.
 * Each field pairs a SerializedName key, which maps a snake_case JSON name to the Java field, with
 * Expose, which lets a Gson instance built to honour only exposed fields both read and write it.
 * Three RealmList fields hold related MusoApps, FavoriteUser and Specialization records. The rest
 * of the class is plain getters and setters that do no checking, plus a toString that prints every
 * field.
 */
package pl.weldevo.muso.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Extending RealmObject lets Realm persist instances, and Realm needs the public no-argument
 * constructor below; Gson also calls that constructor when it builds a User, so fields missing
 * from the JSON keep their Java defaults.
 */
public class User extends RealmObject {

    /**
     * Read from the JSON key id; the class itself does not enforce that ids are unique.
     */
    @SerializedName(value = "id")
    @Expose
    private int id;
    @SerializedName(value = "name")
    @Expose
    private String name;
    @SerializedName(value = "surname")
    @Expose
    private String surname;
    @SerializedName(value = "nick")
    @Expose
    private String nick;
    @SerializedName(value = "email")
    @Expose
    private String email;
    @SerializedName(value = "phone_number")
    @Expose
    private String phoneNumber;
    /**
     * Kept as int rather than boolean so a numeric JSON value maps straight in; this class gives
     * no meaning to particular values, and an absent key leaves 0.
     */
    @SerializedName(value = "phone_is_public")
    @Expose
    private int phoneIsPublic;
    @SerializedName(value = "short_description")
    @Expose
    private String shortDescription;
    @SerializedName(value = "description")
    @Expose
    private String description;
    /**
     * Declared long, while registerAt and updatedAt are int, so a JSON number above 2147483647 in
     * register_at or updated_at makes Gson fail the whole parse, whereas birth_date accepts it.
     */
    @SerializedName(value = "birth_date")
    @Expose
    private long birthDate;
    @SerializedName(value = "youtube_link")
    @Expose
    private String youtubeLink;
    @SerializedName(value = "register_by")
    @Expose
    private String registerBy;
    @SerializedName(value = "register_at")
    @Expose
    private int registerAt;
    @SerializedName(value = "updated_at")
    @Expose
    private int updatedAt;
    /**
     * An absent home_lat or home_lng key leaves 0.0 here, so a caller cannot tell a missing
     * coordinate from a real 0.0 by reading the field alone.
     */
    @SerializedName(value = "home_lat")
    @Expose
    private double homeLat;
    @SerializedName(value = "home_lng")
    @Expose
    private double homeLng;
    @SerializedName(value = "current_lat")
    @Expose
    private double currentLat;
    @SerializedName(value = "current_lng")
    @Expose
    private double currentLng;
    @SerializedName(value = "is_active")
    @Expose
    private int isActive;
    @SerializedName(value = "fb_token_for_business")
    @Expose
    private String fbTokenForBusiness;
    /**
     * Parsed as float, so a JSON value such as 1234.56789 is rounded to float precision when
     * stored.
     */
    @SerializedName(value = "distance")
    @Expose
    private float distance;
    @SerializedName(value = "graphic_name")
    @Expose
    private String graphicName;
    /**
     * The Java name differs from the JSON key user_apps, so renaming the field is harmless but
     * changing the SerializedName value breaks parsing of that list.
     */
    @SerializedName(value = "user_apps")
    @Expose
    private RealmList<MusoApps> musoApps;
    @SerializedName(value = "favorite_user")
    @Expose
    private RealmList<FavoriteUser> favoriteUser;
    @SerializedName(value = "user_specialization")
    @Expose
    private RealmList<Specialization> specialization;
    /**
     * Another int flag read from the JSON; like the other int flags, getters and setters pass its
     * value through unchanged.
     */
    @SerializedName(value = "is_my_favorite")
    @Expose
    private int isMyFavorite;
    @SerializedName(value = "use_home_loc")
    @Expose
    private int useHomeLoc;
    @SerializedName(value = "sound_cloud_link")
    @Expose
    private String soundCloudLink;
    @SerializedName(value = "receiving_email")
    @Expose
    private int receivingEmail;

    /**
     * Sets the three lists to null explicitly, the same as their Java default, so getMusoApps,
     * getFavoriteUser and getSpecialization return null until parsed JSON or a setter supplies a
     * list; callers must check for null before iterating.
     */
    public User() {
        musoApps = null;
        favoriteUser = null;
        specialization = null;
    }

    public long getBirthDate() {
        return birthDate;
    }

    public double getCurrentLat() {
        return currentLat;
    }

    public double getCurrentLng() {
        return currentLng;
    }

    public String getDescription() {
        return description;
    }

    public float getDistance() {
        return distance;
    }

    public String getEmail() {
        return email;
    }

    public RealmList<FavoriteUser> getFavoriteUser() {
        return favoriteUser;
    }

    public String getFbTokenForBusiness() {
        return fbTokenForBusiness;
    }

    /**
     * Both branches return graphicName itself, so a null field gives null and any other value is
     * returned unchanged, the same result as getGraphicNameSmall.
     */
    public String getGraphicName() {
        if (graphicName != null)
            return graphicName;
        else
            return null;
    }

    /**
     * Reads the same graphicName field as getGraphicName; the class stores no separate small
     * value.
     */
    public String getGraphicNameSmall() {
        return graphicName;
    }

    public double getHomeLat() {
        return homeLat;
    }

    public double getHomeLng() {
        return homeLng;
    }

    public int getId() {
        return id;
    }

    public int getIsActive() {
        return isActive;
    }

    public int getIsMyFavorite() {
        return isMyFavorite;
    }

    /**
     * Returns the held list reference, so changes a caller makes to it show up in this User.
     */
    public RealmList<MusoApps> getMusoApps() {
        return musoApps;
    }

    public String getName() {
        return name;
    }

    public String getNick() {
        return nick;
    }

    public int getPhoneIsPublic() {
        return phoneIsPublic;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getReceivingEmail() {
        return receivingEmail;
    }

    public int getRegisterAt() {
        return registerAt;
    }

    public String getRegisterBy() {
        return registerBy;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getSoundCloudLink() {
        return soundCloudLink;
    }

    public RealmList<Specialization> getSpecialization() {
        return specialization;
    }

    public String getSurname() {
        return surname;
    }

    public int getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Returns the raw int stored from use_home_loc; unlike the other getters it uses the is
     * prefix, but it still returns a number, not a boolean.
     */
    public int isUseHomeLoc() {
        return useHomeLoc;
    }

    public String getYoutubeLink() {
        return youtubeLink;
    }

    @Override
    public String toString() {
        // Builds the string by concatenation, so null String fields print as null without quotes
        // escaping, and each RealmList prints through its own toString. Every field is included,
        // email, phone number and fbTokenForBusiness among them, so the output carries those
        // values wherever it is logged.
        return "User{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", surname='" + surname + '\'' +
                ", nick='" + nick + '\'' +
                ", email='" + email + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", phoneIsPublic=" + phoneIsPublic +
                ", shortDescription='" + shortDescription + '\'' +
                ", description='" + description + '\'' +
                ", birthDate=" + birthDate +
                ", youtubeLink='" + youtubeLink + '\'' +
                ", registerBy='" + registerBy + '\'' +
                ", registerAt=" + registerAt +
                ", updatedAt=" + updatedAt +
                ", homeLat=" + homeLat +
                ", homeLng=" + homeLng +
                ", currentLat=" + currentLat +
                ", currentLng=" + currentLng +
                ", isActive=" + isActive +
                ", fbTokenForBusiness='" + fbTokenForBusiness + '\'' +
                ", distance=" + distance +
                ", graphicName='" + graphicName + '\'' +
                ", musoApps=" + musoApps +
                ", favoriteUser=" + favoriteUser +
                ", specialization=" + specialization +
                ", isMyFavorite=" + isMyFavorite +
                ", useHomeLoc=" + useHomeLoc +
                ", soundCloudLink='" + soundCloudLink + '\'' +
                ", receivingEmail=" + receivingEmail +
                '}';
    }

    /**
     * Setters assign directly without checks; any value, including negative timestamps or
     * out-of-range coordinates, is stored as given.
     */
    public void setBirthDate(long birthDate) {
        this.birthDate = birthDate;
    }

    public void setCurrentLat(double currentLat) {
        this.currentLat = currentLat;
    }

    public void setCurrentLng(double currentLng) {
        this.currentLng = currentLng;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Stores the caller's list reference rather than a copy, so later changes to that list are
     * seen through getFavoriteUser.
     */
    public void setFavoriteUser(RealmList<FavoriteUser> favoriteUser) {
        this.favoriteUser = favoriteUser;
    }

    public void setFbTokenForBusiness(String fbTokenForBusiness) {
        this.fbTokenForBusiness = fbTokenForBusiness;
    }

    public void setGraphicName(String graphicName) {
        this.graphicName = graphicName;
    }

    public void setHomeLat(double homeLat) {
        this.homeLat = homeLat;
    }

    public void setHomeLng(double homeLng) {
        this.homeLng = homeLng;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public void setIsMyFavorite(int isMyFavorite) {
        this.isMyFavorite = isMyFavorite;
    }

    public void setMusoApps(RealmList<MusoApps> musoApps) {
        this.musoApps = musoApps;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setPhoneIsPublic(int phoneIsPublic) {
        this.phoneIsPublic = phoneIsPublic;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setReceivingEmail(int receivingEmail) {
        this.receivingEmail = receivingEmail;
    }

    public void setRegisterAt(int registerAt) {
        this.registerAt = registerAt;
    }

    public void setRegisterBy(String registerBy) {
        this.registerBy = registerBy;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public void setSoundCloudLink(String soundCloudLink) {
        this.soundCloudLink = soundCloudLink;
    }

    /**
     * Passing null here returns the field to the state the constructor sets, where
     * getSpecialization yields null.
     */
    public void setSpecialization(RealmList<Specialization> specialization) {
        this.specialization = specialization;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setUpdatedAt(int updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Accepts any int, because the class defines no fixed set of values for this flag.
     */
    public void setUseHomeLoc(int useHomeLoc) {
        this.useHomeLoc = useHomeLoc;
    }

    public void setYoutubeLink(String youtubeLink) {
        this.youtubeLink = youtubeLink;
    }
}
