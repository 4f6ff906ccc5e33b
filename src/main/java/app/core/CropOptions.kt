package app.core

/** Size limits of the crop frame: the frame's own (minX, minY) and the cropped result's. */
class CropOptions(
    val minX: Float,
    val minY: Float,
    val minWidth: Float,
    val minHeight: Float,
    val maxWidth: Float,
    val maxHeight: Float
)
