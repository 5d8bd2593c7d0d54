package translate.google;

import app.language.Language;
import translate.DefaultTranslator;
import translate.OcrTranslateParams;
import translate.TranslateCallback;
import translate.TranslateParams;

import android.content.Context;
import android.text.TextUtils;

import com.mg.base.http.http.req.BaseReq;
import com.mg.translation.AppResources;
import com.mg.translation.http.req.DevTranslateReq;
import com.mg.translation.http.tranlsate.TranslateClient;
import com.mg.translation.translate.vo.DevTranslateResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Translator that sends plain text through TranslateClient with a target language code, and routes
 * OCR params and failed requests to startTranslate.
 */
public class GoogleTranslator4 extends DefaultTranslator{
	private final Context context;
	private List<Language> languages;
	/**
	 * The context is kept for the translator's lifetime. It resolves the display name and is
	 * passed to both TranslateClient and startTranslate.
	 */
	public GoogleTranslator4(Context context){
		this.context=context;
	}
	/**
	 * Each entry holds a display name, a string resource and the code that createRequest sends as
	 * the target language. Entries appear in getLanguages in the order they are added here. Some
	 * codes are region-qualified, for example zh-CN and zh-TW, and some are longer than two
	 * letters, for example ceb, haw and hmn. They must stay exactly as listed for the target code
	 * to match.
	 */
	private void initLanguages(){
		languages = new ArrayList<>();
		languages.add(new Language("Afrikaans",AppResources.string.language_Afrikaans,"af"));
		languages.add(new Language("Albanian",AppResources.string.language_Albanian,"sq"));
		languages.add(new Language("Amharic",AppResources.string.language_Amharic,"am"));
		languages.add(new Language("Arabic",AppResources.string.language_Arabic,"ar"));
		languages.add(new Language("Armenian",AppResources.string.language_Armenian,"hy"));
		languages.add(new Language("Azerbaijani",AppResources.string.language_Azerbaijani,"az"));
		languages.add(new Language("Basque ",AppResources.string.language_Basque,"eu"));
		languages.add(new Language("Belarusian",AppResources.string.language_Belarusian,"be"));
		languages.add(new Language("Bengali",AppResources.string.language_Bengali,"bn"));
		languages.add(new Language("Bosnian",AppResources.string.language_Bosnian,"bs"));
		languages.add(new Language("Bulgaria",AppResources.string.language_Bulgarian,"bg"));
		languages.add(new Language("Catalan",AppResources.string.language_Catalan,"ca"));
		languages.add(new Language("Cebuano",AppResources.string.language_Cebuano,"ceb"));
		languages.add(new Language("Chichewa",AppResources.string.language_Chichewa,"ny"));
		languages.add(new Language("Chinese",AppResources.string.language_Chinese,"zh-CN"));
		languages.add(new Language("Traditional_Chinese",AppResources.string.language_Traditional_Chinese,"zh-TW"));
		languages.add(new Language("Corsican",AppResources.string.language_Corsican,"co"));
		languages.add(new Language("Croatian",AppResources.string.language_Croatian,"hr"));
		languages.add(new Language("Czech",AppResources.string.language_Czech,"cs"));
		languages.add(new Language("Danish",AppResources.string.language_Danish,"da"));
		languages.add(new Language("Dutch",AppResources.string.language_Dutch,"nl"));
		languages.add(new Language("English",AppResources.string.language_English,"en"));
		languages.add(new Language("Esperanto ",AppResources.string.language_Esperanto,"eo"));
		languages.add(new Language("Estonian",AppResources.string.language_Estonian,"et"));
		languages.add(new Language("Filipino",AppResources.string.language_Filipino,"tl"));
		languages.add(new Language("Finnish",AppResources.string.language_Finnish,"fi"));
		languages.add(new Language("French",AppResources.string.language_French,"fr"));
		languages.add(new Language("Frisian",AppResources.string.language_Frisian,"fy"));
		languages.add(new Language("Galician",AppResources.string.language_Galician,"gl"));
		languages.add(new Language("Georgian",AppResources.string.language_Georgian,"ka"));
		languages.add(new Language("German",AppResources.string.language_German,"de"));
		languages.add(new Language("Greek",AppResources.string.language_Greek,"el"));
		languages.add(new Language("Gujarati",AppResources.string.language_Gujarati,"gu"));
		languages.add(new Language("Haitian",AppResources.string.language_Haitian,"ht"));
		languages.add(new Language("Hausa",AppResources.string.language_Hausa,"ha"));
		languages.add(new Language("Hawaiian",AppResources.string.language_Hawaiian,"haw"));
		languages.add(new Language("Hebrew",AppResources.string.language_Hebrew,"he"));
		languages.add(new Language("Hindi",AppResources.string.language_Hindi,"hi"));
		languages.add(new Language("Hmong",AppResources.string.language_Hmong,"hmn"));
		languages.add(new Language("Hungarian",AppResources.string.language_Hungarian,"hu"));
		languages.add(new Language("Icelandic",AppResources.string.language_Icelandic,"is"));
		languages.add(new Language("Igbo",AppResources.string.language_Igbo,"ig"));
		languages.add(new Language("Indonesian",AppResources.string.language_Indonesian,"id"));
		languages.add(new Language("irish",AppResources.string.language_Irish,"ga"));
		languages.add(new Language("Italian",AppResources.string.language_Italian,"it"));
		languages.add(new Language("Japanese",AppResources.string.language_Japanese,"ja"));
		languages.add(new Language("Javanese",AppResources.string.language_Javanese,"jw"));
		languages.add(new Language("Kannada",AppResources.string.language_Kannada,"kn"));
		languages.add(new Language("Kazakh",AppResources.string.language_Kazakh,"kk"));
		languages.add(new Language("Khmer",AppResources.string.language_Khmer,"km"));
		languages.add(new Language("Kinyarwanda",AppResources.string.language_Kinyarwanda,"rw"));
		languages.add(new Language("Korean",AppResources.string.language_Korean,"ko"));
		languages.add(new Language("Kurdish",AppResources.string.language_Kurdish,"ku"));
		languages.add(new Language("Kyrgyz",AppResources.string.language_Kyrgyz,"ky"));
		languages.add(new Language("Lao",AppResources.string.language_Lao,"lo"));
		languages.add(new Language("Latin",AppResources.string.language_Latin,"la"));
		languages.add(new Language("Latvian",AppResources.string.language_Latvian,"lv"));
		languages.add(new Language("Lithuanian",AppResources.string.language_Lithuanian,"lt"));
		languages.add(new Language("Luxembourgish",AppResources.string.language_Luxembourgish,"lb"));
		languages.add(new Language("Macedonian",AppResources.string.language_Macedonian,"mk"));
		languages.add(new Language("Malagasy",AppResources.string.language_Malagasy,"mg"));
		languages.add(new Language("Malay",AppResources.string.language_Malay,"ms"));
		languages.add(new Language("Malayalam",AppResources.string.language_Malayalam,"ml"));
		languages.add(new Language("Maltese",AppResources.string.language_Maltese,"mt"));
		languages.add(new Language("Maori",AppResources.string.language_Maori,"mi"));
		languages.add(new Language("Marathi",AppResources.string.language_Marathi,"mr"));
		languages.add(new Language("Mongolian ",AppResources.string.language_Mongolian,"mn"));
		languages.add(new Language("Burmese",AppResources.string.language_Burmese,"my"));
		languages.add(new Language("Nepali",AppResources.string.language_Nepali,"ne"));
		languages.add(new Language("Norwegian",AppResources.string.language_Norwegian,"no"));
		languages.add(new Language("Oriya",AppResources.string.language_Oriya,"or"));
		languages.add(new Language("Pashto",AppResources.string.language_Pashto,"ps"));
		languages.add(new Language("Persian",AppResources.string.language_Persian,"fa"));
		languages.add(new Language("Polish",AppResources.string.language_Polish,"pl"));
		languages.add(new Language("Portuguese",AppResources.string.language_Portuguese,"pt"));
		languages.add(new Language("Punjabi",AppResources.string.language_Punjabi,"pa"));
		languages.add(new Language("Romanian",AppResources.string.language_Romanian,"ro"));
		languages.add(new Language("Russian",AppResources.string.language_Russian,"ru"));
		languages.add(new Language("Samoan",AppResources.string.language_Samoan,"sm"));
		languages.add(new Language("Scots",AppResources.string.language_Scots,"gd"));
		languages.add(new Language("Serbian",AppResources.string.language_Serbian,"sr"));
		languages.add(new Language("Southern_Sotho",AppResources.string.language_Southern_Sotho,"st"));
		languages.add(new Language("Shona",AppResources.string.language_Shona,"sn"));
		languages.add(new Language("Sindhi",AppResources.string.language_Sindhi,"sd"));
		languages.add(new Language("Sinhala",AppResources.string.language_Sinhala,"si"));
		languages.add(new Language("Slovak",AppResources.string.language_Slovak,"sk"));
		languages.add(new Language("Slovenian",AppResources.string.language_Slovenian,"sl"));
		languages.add(new Language("Somali",AppResources.string.language_Somali,"so"));
		languages.add(new Language("Spanish",AppResources.string.language_Spanish,"es"));
		languages.add(new Language("Sundanese",AppResources.string.language_Sundanese,"su"));
		languages.add(new Language("Swahili",AppResources.string.language_Swahili,"sw"));
		languages.add(new Language("Swedish",AppResources.string.language_Swedish,"sv"));
		languages.add(new Language("Tajik",AppResources.string.language_Tajik,"tg"));
		languages.add(new Language("Tamil",AppResources.string.language_Tamil,"ta"));
		languages.add(new Language("Tatar",AppResources.string.language_Tatar,"tt"));
		languages.add(new Language("Telugu",AppResources.string.language_Telugu,"te"));
		languages.add(new Language("Thai",AppResources.string.language_Thai,"th"));
		languages.add(new Language("Turkish",AppResources.string.language_Turkish,"tr"));
		languages.add(new Language("Turkmen",AppResources.string.language_Turkmen,"tk"));
		languages.add(new Language("Ukrainian",AppResources.string.language_Ukrainian,"uk"));
		languages.add(new Language("Urdu",AppResources.string.language_Urdu,"ur"));
		languages.add(new Language("Uyghur",AppResources.string.language_Uyghur,"ug"));
		languages.add(new Language("Uzbek ",AppResources.string.language_Uzbek,"uz"));
		languages.add(new Language("Vietnamese",AppResources.string.language_Vietnamese,"vi"));
		languages.add(new Language("Welsh",AppResources.string.language_Welsh,"cy"));
		languages.add(new Language("Xhosa",AppResources.string.language_Xhosa,"xh"));
		languages.add(new Language("Yiddish",AppResources.string.language_Yiddish,"yi"));
		languages.add(new Language("Yoruba",AppResources.string.language_Yoruba,"yo"));
		languages.add(new Language("Zulu",AppResources.string.language_Zulu,"zu"));
	}
	@Override
	public List<Language> getLanguages(){
		if(languages==null){
			initLanguages();
		}
		return languages;
	}
	
	@Override
	public String getName(){
		return context.getString(AppResources.string.tranlsate_type_google);
	}

	@Override
	public int getTypeId() {
		return 26;
	}
	
	@Override
	public void close() {
	}
	
	@Override
	public void translate(TranslateParams params,TranslateCallback callback){
		// A call missing either params or callback is dropped silently, with no callback fired.
		if(callback==null||params==null){
			return;
		}
		// OCR params are checked first and never go through the remote request. They go straight
		// to startTranslate, the same path used as the fallback for failed remote results.
		if(params instanceof OcrTranslateParams){
			OcrTranslateParams ocrParams=(OcrTranslateParams)params;
			startTranslate(context,ocrParams,callback);
			return;
		}
		translateRemote(params,callback);
	}

	@Override
	public DevTranslateReq createRequest(String text,String from,String to){
		DevTranslateReq req=new DevTranslateReq();
		Language tLanguage=findLanguage(to,false);
		if(tLanguage!=null){
			req.setTargetLanguage(tLanguage.getCode());
		}
		req.setText(text);
		return req;
	}

	public void translateRemote(TranslateParams params,TranslateCallback callback){
		// Null or empty text completes as a success without any network request, leaving params
		// untranslated.
		if(TextUtils.isEmpty(params.getText())){
			callback.onSuccess(params,false);
			return;
		}

		// The request is built from the params' own text and languages, and handleResult runs from
		// the observer on whatever the client delivers.
		TranslateClient.getInstance().requestTranslate(context,createRequest(params.getText(),params.getSourceLang(),params.getTargetLang())).observeForever(result->{
			handleResult(params,callback,result);
		});
	}
	/**
	 * A null result or a result without data is not reported as a failure. It falls back to the
	 * inherited startTranslate path with the same params and callback, so that path decides the
	 * outcome.
	 */
	private void handleResult(TranslateParams params,TranslateCallback callback,DevTranslateResult result){
		if(result==null||result.getData()==null){
			startTranslate(context,params,callback);
		}else{
			// The translated text is written into the caller's params object before onSuccess, so
			// the callback reads it from params rather than from the result.
			params.setTranslated(result.getData().getTranslatedText());
			callback.onSuccess(params,false);
		}
	}
}
