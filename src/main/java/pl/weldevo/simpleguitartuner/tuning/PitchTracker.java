/*
 * Turns noisy pitch samples into one stable tracked frequency. process keeps a sliding history of
 * up to windowSize accepted samples, and updateTracking decides whether the newest one replaces
 * current, the sample that getFrequency reports. A jump is accepted only when the sample agrees
 * with the loudest or most probable sample in history, or when timing and loudness mark a real
 * note change rather than an octave or third-harmonic slip.
 */
package pl.weldevo.simpleguitartuner.tuning;

import java.util.ArrayList;
import java.util.Collections;

import pl.weldevo.simpleguitartuner.util.PitchMath;
import pl.weldevo.simpleguitartuner.pitch.PitchSample;

public class PitchTracker implements PitchDetector {

    private ArrayList<PitchSample> history;
    private PitchSample current;
    private int windowSize;

    public PitchTracker() {
        this(7);
    }

    public PitchTracker(int windowSize) {
        if (windowSize < 5) {
            throw new IllegalArgumentException("windowSize must be greater than 4");
        }
        this.windowSize = windowSize;
        current = new PitchSample();
        history = new ArrayList<>();
    }

    /**
     * Returns the sample with the highest decibels; an empty list yields a fresh sample.
     */
    static PitchSample selectStrongest(ArrayList<PitchSample> list) {

        // Sorting a clone keeps history in arrival order; the stable ascending sort puts the
        // loudest sample last, and the later one wins on ties.
        @SuppressWarnings("unchecked")
        ArrayList<PitchSample> data = (ArrayList<PitchSample>) list.clone();

        if (data.size() > 0) {
            Collections.sort(data, (o1, o2) -> compareByDecibels(o1, o2));
            return lastElement(data);
        }
        return new PitchSample();
    }

    /**
     * a is the strongest sample and b the most probable; b is tried first, and either way self
     * gets a 0.05 probability bonus.
     */
    private void correctOctaveError(PitchSample a, PitchSample b, PitchSample self) {
        if (isCloseInCents(self, b)) {
            chooseBetter(self, b, 0.05f);

        } else if (isCloseInCents(self, a)) {
            chooseBetter(self, a, 0.05f);
        }
    }

    /**
     * Windows around 2x, 3x, 1/2x and 1/3x of basePitch; for 110 Hz these are 198-242, 297-363,
     * 49.5-60.5 and 33.55-41.25 Hz.
     */
    private static boolean isHarmonicOf(float pitch, float basePitch) {
        if (basePitch * 1.8F < pitch && pitch < basePitch * 2.2F) {
            return true;
        } else if (basePitch * 2.7f < pitch && pitch < basePitch * 3.3F) {
            return true;
        } else if (basePitch * 0.45f < pitch && pitch < basePitch * 0.55F) {
            return true;
        } else return basePitch * 0.305F < pitch && pitch < basePitch * 0.375F;
    }

    /**
     * Under 50 cents means less than half an equal-tempered semitone apart.
     */
    static boolean isCloseInCents(PitchSample a, PitchSample b) {
        double cents1 = PitchMath.hzToCents(a.getPitch());
        double cents2 = PitchMath.hzToCents(b.getPitch());
        return Math.abs(cents1 - cents2) < 50;
    }

    private boolean isSignificantlyLouder(PitchSample self, PitchSample other, float decibels) {
        return self.getDecibels() > other.getDecibels() + decibels;
    }

    private static PitchSample lastElement(ArrayList<PitchSample> data) {
        return data.get(data.size() - 1);
    }

    private void updateTracking(PitchSample self) {
        int size = history.size();
        if (size > 0) {

            // With the default window of 7 this branch covers the first two samples (7 / 2 = 3)
            // and takes the most probable one without jump checks.
            if (size < windowSize / 2) {
                current = highestConfidence(history).copy();

            } else {
                // self is the last element, so a is the sample that arrived just before it.
                PitchSample a = history.get(size - 2);
                if (isOctaveCandidate(self, a)) {
                    replaceHistory(self, a);

                } else {
                    PitchSample strongest = selectStrongest(history);
                    PitchSample maxConf = highestConfidence(history);

                    if (isCloseInCents(self, strongest) && isCloseInCents(self, maxConf)) {
                        chooseBetter(self, maxConf, 0);
                    } else {
                        correctOctaveError(strongest, maxConf, self);
                    }
                }
            }
        }
    }

    /**
     * Restarts the window from current, self and the previous sample, so older samples stop
     * voting. Lowering current's probability by 0.05 lets a newcomer that is up to 0.05 less
     * probable still win.
     */
    private void replaceHistory(PitchSample self, PitchSample a) {
        history.clear();
        current.setProbability(current.getProbability() - 0.05f);
        history.add(current.copy());
        history.add(self);
        history.add(a);
        current = highestConfidence(history);
    }

    /**
     * A winner near a harmonic or subharmonic of current's pitch is still rejected, so an octave
     * slip never replaces the tracked note here.
     */
    private void chooseBetter(PitchSample self, PitchSample maxConf, float confidenceThreshold) {

        if (self.getProbability() + confidenceThreshold > maxConf.getProbability()) {
            maxConf = self;
        }

        if (!isHarmonicOf(maxConf.getPitch(), current.getPitch())) {
            current = maxConf;
        }
    }

    /**
     * Returns the sample with the highest probability.
     */
    private static PitchSample highestConfidence(ArrayList<PitchSample> data) {
        // Callers pass only non-empty lists, because lastElement would throw on an empty one; ties
        // go to the later sample.
        @SuppressWarnings("unchecked")
        ArrayList<PitchSample> list = (ArrayList<PitchSample>) data.clone();
        Collections.sort(list, (o1, o2) -> compareByProbability(o1, o2));
        return lastElement(list);
    }

    private void clearHistory() {
        history.clear();
    }

    private boolean isOctaveCandidate(PitchSample self, PitchSample a) {
        boolean isCloseInCents = isCloseInCents(self, current);

        // A sample more than 1500 timestamp units newer than current and at a different pitch
        // counts as a new note. Otherwise only a sample over 2 dB louder than the previous one can
        // jump, and a harmonic of current must also beat current's probability by more than 0.05.
        long diff = self.getTimeStamp() - current.getTimeStamp();
        if (diff > 1500 && false == isCloseInCents) {
            return true;
        } else if (isSignificantlyLouder(self, a, 2)) {
            if (isCloseInCents) {
                return false;
            } else if (isHarmonicOf(self.getPitch(), current.getPitch())) {
                if (self.getProbability() > current.getProbability() + 0.05f) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    private static int compareByProbability(PitchSample o1, PitchSample o2) {
        return Float.compare(o1.getProbability(), o2.getProbability());
    }

    private static int compareByDecibels(PitchSample o1, PitchSample o2) {
        return Double.compare(o1.getDecibels(), o2.getDecibels());
    }

    @Override
    public float getFrequency() {
        return current.getPitch();
    }

    @Override
    public void process(PitchSample sample) {
        PitchSample newSample = sample.copy();

        float probability = newSample.getProbability();
        float frequency = newSample.getPitch();

        if (probability > 0.1f && frequency >= 20.0f) {
            // Adding and then removing index 0 keeps the window at windowSize by dropping the
            // oldest sample.
            if (history.size() == windowSize) {
                history.add(newSample);
                history.remove(0);
            } else {
                history.add(newSample);
            }
            updateTracking(newSample);
        }
    }

    @Override
    public void reset() {
        // Only history is cleared; getFrequency keeps returning the last tracked pitch until new
        // samples replace current.
        clearHistory();
    }
}
