/*
 * Package-private contract: a readiness check plus the Intent to start.
 */
package pl.weldevo.netigenapi;

import android.content.Intent;

interface PendingLaunch {
    boolean isReady();
    Intent buildIntent();
}
