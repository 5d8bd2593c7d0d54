/*
 * Answers LocaleInfo from the JVM default Locale and TimeZone, reading both again on every call.
 */
package locale

import java.util.Locale
import java.util.TimeZone

class DefaultLocaleInfo : LocaleInfo {
  override fun getLanguage(): String {
    return Locale.getDefault().language
  }

  override fun getTimeZoneId(): String {
    return TimeZone.getDefault().id
  }
}
