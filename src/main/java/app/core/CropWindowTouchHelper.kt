/*
 * Decides which part of a crop frame a touch grabs and builds a move handler for it. Callers first
 * push state in with setFrameRect, setLimits and applyOptions. getTouchHandler then picks a hit
 * test by crop shape and classifies the touch as a corner, an edge, the centre or nothing. It
 * wraps that result in a CropWindowMoveHandler, together with a CropWindowHandler rebuilt from the
 * stored frame and limits. The getters expose the limits with the scale factors applied, and the
 * suppressions above let the file use library declarations that Kotlin would otherwise treat as
 * not visible here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.core

import android.graphics.RectF
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.canhub.cropper.CropWindowHandler
import com.canhub.cropper.CropWindowMoveHandler
import kotlin.math.abs
import kotlin.math.max

class CropWindowTouchHelper {

    /**
     * maxX and maxY come from setLimits and the other six from applyOptions; all are zero until
     * those calls run.
     */
    private var maxX = 0f
    private var minX = 0f
    private var minY = 0f
    private var maxY = 0f
    private var minHeight = 0f
    private var minWidth = 0f
    private var maxHeight = 0f
    private var maxWidth = 0f
    /**
     * frameRect is the frame every hit test measures against. tempRect is a reusable copy handed
     * out by getFrameRect.
     */
    private val frameRect = RectF()
    private val tempRect = RectF()
    /**
     * The scales default to 1, so until setLimits runs the min and max getters return their raw
     * values.
     */
    private var scaleX = 1f
    private var scaleY = 1f

    private fun isInsideRect(x: Float, y: Float, left: Float, top: Float, right: Float, bottom: Float): Boolean {
        // The inequalities are strict, so a point exactly on a border counts as outside.
        return x > left && x < right && y > top && y < bottom
    }
    private fun getVerticalEdgeType(x: Float, y: Float, threshold: Float, shouldMove: Boolean): CropWindowMoveHandler.Type? {
        // Only the midpoints of the top and bottom edges act as handles, each inside a square of
        // half-width threshold. For example, with centerX 100, top 50 and threshold 20, a touch at
        // (110, 60) is 10 away on both axes, so it gives TOP. Top is tested first, so it wins when
        // both squares overlap.
        if ((chebyshevDistance(x, y, frameRect.centerX(), frameRect.top) <= threshold)) {
            return CropWindowMoveHandler.Type.TOP
        } else if ((chebyshevDistance(x, y, frameRect.centerX(), frameRect.bottom) <= threshold)) {
            return CropWindowMoveHandler.Type.BOTTOM
        } else if (shouldMove && isInsideRect(x, y, frameRect.left, frameRect.top, frameRect.right, frameRect.bottom)) {
            return CropWindowMoveHandler.Type.CENTER
        }
        return null
    }
    private fun getHorizontalEdgeType(x: Float, y: Float, threshold: Float, shouldMove: Boolean): CropWindowMoveHandler.Type? {
        // This is the horizontal-only counterpart: only the midpoints of the left and right edges
        // act as handles, and left is tested before right.
        if ((chebyshevDistance(x, y, frameRect.left, frameRect.centerY()) <= threshold)) {
            return CropWindowMoveHandler.Type.LEFT
        } else if ((chebyshevDistance(x, y, frameRect.right, frameRect.centerY()) <= threshold)) {
            return CropWindowMoveHandler.Type.RIGHT
        } else if (shouldMove && isInsideRect(x, y, frameRect.left, frameRect.top, frameRect.right, frameRect.bottom)) {
            return CropWindowMoveHandler.Type.CENTER
        }
        return null
    }
    private fun isSmall() = !isBigEnough()
    private fun isNearVerticalEdge(x: Float, y: Float, edgeX: Float, top: Float, bottom: Float, threshold: Float): Boolean {
        // The touch must lie within threshold of the edge line and strictly between the edge's two
        // end coordinates.
        return abs(x - edgeX) <= threshold && y > top && y < bottom
    }
    private fun isNearHorizontalEdge(x: Float, y: Float, left: Float, right: Float, edgeY: Float, threshold: Float): Boolean {
        return x > left && x < right && abs(y - edgeY) <= threshold
    }
    private fun isNearCorner(x: Float, y: Float, cornerX: Float, cornerY: Float, threshold: Float): Boolean {
        return chebyshevDistance(x, y, cornerX, cornerY) <= threshold
    }
    private fun chebyshevDistance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
        // Takes the larger of the horizontal and vertical gaps, so "near" means inside a square,
        // not a circle; for (3, 4) against (0, 0) the result is 4.
        return max(abs(x1 - x2), abs(y1 - y2))
    }
    private fun getOvalTouchType(
        x: Float,
        y: Float,
        shouldMove: Boolean
    ): CropWindowMoveHandler.Type? {
        // Splits the frame into a 6 by 6 grid whose outer ring serves as handles, and threshold is
        // not used. With left 0 and width 600, each step is 100: x below 100 is the left column,
        // below 500 the middle, else the right. Touches outside the frame still fall into an outer
        // zone. Only the inner area without shouldMove gives null.
        val width = frameRect.width() / 6
        val left = frameRect.left
        val height = frameRect.height() / 6
        val top = frameRect.top
        val middleHeightTop = top + height
        val middleHeightBottom = top + (height * 5)
        return when {
            x < left + width -> {
                when {
                    y < middleHeightTop -> CropWindowMoveHandler.Type.TOP_LEFT
                    y < middleHeightBottom -> CropWindowMoveHandler.Type.LEFT
                    else -> CropWindowMoveHandler.Type.BOTTOM_LEFT
                }

            }

            x < left + (width * 5) -> {
                when {
                    y < middleHeightTop -> CropWindowMoveHandler.Type.TOP
                    y < middleHeightBottom -> {
                        if (shouldMove) {
                            CropWindowMoveHandler.Type.CENTER
                        } else {
                            null
                        }
                    }

                    else -> CropWindowMoveHandler.Type.BOTTOM
                }
            }

            else -> {
                when {
                    y < middleHeightTop -> CropWindowMoveHandler.Type.TOP_RIGHT
                    y < middleHeightBottom -> CropWindowMoveHandler.Type.RIGHT
                    else -> CropWindowMoveHandler.Type.BOTTOM_RIGHT
                }
            }
        }
    }

    private fun getRectangleTouchType(x: Float, y: Float, threshold: Float, shouldMove: Boolean): CropWindowMoveHandler.Type? {
        // The checks run in order: corners, then centre for a small frame, then edges, then centre
        // for a big one. For a frame 80 wide with threshold 30, a touch at (20, 40) misses the
        // top-left corner, since max(20, 40) = 40 > 30. Being inside a small frame, it moves the
        // whole frame even though it is within 30 of the left edge.
        if (isNearCorner(x, y, frameRect.left, frameRect.top, threshold)) {
            return CropWindowMoveHandler.Type.TOP_LEFT
        } else if (isNearCorner(x, y, frameRect.right, frameRect.top, threshold)) {
            return CropWindowMoveHandler.Type.TOP_RIGHT
        } else if (isNearCorner(x, y, frameRect.left, frameRect.bottom, threshold)) {
            return CropWindowMoveHandler.Type.BOTTOM_LEFT
        } else if (isNearCorner(x, y, frameRect.right, frameRect.bottom, threshold)) {
            return CropWindowMoveHandler.Type.BOTTOM_RIGHT
        } else if (shouldMove && isInsideRect(x, y, frameRect.left, frameRect.top, frameRect.right, frameRect.bottom) && isSmall()) {
            return CropWindowMoveHandler.Type.CENTER
        } else if (isNearHorizontalEdge(x, y, frameRect.left, frameRect.right, frameRect.top, threshold)) {
            return CropWindowMoveHandler.Type.TOP
        } else if (isNearHorizontalEdge(x, y, frameRect.left, frameRect.right, frameRect.bottom, threshold)) {
            return CropWindowMoveHandler.Type.BOTTOM
        } else if (isNearVerticalEdge(x, y, frameRect.left, frameRect.top, frameRect.bottom, threshold)) {
            return CropWindowMoveHandler.Type.LEFT
        } else if (isNearVerticalEdge(x, y, frameRect.right, frameRect.top, frameRect.bottom, threshold)) {
            return CropWindowMoveHandler.Type.RIGHT
        } else if (shouldMove && isInsideRect(x, y, frameRect.left, frameRect.top, frameRect.right, frameRect.bottom) && !isSmall()) {
            return CropWindowMoveHandler.Type.CENTER
        }
        return null

    }
    fun getMaxY(): Float {
        // For example, maxY 800, maxHeight 1000 and scaleY 2 give min(800, 500) = 500.
        return maxY.coerceAtMost(maxHeight / scaleY)
    }

    fun getMaxX(): Float {
        return maxX.coerceAtMost(maxWidth / scaleX)
    }

    fun getMinX(): Float {
        // For example, minX 10, minWidth 40 and scaleX 2 give max(10, 20) = 20.
        return minX.coerceAtLeast(minWidth / scaleX)
    }

    fun getMinY(): Float {
        return minY.coerceAtLeast(minHeight / scaleY)
    }

    fun getTouchHandler(
        x: Float,
        y: Float,
        threshold: Float,
        cropShape: CropImageView.CropShape,
        shouldMove: Boolean
    ): CropWindowMoveHandler? {

        // The when covers all four crop shapes, so every shape has a hit test.
        val moveType: CropWindowMoveHandler.Type? = when (cropShape) {
            CropImageView.CropShape.RECTANGLE -> getRectangleTouchType(x, y, threshold, shouldMove)
            CropImageView.CropShape.OVAL -> getOvalTouchType(x, y, shouldMove)
            CropImageView.CropShape.RECTANGLE_VERTICAL_ONLY -> getVerticalEdgeType(
                x,
                y,
                threshold,
                shouldMove
            )

            CropImageView.CropShape.RECTANGLE_HORIZONTAL_ONLY -> getHorizontalEdgeType(
                x,
                y,
                threshold,
                shouldMove
            )
        }

        return moveType?.let {
            CropWindowMoveHandler(it, toWindowHandler(), x, y)
        }
    }

    /** The library's move handler reads the frame and the limits from its own window handler. */
    private fun toWindowHandler() = CropWindowHandler().apply {
        setInitialAttributeValues(CropImageOptions().also {
            // The raw minX and minY, not getMinX and getMinY, become the minimum crop window size,
            // truncated to Int: 12.9 becomes 12.
            it.minCropWindowWidth = minX.toInt()
            it.minCropWindowHeight = minY.toInt()
        })
        setMinCropResultSize(minWidth.toInt(), minHeight.toInt())
        setMaxCropResultSize(maxWidth.toInt(), maxHeight.toInt())
        // Limits and scales are passed unscaled, and the frame is copied in last.
        setCropWindowLimits(maxX, maxY, scaleX, scaleY)
        setRect(frameRect)
    }

    fun getFrameRect(): RectF {
        // The caller gets a copy, so editing it does not move the frame, but the same object is
        // overwritten by the next call.
        tempRect.set(frameRect)
        return tempRect
    }

    fun getScaleY(): Float {
        return scaleY
    }

    fun getScaleX(): Float {
        return scaleX
    }

    fun setLimits(maxX: Float, maxY: Float, scaleX: Float, scaleY: Float) {
        // Sets only the maximum bounds and the scales; the minimums and result sizes come from
        // applyOptions.
        this.maxX = maxX
        this.maxY = maxY
        this.scaleX = scaleX
        this.scaleY = scaleY
    }

    fun applyOptions(options: CropOptions) {
        minY = options.minY
        minX = options.minX
        minHeight = options.minHeight
        minWidth = options.minWidth
        maxHeight = options.maxHeight
        maxWidth = options.maxWidth
    }

    fun setFrameRect(rect: RectF) {
        frameRect.set(rect)
    }

    fun isBigEnough(): Boolean {
        // The frame is big only when both sides are at least 100, so 150 by 99 counts as small.
        // This decides which CENTER branch applies in getRectangleTouchType.
        return !(frameRect.width() < 100f || frameRect.height() < 100f)
    }
}
