/*
 * Reply bean for a body with responseData.translatedText and a numeric responseStatus that adds
 * its own success test on top of the shared failure code.
 */
package com.mg.translation.translate.vo;

public class MemoryTranslateResult extends TranslateHttpResult {
    private ResponseData responseData;
    private int responseStatus;

    public ResponseData getResponseData() {
        return responseData;
    }

    public void setResponseData(ResponseData responseData) {
        this.responseData = responseData;
    }

    public int getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(int responseStatus) {
        this.responseStatus = responseStatus;
    }

    public static class ResponseData {
        private String translatedText;

        public String getTranslatedText() {
            return translatedText;
        }
    }

    /**
     * MyMemory answers errors with HTTP 200 too, telling them apart by responseStatus.
     */
    @Override
    public boolean isSuccess() {
        // Example: code 0 with responseStatus 403 gives false; a reply lacking responseStatus
        // keeps the default 0 and also counts as failed.
        return super.isSuccess() && responseStatus == 200;
    }
}
