/*
 * One activity-scoped instance is shared: DefaultShareCoordinator stores the cropped bitmap
 * through setMainImage, and ShareFragment binds the same instance into its layout.
 */
package com.belmerix.common_library.share

import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.Typeface
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belmerix.common_library.helpers.SaveImageHelper
import com.belmerix.common_library.networking.ShareApiService
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** State of the share screen: the cropped image and the message drawn over it. */
@HiltViewModel
class ShareViewModel @Inject constructor(
    private val api: ShareApiService,
    private val saveImageHelper: SaveImageHelper
) : ViewModel() {

    private val _mainImage = MutableLiveData<Bitmap>()
    val mainImage: LiveData<Bitmap> = _mainImage
    val messageText = MutableLiveData<String>()
    val photoAttribution: LiveData<String> = MutableLiveData()

    /**
     * TextView.setTextSize(float) reads this value as scaled pixels, so 24 means 24 sp.
     */
    var textSize = 24f
    var paintFlag = Paint.ANTI_ALIAS_FLAG
    /**
     * A value of 0.5 centres the text between its constraints, 0 pins it to the top, and 1 to the
     * bottom.
     */
    var verticalBias = 0.5f
    var textStylingFlags = Typeface.BOLD

    fun setMainImage(image: Bitmap) {
        _mainImage.value = image
    }
}
