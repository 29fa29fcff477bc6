// Stand-in for the Facebook SDK (sign-in service, not rebuilt).
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            // Always false, so no result is handled, unlike the SDK's manager.
            return (requestCode, resultCode, data) -> false;
        }
    }
}
