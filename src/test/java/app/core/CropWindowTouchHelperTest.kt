/*
 * Robolectric tests of CropWindowTouchHelper under fixed options, limits, scales and a 300 by 300
 * frame at the origin. They check the derived position limits and whether a touch at a given point
 * returns a handler.
 */
package app.core

import android.graphics.RectF
import com.canhub.cropper.CropImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The crop frame's limits pair each side with its own scale, and touches find their handle. */
@RunWith(RobolectricTestRunner::class)
class CropWindowTouchHelperTest {

    private val helper = CropWindowTouchHelper().apply {
        applyOptions(CropOptions(minX = 10f, minY = 10f, minWidth = 40f, minHeight = 90f, maxWidth = 1000f, maxHeight = 600f))
        setLimits(maxX = 800f, maxY = 800f, scaleX = 2f, scaleY = 3f)
        setFrameRect(RectF(0f, 0f, 300f, 300f))
    }

    @Test
    fun widthLimitsUseWidthAndScaleX_heightLimitsUseHeightAndScaleY() {
        // Each expected limit is that axis's size option divided by that axis's scale: 1000/2 =
        // 500, 600/3 = 200, 40/2 = 20 and 90/3 = 30.
        assertEquals(500f, helper.getMaxX(), 0f)
        assertEquals(200f, helper.getMaxY(), 0f)
        assertEquals(20f, helper.getMinX(), 0f)
        assertEquals(30f, helper.getMinY(), 0f)
    }

    @Test
    fun touchesNearTheFrameGetAHandler() {
        // (2, 2) lies within the 20-unit touch radius of the frame's corner at (0, 0), so it gets
        // a handler; (150, 150) is the frame's centre, 150 from every edge, and with these
        // arguments it gets none.
        assertNotNull(helper.getTouchHandler(2f, 2f, 20f, CropImageView.CropShape.RECTANGLE, true))
        assertNull(helper.getTouchHandler(150f, 150f, 20f, CropImageView.CropShape.RECTANGLE_VERTICAL_ONLY, false))
    }
}
