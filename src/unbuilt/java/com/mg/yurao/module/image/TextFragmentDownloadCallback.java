/*
 * Handles the confirm button of the offline-model dialog. It builds an OfflineModelDownloader for
 * the two language codes captured when the dialog was created, starts the download, and puts the
 * owning fragment into a loading state. Success and failure both close the downloader, show a
 * toast and end loading; cancel does nothing.
 */
package com.mg.yurao.module.image;

import com.mg.yurao.R;
import com.mg.yurao.pop.PopupDialog;

import offline.OfflineModelDownloader;

class TextFragmentDownloadCallback implements PopupDialog.PopupDialogListener {

    final TextFragment textFragment;
    final String sourceLanguage;
    final String targetLanguage;

    TextFragmentDownloadCallback(TextFragment textFragment, String sourceLanguage, String targetLanguage) {
        this.textFragment = textFragment;
        this.sourceLanguage = sourceLanguage;
        this.targetLanguage = targetLanguage;
    }


    @Override
    public void onConfirm() {
        // A new downloader is built on each confirm, using the fragment's context, so the fragment
        // must still be attached.
        OfflineModelDownloader offlineModelDownloader = new OfflineModelDownloader(textFragment.requireContext());
        offlineModelDownloader.prepare();
        offlineModelDownloader.setLanguages(sourceLanguage, targetLanguage);
        offlineModelDownloader.download(unused -> handleSuccess(offlineModelDownloader, unused), e -> handleError(offlineModelDownloader, e));
        // Loading is shown after the download has been started; only handleSuccess or handleError
        // end it through dismissLoading.
        textFragment.setLoading(true, textFragment.requireContext().getString(R.string.downloading_language));
    }

    private void handleSuccess(OfflineModelDownloader offlineModelDownloader, Void unused) {
        // Closing comes first in both completion paths, so the downloader is released whether or
        // not the download succeeded.
        offlineModelDownloader.close();
        textFragment.showToast(R.string.google_offline_language_download_success_str);
        textFragment.dismissLoading();
    }

    private void handleError(OfflineModelDownloader offlineModelDownloader, Exception e) {
        offlineModelDownloader.close();
        textFragment.showToast(R.string.google_offline_language_download_error_str);
        textFragment.dismissLoading();
    }

    @Override
    public void onCancel() {

    }
}
