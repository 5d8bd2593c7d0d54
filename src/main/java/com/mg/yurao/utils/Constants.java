package com.mg.yurao.utils;

/**
 * Addresses of the privacy policy and the terms of service, the same pages the agreement dialog
 * links to.
 */
public class Constants {

    public static final String PRIVACY_URL = "http://docs.example/privacy/sp_pay_privacy.html";

    public static final String SERVICE_URL = "http://docs.example/privacy/sp_pay_agree.html";
}
