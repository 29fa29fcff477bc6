/*
 * Receives changes to concert pitch, instrument, temperament and long-sound playback; Tuner both
 * implements this and forwards each change to another listener.
 */
package pl.weldevo.simpleguitartuner.tuning;

import pl.weldevo.simpleguitartuner.serialized.ConcertPitch;
import pl.weldevo.simpleguitartuner.serialized.Instrument;
import pl.weldevo.simpleguitartuner.serialized.Temperament;

public interface SettingsListener {

    void setConcertPitch(ConcertPitch concertPitch);

    void setInstrument(Instrument instrument);

    void setTemperament(Temperament temperament);

    void setLongSounds(boolean longSounds);
}
