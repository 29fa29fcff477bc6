/*
 * Callbacks reporting that a specialization was selected or deselected by a tap.
 */
package pl.weldevo.muso.callbacks;

import pl.weldevo.muso.models.Specialization;

public interface SpecializationListener {

    void onSpecializationSelected(Specialization specialization);

    void onSpecializationDeselected(Specialization specialization);

}
