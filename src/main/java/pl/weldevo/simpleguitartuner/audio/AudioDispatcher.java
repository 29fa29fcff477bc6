/*
 * run() blocks its thread until stop() is called, so it runs on its own thread while another
 * thread calls stop(). Processors are called one after another on that thread, and each gets its
 * own copy of the window. Processors should be added before run() starts.
 */
package pl.weldevo.simpleguitartuner.audio;

import android.media.AudioRecord;

import java.util.ArrayList;
import java.util.List;

import pl.weldevo.simpleguitartuner.pitch.PitchProcessor;

/**
 * Reads 16-bit mono samples from the recorder into a window of audioBufferSize samples, hands
 * each full window to the processors, then slides it on by audioBufferSize - bufferOverlap.
 * Runs until stop(); then stops and releases the recorder.
 */
public class AudioDispatcher implements Runnable {

    private final AudioRecord record;
    private final int audioBufferSize;
    private final int bufferOverlap;
    private final List<PitchProcessor> processors = new ArrayList<>();
    /**
     * Volatile so a stop() from another thread is seen by the loop.
     */
    private volatile boolean running = true;

    public AudioDispatcher(AudioRecord record, int audioBufferSize, int bufferOverlap) {
        this.record = record;
        this.audioBufferSize = audioBufferSize;
        this.bufferOverlap = bufferOverlap;
    }

    public void addAudioProcessor(PitchProcessor processor) {
        processors.add(processor);
    }

    @Override
    public void run() {
        // window holds the scaled samples across reads; samples is reused as the raw read buffer.
        float[] window = new float[audioBufferSize];
        short[] samples = new short[audioBufferSize];
        int filled = 0;
        try {
            while (running) {
                // Only the missing part is read: with a size of 2048 and 1024 samples filled, at
                // most 1024 are requested.
                int read = record.read(samples, 0, audioBufferSize - filled);
                // Zero or a negative error code adds nothing; the loop waits 10 ms and tries
                // again.
                if (read <= 0) {
                    Thread.sleep(10);
                    continue;
                }
                for (int i = 0; i < read; i++) {
                    // Dividing by 32768 maps a 16-bit sample into [-1, 1): -32768 gives -1.0 and
                    // 32767 gives about 0.99997.
                    window[filled + i] = samples[i] / 32768f;
                }
                filled += read;
                if (filled < audioBufferSize) {
                    continue;
                }
                // A copy is passed on, because the window is overwritten as soon as the processors
                // return.
                AudioEvent event = new AudioEvent(window.clone(), record.getSampleRate(), System.currentTimeMillis());
                for (PitchProcessor processor : processors) {
                    processor.process(event);
                }
                // The last bufferOverlap samples move to the front. With 2048 and 1024, samples
                // 1024 to 2047 become 0 to 1023, and the next read fetches 1024 new ones.
                // bufferOverlap must be below audioBufferSize, or there is no room for new
                // samples.
                System.arraycopy(window, audioBufferSize - bufferOverlap, window, 0, bufferOverlap);
                filled = bufferOverlap;
            }
        } catch (InterruptedException ignored) {
            // The thread's interrupt flag is set again so its owner can still see the interrupt.
            Thread.currentThread().interrupt();
        } finally {
            // The recorder is stopped and released on every exit, so a dispatcher runs only once.
            record.stop();
            record.release();
        }
    }

    public void stop() {
        // The loop finishes its current pass first, so processors may get one more event.
        running = false;
    }
}
