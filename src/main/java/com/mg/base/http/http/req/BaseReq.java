package com.mg.base.http.http.req;

import java.io.Serializable;

/**
 * Base type of every request bean; RequestUtils turns one into form fields through Gson.
 */
public class BaseReq implements Serializable {
}
