package com.belmerix.weather.lib.appwidget

// The config activities' bases: the classes Hilt generates for each @AndroidEntryPoint activity,
// which inject AbsWeatherConfigActivity's fields.
typealias ExtendedWeatherConfigHiltBase = Hilt_ExtendedWeatherConfigActivity
typealias SimpleWeatherConfigHiltBase = Hilt_SimpleWeatherConfigActivity
typealias ShortcutWeatherConfigHiltBase = Hilt_ShortcutWeatherConfigActivity
