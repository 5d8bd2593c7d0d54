/*
 * Picks an OcrEngine implementation from an integer type code, mapping codes 2, 8, 1, 9 and 5 to
 * five different engine classes.
 */
package com.mg.translation.ocr;

import android.content.Context;

import com.mg.base.Logger;

/**
 * 创建 Ocr 引擎工厂
 */
public class OcrFactory {
    public static OcrEngine createEngine(Context context, int type){
        Logger.log("createOcr ====:"+type);
        if(type == 2){
            return new GoogleOcrEngine(context);
        }else if(type == 8){
            return new BaiduOcrEngine(context);
        }else if(type == 1){
            return new LocalOcrEngine(context);
        }else if(type == 9){
            return new YoudaoOcrEngine(context);
        }else if(type == 5){
            return new TesseractOcrEngine(context);
        }
        // Any other code, for example 3, falls back to the same engine as code 2.
        return new GoogleOcrEngine(context);
    }

}
