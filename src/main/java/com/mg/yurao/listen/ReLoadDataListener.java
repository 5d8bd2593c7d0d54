package com.mg.yurao.listen;

/**
 * Asked to load the data again when the user taps a LoadingView that is not loading.
 */
public interface ReLoadDataListener {
    void reLoadData();
}
