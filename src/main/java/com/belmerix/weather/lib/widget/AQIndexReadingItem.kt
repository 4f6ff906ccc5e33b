package com.belmerix.weather.lib.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import kotlin.jvm.JvmOverloads

/** One pollutant's reading on the air quality card: its amount, written in the pollutant's colour. */
class AQIndexReadingItem @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

  fun setValue(value: String) {
    text = value
  }

  fun setColor(color: Int) {
    setTextColor(color)
  }
}
