package com.ixnetor.community.net;

/**
 * Told how far a request body has been written (uploads).
 */
public interface ProgressListener {

    /**
     * @param bytesRead     bytes written so far
     * @param contentLength total size, -1 when unknown
     * @param done          true once the whole body has been written
     */
    void onProgress(long bytesRead, long contentLength, boolean done);
}
