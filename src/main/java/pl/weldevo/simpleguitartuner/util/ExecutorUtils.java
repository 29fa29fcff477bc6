/*
 * Static helpers for running work on a shared cached thread pool, waiting on a batch of futures,
 * and power-of-two arithmetic. The pool's threads get a handler that prints uncaught exceptions.
 * Parallelism is the processor count rounded down to a power of two, fixed once when the class
 * loads. The block, window and buffer sizes are mutable static fields.
 */
package pl.weldevo.simpleguitartuner.util;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;

class ExecutorUtils {

    /**
     * A cached pool makes threads on demand and reuses idle ones; every thread comes from
     * ExceptionHandlingThreadFactory.
     */
    private final static ExecutorService executor = Executors.newCachedThreadPool(new ExceptionHandlingThreadFactory(new PrintingExceptionHandler()));
    private static int smallBlockSize = 8192; // 8k
    private static int blockSize = 65536; // 64k
    private static int windowSize = 65536; // 64k
    private static int bufferSize = 65536; // 64k
    /**
     * Example: 6 processors give 4, and 8 give 8.
     */
    private final static int parallelism = floorPowerOfTwo(availableProcessors());

    // ========================================================================

    public static int getParallelism() {
        return parallelism;
    }

    public static int nextPowerOfTwo(final int val) {
        if (val < 1) {
            // Zero and negative inputs have no power of two to round to.
            throw new IllegalArgumentException("x must be greater or equal 1");
        }

        // Clearing the lowest set bit leaves 0 only for powers of two, which are returned
        // unchanged.
        if ((val & (val - 1)) == 0) {
            return val;
        }

        int x = val;

        // The shifts copy the highest set bit into every lower bit, so adding 1 reaches the next
        // power. Example: 5 (101) becomes 7 (111), and 7 + 1 = 8. Inputs above 2^30 fill all 31
        // bits, and adding 1 wraps to Integer.MIN_VALUE.
        x |= (x >>> 1);
        x |= (x >>> 2);
        x |= (x >>> 4);
        x |= (x >>> 8);
        x |= (x >>> 16);
        x |= (x >>> 32);

        return x + 1;

    }

    public static Future<?> submit(Runnable item) {
        // Exceptions thrown by a Runnable passed to submit are held in the returned Future and
        // appear through get, as in awaitAll, rather than reaching the thread's uncaught handler.
        return executor.submit(item);
    }

    /**
     * Waits on the handles in order. A failed task is printed and the rest are still waited on; an
     * interrupt is printed, restores the interrupt flag and stops the wait.
     */
    public static void awaitAll(Future<?>[] handles) {
        for (Future<?> f : handles) {
            try {
                f.get();
            } catch (ExecutionException ex) {
                ex.printStackTrace();

            } catch (InterruptedException ex) {
                ex.printStackTrace();
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    public static int getSmallBlockSize() {
        return smallBlockSize;
    }

    // ========================================================================


    public static boolean isPowerOfTwo(int x) {
        // The x > 0 test rules out 0 and Integer.MIN_VALUE, which would otherwise pass the bit
        // test.
        return x > 0 && (x & (x - 1)) == 0;
    }

    private static class ExceptionHandlingThreadFactory implements ThreadFactory {
        private static final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
        private final Thread.UncaughtExceptionHandler handler;

        ExceptionHandlingThreadFactory(Thread.UncaughtExceptionHandler handler) {
            this.handler = handler;
        }

        @Override
        public Thread newThread(Runnable run) {
            // The default factory sets the thread's name and priority; the handler is then
            // attached before the thread is returned to the pool.
            Thread thread = defaultFactory.newThread(run);
            thread.setUncaughtExceptionHandler(handler);
            return thread;
        }
    }

    private static class PrintingExceptionHandler implements Thread.UncaughtExceptionHandler {
        @Override
        public void uncaughtException(Thread t, Throwable e) {
            e.printStackTrace();
        }
    }

    // ========================================================================


    public static int getBlockSize() {
        return blockSize;
    }

    private static int floorPowerOfTwo(final int val) {
        if (val < 1) {
            throw new IllegalArgumentException("x must be greater or equal 1");
        } else {
            // The base-2 logarithm is rounded down and raised back to a power. Example: 6 gives
            // log2 ≈ 2.585, floored to 2, which gives 4.
            double lg = Math.log(val) / Math.log(2);
            double floorLg = Math.floor(lg);
            return (int) Math.pow(2.0, floorLg);
        }
    }

    private static int availableProcessors() {
        return Runtime.getRuntime().availableProcessors();
    }
}
