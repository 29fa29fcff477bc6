/*
 * Callbacks for a gesture's press point, its release point and a release inside the view.
 */
package pl.weldevo.touch;

public interface TouchListener {

    void onPressAt(float x, float y);

    void onRelease();

    void onReleaseAt(float x, float y);
}
