/*
 * Builds a 16-bit mono microphone AudioRecord big enough for the requested window, starts
 * recording and hands it to a new AudioDispatcher, which then owns it.
 */
package pl.weldevo.simpleguitartuner.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * Opens the device microphone for an AudioDispatcher.
 */
public class AudioDispatcherFactory {

    public static AudioDispatcher fromDefaultMicrophone(int sampleRate, int audioBufferSize, int bufferOverlap) {
        int minBufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // The minimum size is in bytes, two for each sample.
        if (minBufferSize / 2 > audioBufferSize) {
            // For example, a minimum of 3584 bytes asks for at least 1792 samples.
            throw new IllegalArgumentException("Buffer size too small, should be at least " + minBufferSize / 2);
        }
        // The recorder's buffer is sized in bytes, two for each sample of the window.
        AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, audioBufferSize * 2);
        // Recording starts here; the dispatcher only reads from the recorder, and stops and
        // releases it when run() ends.
        record.startRecording();
        return new AudioDispatcher(record, audioBufferSize, bufferOverlap);
    }
}
