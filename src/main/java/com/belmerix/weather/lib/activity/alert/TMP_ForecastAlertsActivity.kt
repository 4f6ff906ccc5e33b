package com.belmerix.weather.lib.activity.alert
// TEMPORARY local stand-in (never commit)
class ForecastAlertsActivity : android.app.Activity()
