/*
 * Realm-stored specialization with id, name and an is_my_specialization flag from the JSON. It
 * also has a local selection toggle that is not mapped to JSON. The flag is stored as an int but
 * exposed as a boolean.
 */
package pl.weldevo.muso.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.pl_weldevo_muso_models_SpecializationRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Specialization extends RealmObject implements pl_weldevo_muso_models_SpecializationRealmProxyInterface {

    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("is_my_specialization")
    private int isMySpecialization;

    private boolean clikSpecialization;

    public Specialization() {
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

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    /**
     * Only the stored value 1 reads as true, so 0, 2 or -1 all give false.
     */
    public boolean getIsMySpecialization() {
        return (realmGet$isMySpecialization() == 1);
    }

    public void setIsMySpecialization(boolean isMySpecialization) {
        // Always writes 1 or 0, so a value set here reads back the same through the getter.
        realmSet$isMySpecialization(isMySpecialization ? 1 : 0);
    }

    public boolean isClikSpecialization() {
        return clikSpecialization;
    }

    /**
     * Takes no argument and flips the current value, so two calls restore the original state.
     */
    public void setClikSpecialization() {
        clikSpecialization = !clikSpecialization;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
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
     * Exposes the raw int. Any value other than 1 can reach here only from JSON or a direct
     * realmSet$ call.
     */
    @Override
    public int realmGet$isMySpecialization() {
        return isMySpecialization;
    }

    @Override
    public void realmSet$isMySpecialization(int isMySpecialization) {
        this.isMySpecialization = isMySpecialization;
    }

}
