/*
 * Holds fixed display strings for about 160 languages, many written in non-Latin scripts, plus an
 * entry named Auto, and turns a key string such as "German" into one of them. A caller passes a
 * key to nativeNameOf, which tests it against one literal after another and returns the constant
 * tied to the first literal that equals it, or null if none does. The constants are public, so
 * other code can read them directly without going through the lookup. All fields are static final
 * and the method touches only its local variable, so nothing changes after the class is
 * initialized and concurrent calls need no coordination.
 */
package app.language;

/**
 * The class has only static members and no instance state, so it is used through the class name;
 * the implicit public constructor still allows instances, but they carry nothing.
 */
public class LanguageNames {

	/**
	 * Many literals here hold characters outside ASCII, so the source must be compiled with the
	 * same encoding it was saved in (UTF-8 is the usual choice); a mismatch can silently turn
	 * these names into garbled text that still compiles and is then returned by the lookup.
	 */
	public static final String serbianName = "Српски";

	/**
	 * Each field is a compile-time constant, so a class elsewhere that names one directly gets the
	 * text fixed into it when that class is compiled; editing a value here reaches such a class
	 * only after it is recompiled as well, while results from nativeNameOf always reflect the
	 * current value.
	 */
	public static final String hawaiianName = "Ōlelo Hawaiʻi";
	public static final String bretonName = "Brezhoneg";
	public static final String pilipinoName = "Pilipino";
	/**
	 * Right-to-left names such as this one are stored in logical character order like any Java
	 * string; the string itself carries no layout, so how it is ordered and aligned on screen
	 * depends entirely on the component that draws it.
	 */
	public static final String sindhiName = "سنڌي";
	public static final String creekName = "Mvskoke";
	public static final String khmerName = "ខ្មែរ";
	public static final String sundaneseName = "Basa Sunda";
	public static final String faroeseName = "Farsisk";
	public static final String tamilName = "தமிழ்";
	public static final String igboName = "Igbo";
	public static final String hiligaynonName = "Ilonggo";
	public static final String hungarianName = "Magyar";
	public static final String armenianName = "հայերեն";
	public static final String kalaallisutName = "Kalaallisut";
	public static final String dutchName = "Nederlands";
	public static final String yiddishName = "יידיש";
	public static final String kongoName = "Congo";
	public static final String persianName = "فارسی";
	public static final String yorubaName = "Yoruba";
	public static final String manxName = "Manx";
	public static final String slovakName = "Slovenský";
	public static final String zuluName = "Zulu";
	/**
	 * Two written forms share one string, separated by a comma and a space, and the lookup returns
	 * them together as a single value; code that splits display names on commas would break this
	 * entry into two pieces.
	 */
	public static final String ojibwaName = "Anishinaabemowin, ᐊᓂᔑᓈᐯᒧᐎᓐ";
	public static final String estonianName = "Eesti keel";
	public static final String javaneseName = "Basa jawa";
	public static final String romanyName = "Romanie";
	public static final String latvianName = "Latviski";
	public static final String bulgarianName = "български";
	public static final String scotsName = "Scots";
	public static final String albanianName = "Shqiptare";
	public static final String bengaliName = "বাংলা";
	public static final String kabyleName = "Taqbaylit";
	public static final String aragornName = "Aragorn";
	public static final String welshName = "Cymraeg";
	public static final String kanuriName = "Kanuri";
	public static final String aymaraName = "Aymara";
	public static final String gujaratiName = "ગુજરાતી";
	public static final String marshaleseName = "Ebon";
	public static final String ossetianName = "Осетион";
	public static final String hungaryName = "Magyarország";
	/**
	 * Three alternative names are packed into one value, so the text returned for the key
	 * "Occitan" is noticeably longer than most entries, which matters wherever a fixed-width label
	 * or list cell shows it.
	 */
	public static final String occitanName = "Occitan, lenga d'òc, provençal";
	public static final String oriyaName = "ଓସେଟିଆନ୍";
	public static final String kannadaName = "ಕನ್ನಡ";
	public static final String kapampanganName = "Kapampangan";
	public static final String irishName = "Gaeilge";
	public static final String macedonianName = "македонски";
	public static final String papiamentuName = "Papiamentu";
	public static final String algerianArabicName = "الآلبريا";
	public static final String malayalamName = "മലയാളം";
	public static final String romanshName = "Rumantsch";
	public static final String amharicName = "አማርኛ";
	public static final String marathiName = "मराठी";
	public static final String songhayName = "Songhay";
	public static final String azerbaijaniName = "Azərbaycan ";
	public static final String punjabiName = "ਪੰਜਾਬੀ";
	public static final String vendaName = "Tshivenḓa";
	public static final String assameseName = "অসমীয়া";
	public static final String slovenianName = "Slovenščina";
	public static final String wolofName = "Wolof";
	public static final String afrikaansName = "Afrikaans";
	public static final String teluguName = "తెలుగు";
	public static final String kazakhName = "ҚАЗАҚ";
	public static final String catalanName = "Català";
	public static final String ukrainianName = "український";
	public static final String kurdishName = "Kurdî";
	public static final String croatianName = "Hrvatski";
	public static final String somaliName = "Soomaali";
	public static final String mizoName = "Mizo tawng";
	public static final String icelandicName = "íslenskur";
	public static final String urduName = "اردو";
	public static final String hmongName = "Hmoob";
	public static final String lithuanianName = "Lietuvių";
	public static final String mongolianName = "Монгол";
	public static final String oromoName = "Afaan Oromoo";
	public static final String turkishName = "Türk";
	public static final String basqueName = "Euskara";
	public static final String dogriName = "डोगरी";
	public static final String chineseName = "中文";
	public static final String belarusianName = "беларуская";
	public static final String uzbekName = "o'zbek";
	public static final String sanskritName = "संस्कृत";
	public static final String englishName = "English";
	public static final String bosnianName = "Bosanski";
	public static final String esperantoName = "Esperanto";
	public static final String bhojpuriName = "भोजपुर के ह";
	public static final String japaneseName = "日本";
	public static final String tatarName = "Татар";
	public static final String uyghurName = "ئۇيغۇرچە";
	public static final String krioName = "Krio";
	public static final String frenchName = "Français";
	public static final String gaelicName = "Ghàidhlig";
	/**
	 * The value has the same text as its lookup key, so nativeNameOf("Auto") hands back "Auto"
	 * unchanged, unlike every language entry whose result differs from its key.
	 */
	public static final String autoName = "Auto";
	public static final String spanishName = "Español";
	public static final String georgianName = "ქართული";
	public static final String luxembourgishName = "Lëtzebuergesch";
	public static final String koreanName = "한국어";
	public static final String hausaName = "Hausa";
	public static final String maoriName = "Maori";
	public static final String portugueseName = "Português";
	public static final String haitianName = "Ayisyen";
	public static final String shonaName = "Shona";
	public static final String italianName = "Italiano";
	public static final String kyrgyzName = "Кыргызча";
	public static final String mauritianCreoleName = "Kreyòl Morisyen";
	public static final String germanName = "Deutsch";
	public static final String galicianName = "Galego";
	public static final String bambaraName = "Bamanankan";
	public static final String russianName = "русский";
	public static final String corsicanName = "Corsu";
	public static final String eweName = "Èʋegbe";
	public static final String arabicName = "عربي";
	public static final String xhosaName = "IsiXhosa";
	public static final String lugandaName = "Luganda";
	public static final String danishName = "Dansk";
	public static final String latinName = "Latinus";
	public static final String guaraniName = "Guaraní";
	public static final String finnishName = "Finsk";
	public static final String laoName = "ພາສາລາວ";
	public static final String ilokanoName = "Ilokano";
	public static final String polishName = "Polski";
	public static final String kinyarwandaName = "Kinyarwanda";
	public static final String ilocanoName = "Ilocano";
	public static final String swedishName = "Svenska";
	public static final String pashtoName = "پښتو";
	public static final String lingalaName = "Ngala";
	public static final String thaiName = "ไทย";
	public static final String malteseName = "Malti";
	public static final String malagasyName = "Malagasy";
	/**
	 * This is a separate constant from chineseName, and the two keys "Chinese" and
	 * "Traditional_Chinese" lead to different strings, so a caller must pick the key that matches
	 * the script it wants.
	 */
	public static final String traditionalChineseName = "中文繁體";
	public static final String burmeseName = "မြန်မာ";
	public static final String northernSothoName = "Sesotho sa Leboa";
	public static final String malayName = "Melayu";
	public static final String nepaliName = "नेपाली";
	/**
	 * This value and chichewaName both begin with "Chichewa" but are distinct strings reached by
	 * different keys: "Nyanja" returns "Chichewa, Chinyanja" while "Chichewa" returns just
	 * "Chichewa".
	 */
	public static final String nyanjaName = "Chichewa, Chinyanja";
	public static final String norwegianName = "Norsk";
	public static final String chichewaName = "Chichewa";
	/**
	 * The slash and surrounding spaces are part of the returned text; nothing in the lookup splits
	 * or trims it.
	 */
	public static final String quechuaName = "Kechua / Runa Simi";
	public static final String vietnameseName = "Tiếng Việt";
	public static final String samoanName = "Samoa";
	public static final String sangoName = "yângâ tî sängö";
	public static final String czechName = "čeština";
	public static final String swahiliName = "Swahili";
	public static final String scottishGaelicName = "Gàidhlig";
	public static final String greekName = "Ελληνικά";
	public static final String sinhalaName = "සිංහල";
	public static final String southernSothoName = "Sesotho";
	public static final String hebrewName = "עִברִית";
	public static final String tajikName = "тоҷикӣ";
	public static final String tsongaName = "Xitsonga";
	public static final String hindiName = "हिंदी";
	public static final String turkmenName = "Türkmenler";
	public static final String fryskName = "Frysk";
	public static final String indonesianName = "Bahasa Indonesia";
	public static final String frisianName = "Frisian";
	public static final String dhivehiName = "ދިވެހި";
	public static final String romanianName = "Română";
	public static final String cebuanoName = "Cebuano";
	public static final String akanName = "Akan";
	
	// Maps a language key to the language's own display name; null for unknown keys.
	public static String nativeNameOf(String clsName){
		
		// Left unassigned on purpose: every branch of the chain below, including the final else,
		// assigns it exactly once, and the compiler's definite-assignment check would reject the
		// return if a new branch were added without an assignment.
		String langName;
		// The literal is the receiver of equals, so a null key simply compares false here and at
		// every later test, ending in the final else with a null result instead of a
		// NullPointerException; matching is whole-string, exact, case-sensitive and
		// whitespace-sensitive, so "german" or "German " does not match "German".
		if ("Krio".equals(clsName)){
			// Tests run strictly top to bottom and stop at the first match, so a key's cost grows
			// with its position, and if a literal were ever added twice only the earlier branch
			// could fire.
			langName = krioName;
		}else if ("Sanskrit".equals(clsName)){
			langName = sanskritName;
		}else if ("Dogri".equals(clsName)){
			langName = dogriName;
		}else if ("Bhojpuri".equals(clsName)){
			langName = bhojpuriName;
		}else if ("Oromo".equals(clsName)){
			langName = oromoName;
		}else if ("Esperanto ".equals(clsName)){
			langName = esperantoName;
		}else if ("Mizo".equals(clsName)){
			langName = mizoName;
		}else if ("Hmong".equals(clsName)){
			langName = hmongName;
		}else if ("Chinese".equals(clsName)){
			langName = chineseName;
		}else if ("English".equals(clsName)){
			langName = englishName;
		}else if ("Japanese".equals(clsName)){
			langName = japaneseName;
		}else if ("French".equals(clsName)){
			langName = frenchName;
		}else if ("Spanish".equals(clsName)){
			langName = spanishName;
		}else if ("Korean".equals(clsName)){
			langName = koreanName;
		}else if ("Russian".equals(clsName)){
			langName = russianName;
		}else if ("Thai".equals(clsName)){
			langName = thaiName;
		}else if ("Portuguese".equals(clsName)){
			langName = portugueseName;
		}else if ("Italian".equals(clsName)){
			langName = italianName;
		}else if ("German".equals(clsName)){
			langName = germanName;
		}else if ("Greek".equals(clsName)){
			langName = greekName;
		}else if ("Afrikaans".equals(clsName)){
			langName = afrikaansName;
		}else if ("Dutch".equals(clsName)){
			langName = dutchName;
		}else if ("Polish".equals(clsName)){
			langName = polishName;
		}else if ("Arabic".equals(clsName)){
			langName = arabicName;
		}else if ("Algerian_Arabic".equals(clsName)){
			langName = algerianArabicName;
		}else if ("Aragorn".equals(clsName)){
			langName = aragornName;
		}else if ("Aymara".equals(clsName)){
			langName = aymaraName;
		}else if ("Marathi".equals(clsName)){
			langName = marathiName;
		}else if ("Malayalam".equals(clsName)){
			langName = malayalamName;
		}else if ("Bulgaria".equals(clsName)){
			langName = bulgarianName;
		}else if ("Estonian".equals(clsName)){
			langName = estonianName;
		}else if ("Danish".equals(clsName)){
			langName = danishName;
		}else if ("Finnish".equals(clsName)){
			langName = finnishName;
		}else if ("Czech".equals(clsName)){
			langName = czechName;
		}else if ("Romanian".equals(clsName)){
			langName = romanianName;
		}else if ("Slovenian".equals(clsName)){
			langName = slovenianName;
		}else if ("Swedish".equals(clsName)){
			langName = swedishName;
		}else if ("Hungarian".equals(clsName)){
			langName = hungarianName;
		}else if ("Vietnamese".equals(clsName)){
			langName = vietnameseName;
		}else if ("Albanian".equals(clsName)){
			langName = albanianName;
		}else if ("Oriya".equals(clsName)){
			langName = oriyaName;
		}else if ("irish".equals(clsName)){
			langName = irishName;
		}else if ("Amharic".equals(clsName)){
			langName = amharicName;
		}else if ("Azerbaijani".equals(clsName)){
			langName = azerbaijaniName;
		}else if ("Persian".equals(clsName)){
			langName = persianName;
		}else if ("Assamese".equals(clsName)){
			langName = assameseName;
		}else if ("Belarusian".equals(clsName)){
			langName = belarusianName;
		}else if ("Bosnian".equals(clsName)){
			langName = bosnianName;
		}else if ("Icelandic".equals(clsName)){
			langName = icelandicName;
		}else if ("Tatar".equals(clsName)){
			langName = tatarName;
		}else if ("Filipino".equals(clsName)){
			langName = pilipinoName;
		}else if ("Gaelic".equals(clsName)){
			langName = gaelicName;
		}else if ("Khmer".equals(clsName)){
			langName = khmerName;
		}else if ("Gujarati".equals(clsName)){
			langName = gujaratiName;
		}else if ("Xhosa".equals(clsName)){
			langName = xhosaName;
		}else if ("Georgian".equals(clsName)){
			langName = georgianName;
		}else if ("Hausa".equals(clsName)){
			langName = hausaName;
		}else if ("Haitian".equals(clsName)){
			langName = haitianName;
		}else if ("Kyrgyz".equals(clsName)){
			langName = kyrgyzName;
		}else if ("Catalan".equals(clsName)){
			langName = catalanName;
		}else if ("Galician".equals(clsName)){
			langName = galicianName;
		}else if ("Frisian".equals(clsName)){
			langName = frisianName;
		}else if ("Corsican".equals(clsName)){
			langName = corsicanName;
		}else if ("Kannada".equals(clsName)){
			langName = kannadaName;
		}else if ("Croatian".equals(clsName)){
			langName = croatianName;
		}else if ("Latin".equals(clsName)){
			langName = latinName;
		}else if ("Lao".equals(clsName)){
			langName = laoName;
		}else if ("Latvian".equals(clsName)){
			langName = latvianName;
		}else if ("Kinyarwanda".equals(clsName)){
			langName = kinyarwandaName;
		}else if ("Luxembourgish".equals(clsName)){
			langName = luxembourgishName;
		}else if ("Lithuanian".equals(clsName)){
			langName = lithuanianName;
		}else if ("Macedonian".equals(clsName)){
			langName = macedonianName;
		}else if ("Bengali".equals(clsName)){
			langName = bengaliName;
		}else if ("Norwegian".equals(clsName)){
			langName = norwegianName;
		}else if ("Pashto".equals(clsName)){
			langName = pashtoName;
		}else if ("Malay".equals(clsName)){
			langName = malayName;
		}else if ("Maltese".equals(clsName)){
			langName = malteseName;
		}else if ("Burmese".equals(clsName)){
			langName = burmeseName;
		}else if ("Maori".equals(clsName)){
			langName = maoriName;
		}else if ("Punjabi".equals(clsName)){
			langName = punjabiName;
		}else if ("Nepali".equals(clsName)){
			langName = nepaliName;
		}else if ("Chichewa".equals(clsName)){
			langName = chichewaName;
		}else if ("Serbian".equals(clsName)){
			langName = serbianName;
		}else if ("Somali".equals(clsName)){
			langName = somaliName;
		}else if ("Samoan".equals(clsName)){
			langName = samoanName;
		}else if ("Swahili".equals(clsName)){
			langName = swahiliName;
		}else if ("Turkish".equals(clsName)){
			langName = turkishName;
		}else if ("Telugu".equals(clsName)){
			langName = teluguName;
		}else if ("Tamil".equals(clsName)){
			langName = tamilName;
		}else if ("Sinhala".equals(clsName)){
			langName = sinhalaName;
		}else if ("Slovak".equals(clsName)){
			langName = slovakName;
		}else if ("Tajik".equals(clsName)){
			langName = tajikName;
		}else if ("Turkmen".equals(clsName)){
			langName = turkmenName;
		}else if ("Ukrainian".equals(clsName)){
			langName = ukrainianName;
		}else if ("Hebrew".equals(clsName)){
			langName = hebrewName;
		}else if ("Cebuano".equals(clsName)){
			langName = cebuanoName;
		}else if ("Welsh".equals(clsName)){
			langName = welshName;
		}else if ("Urdu".equals(clsName)){
			langName = urduName;
		}else if ("Hawaiian".equals(clsName)){
			langName = hawaiianName;
		}else if ("Sindhi".equals(clsName)){
			langName = sindhiName;
		}else if ("Sundanese".equals(clsName)){
			langName = sundaneseName;
		}else if ("Igbo".equals(clsName)){
			langName = igboName;
		}else if ("Armenian".equals(clsName)){
			langName = armenianName;
		}else if ("Hindi".equals(clsName)){
			langName = hindiName;
		}else if ("Indonesian".equals(clsName)){
			langName = indonesianName;
		}else if ("Yiddish".equals(clsName)){
			langName = yiddishName;
		}else if ("Yoruba".equals(clsName)){
			langName = yorubaName;
		}else if ("Zulu".equals(clsName)){
			langName = zuluName;
		}else if ("Javanese".equals(clsName)){
			langName = javaneseName;
		}else if ("Mongolian ".equals(clsName)){
			langName = mongolianName;
		}else if ("Basque ".equals(clsName)){
			langName = basqueName;
		}else if ("Uzbek ".equals(clsName)){
			langName = uzbekName;
		}else if ("Uyghur".equals(clsName)){
			langName = uyghurName;
		}else if ("Traditional_Chinese".equals(clsName)){
			langName = traditionalChineseName;
		}else if ("Shona".equals(clsName)){
			langName = shonaName;
		}else if ("Mauritian_Creole".equals(clsName)){
			langName = mauritianCreoleName;
		}else if ("Bambara".equals(clsName)){
			langName = bambaraName;
		}else if ("Ewe".equals(clsName)){
			langName = eweName;
		}else if ("Luganda".equals(clsName)){
			langName = lugandaName;
		}else if ("Guarani".equals(clsName)){
			langName = guaraniName;
		}else if ("Ilocano".equals(clsName)){
			langName = ilocanoName;
		}else if ("Lingala".equals(clsName)){
			langName = lingalaName;
		}else if ("Malagasy".equals(clsName)){
			langName = malagasyName;
		}else if ("Northern_Sotho".equals(clsName)){
			langName = northernSothoName;
		}else if ("Nyanja".equals(clsName)){
			langName = nyanjaName;
		}else if ("Quechua".equals(clsName)){
			langName = quechuaName;
		}else if ("Sango".equals(clsName)){
			langName = sangoName;
		}else if ("Scottish_Gaelic".equals(clsName)){
			langName = scottishGaelicName;
		}else if ("Southern_Sotho".equals(clsName)){
			langName = southernSothoName;
		}else if ("Tsonga".equals(clsName)){
			langName = tsongaName;
		}else if ("Dhivehi".equals(clsName)){
			langName = dhivehiName;
		}else if ("Akan".equals(clsName)){
			langName = akanName;
		}else if ("Breton".equals(clsName)){
			langName = bretonName;
		}else if ("Creek".equals(clsName)){
			langName = creekName;
		}else if ("Faroese".equals(clsName)){
			langName = faroeseName;
		}else if ("Hiligaynon".equals(clsName)){
			langName = hiligaynonName;
		}else if ("Kalaallisut".equals(clsName)){
			langName = kalaallisutName;
		}else if ("Kongo".equals(clsName)){
			langName = kongoName;
		}else if ("Manx".equals(clsName)){
			langName = manxName;
		}else if ("Ojibwa".equals(clsName)){
			langName = ojibwaName;
		}else if ("Romany".equals(clsName)){
			langName = romanyName;
		}else if ("Scots".equals(clsName)){
			langName = scotsName;
		}else if ("Kabyle".equals(clsName)){
			langName = kabyleName;
		}else if ("Kanuri".equals(clsName)){
			langName = kanuriName;
		}else if ("Marshallese".equals(clsName)){
			langName = marshaleseName;
		}else if ("Occitan".equals(clsName)){
			langName = occitanName;
		}else if ("Pampanga".equals(clsName)){
			langName = kapampanganName;
		}else if ("Papiamento".equals(clsName)){
			langName = papiamentuName;
		}else if ("Romansh".equals(clsName)){
			langName = romanshName;
		}else if ("Songhai".equals(clsName)){
			langName = songhayName;
		}else if ("Venda".equals(clsName)){
			langName = vendaName;
		}else if ("Wolof".equals(clsName)){
			langName = wolofName;
		}else if ("Kazakh".equals(clsName)){
			langName = kazakhName;
		}else if ("Kurdish".equals(clsName)){
			langName = kurdishName;
		}else if ("Auto".equals(clsName)){
			langName = autoName;
		}else{
			// Reached for null, empty, misspelled or differently cased keys alike; callers must
			// check for null before displaying or using the result, since the method gives no
			// other signal that the key was unknown.
			langName = null;
		}
		// A single exit point returns whichever constant the chain picked, so the result is always
		// one of the shared constant strings above or null, never a newly built string.
		return langName;
	}
}
