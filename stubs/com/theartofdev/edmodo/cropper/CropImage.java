// Stand-in for the Android image cropper (not served): the crop screen is not rebuilt; its result
// intent carries the cropped image as its data Uri.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

public final class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    public static ActivityBuilder activity() {
        return new ActivityBuilder();
    }

    public static ActivityResult getActivityResult(Intent data) {
        return new ActivityResult(data == null ? null : data.getData());
    }

    /**
     * Each setter here ignores its argument; the library's builder passes them on to its crop
     * screen.
     */
    public static final class ActivityBuilder {
        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            return this;
        }

        public ActivityBuilder setCropShape(CropImageView.CropShape cropShape) {
            return this;
        }

        public ActivityBuilder setAspectRatio(int aspectRatioX, int aspectRatioY) {
            return this;
        }

        public ActivityBuilder setAutoZoomEnabled(boolean autoZoomEnabled) {
            return this;
        }

        public ActivityBuilder setMaxCropResultSize(int width, int height) {
            return this;
        }

        public ActivityBuilder setMinCropResultSize(int width, int height) {
            return this;
        }

        public void start(Context context, Fragment fragment) {
            // An implicit action intent; the library starts its own crop activity instead.
            fragment.startActivityForResult(new Intent("com.theartofdev.edmodo.cropper.CROP"), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static final class ActivityResult {
        private final Uri uri;

        ActivityResult(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return uri == null ? new IllegalStateException("No image") : null;
        }
    }
}
