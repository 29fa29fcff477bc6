// Stand-in for the Android image cropper (not served): the crop screen is not rebuilt; its result
// intent carries the cropped image as its data Uri.
package com.theartofdev.edmodo.cropper;

public class CropImageView {
    public enum Guidelines { OFF, ON_TOUCH, ON }

    public enum CropShape { RECTANGLE, OVAL }
}
