package app

/** AppHelper, as some Kotlin files import it, is app.ads.AppHelper. */
typealias AppHelper = app.ads.AppHelper
