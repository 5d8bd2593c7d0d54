/*
 * Holds a translation response as plain data: an error code, a request id and a list of
 * TranslateResult entries. Each entry pairs a query with its translation and a type.
 */
package com.mg.translation.http.result;

import java.io.Serializable;
import java.util.List;

public class YoudaoTranslateHttpResult implements Serializable{


    /**
     * YoudaoTranslateHttpSingleObserver treats 0 as success and any other value as failure. The
     * error results it builds set only this field, which leaves requestId and translateResults
     * null.
     */
    private int errorCode;
    private String requestId ;
    private List<TranslateResult> translateResults ;

    public int getErrorCode() {
        return errorCode;
    }

    public String getRequestId() {
        return requestId;
    }

    public List<TranslateResult> getTranslateResults() {
        return translateResults;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setTranslateResults(List<TranslateResult> translateResults) {
        this.translateResults = translateResults;
    }

    /**
     * Inner, non-static class, so an instance needs an enclosing YoudaoTranslateHttpResult.
     */
    public class TranslateResult implements Serializable{
        private String query;
        private String translation;
        private String type ;

        public String getQuery() {
            return query;
        }

        public String getTranslation() {
            return translation;
        }

        public String getType() {
            return type;
        }

        public void setQuery(String query) {
            this.query = query;
        }

        public void setTranslation(String translation) {
            this.translation = translation;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
