/*
 * Turns raw multi-touch events on a view into one press and one release per gesture for a
 * TouchListener. Each down adds its pointer id to a list, but only a down while not pressed
 * reports onPressAt. A pointer leaves the list on up or on moving outside the view, and all
 * pointers leave on cancel. When an up or an outside move empties the list while pressed,
 * onReleaseAt is reported; onRelease follows only for an up inside the view.
 */
package pl.weldevo.touch;

import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class TouchHandler implements View.OnTouchListener {

    /**
     * Null until the first event, and null counts as not pressed, so the first down reports a
     * press.
     */
    private TouchState state;

    public enum TouchState {
        PRESSED,
        RELEASED
    }

    /**
     * Ids are stored rather than indexes, because a pointer's index can shift as other pointers
     * lift while its id stays fixed.
     */
    private final List<Integer> pointerIds = new ArrayList<>();

    private TouchListener listener;

    public TouchHandler(TouchListener listener) {
        this.listener = listener;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return dispatchTouch(event, v);
    }

    private boolean dispatchTouch(MotionEvent event, View v) {
        int actionMask = event.getActionMasked();
        // The action index names the pointer that went down or up; for a move it is 0, so only
        // that pointer is checked for leaving the view.
        int p = event.getActionIndex();
        int pointerId = event.getPointerId(p);

        boolean handled;

        switch (actionMask) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN: {
                handled = handlePointerDown(event, p, pointerId);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP: {
                handled = handlePointerUp(event, v, p, pointerId);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                handled = handlePointerOutside(event, v, p, pointerId);
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                handled = cancelGesture();
                break;
            }
            // Any other action is consumed without changing state.
            default: {
                handled = true;
            }
        }
        return handled;
    }

    private boolean cancelGesture() {
        // A cancel ends the whole gesture: every pointer is dropped and the next down reports a
        // press again.
        pointerIds.clear();
        state = TouchState.RELEASED;
        return true;
    }

    private boolean handlePointerOutside(MotionEvent event, View v, int p, int pointerId) {
        boolean handled = true;
        if (!TouchHelper.isPointerInside(event, v, p)) {
            // Integer.valueOf forces remove(Object); remove(int) would instead drop the entry at
            // that index.
            pointerIds.remove(Integer.valueOf(pointerId));
            if (pointerIds.size() == 0 && state == TouchState.PRESSED) {
                notifyPointerUp(event, p);
            }
        }
        return handled;
    }

    private boolean handlePointerDown(MotionEvent event, Integer p, int pointerId) {
        boolean handled;
        if (state != TouchState.PRESSED) {
            state = TouchState.PRESSED;
            if (listener != null)
                listener.onPressAt(event.getX(p), event.getY(p));
        }
        // The id is added even when no press is reported, so a second finger keeps the gesture
        // pressed until it also lifts.
        pointerIds.add(pointerId);
        handled = true;
        return handled;
    }

    private boolean handlePointerUp(MotionEvent event, View v, int p, Integer pointerId) {
        boolean handled = true;
        // pointerId is an Integer here, so this calls remove(Object) and drops the id by value.
        pointerIds.remove(pointerId);
        if (pointerIds.size() == 0) {
            if (state == TouchState.PRESSED) {
                notifyPointerUp(event, p);
                // onReleaseAt always comes before onRelease, and onRelease also needs the last
                // pointer to lift inside the view.
                if (TouchHelper.isPointerInside(event, v, p)) {
                    if (listener != null)
                        listener.onRelease();
                }
            }
        }
        return handled;
    }

    private void notifyPointerUp(MotionEvent event, Integer p) {
        if (listener != null)
            listener.onReleaseAt(event.getX(p), event.getY(p));
        state = TouchState.RELEASED;
    }


}
