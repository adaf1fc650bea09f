// Stand-in for the Android Image Cropper library's CropImageView (not served by any registry
// here): only the option enums that ProfileActivity passes to CropImage.activity(). No view.
package com.theartofdev.edmodo.cropper;

public class CropImageView {

    /** Whether crop guidelines are shown. Passed along to CropImageActivity as an extra. */
    public enum Guidelines {
        ON
    }

    /** Shape of the crop window. Passed along to CropImageActivity as an extra. */
    public enum CropShape {
        OVAL
    }

    /** How the picture is scaled in the crop view. Passed along to CropImageActivity as an extra. */
    public enum ScaleType {
        CENTER_CROP
    }
}
