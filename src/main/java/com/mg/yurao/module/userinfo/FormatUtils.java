/*
 * Builds a dialable string by putting "+86" in front of the number.
 */
package com.mg.yurao.module.userinfo;

public class FormatUtils {

    public String formatPhoneNo(String srcPhoneNo){
        return "+"+ "86" + srcPhoneNo;
    }


}
