/*
 * Source of a language code and a time-zone ID, each returned as a String.
 */
package locale

interface LocaleInfo {
  fun getLanguage(): String
  fun getTimeZoneId(): String
}
