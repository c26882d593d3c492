// Stand-in for SiliCompressor (com.iceteck.silicompressorr:silicompressor), which no registry
// serves. Video is NOT re-encoded here: compressVideo copies the file as is into the target
// directory under a new name, so the caller gets a separate file of the same size.
package com.iceteck.silicompressorr;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * Reached through with(context).
 */
public class SiliCompressor {

    private static final String TAG = "SiliCompressor";

    private static final SiliCompressor INSTANCE = new SiliCompressor();

    private SiliCompressor() {
    }

    /** The work needs no context: files are read and written by path. */
    public static SiliCompressor with(Context context) {
        return INSTANCE;
    }

    /**
     * Writes the video at videoFilePath (a plain path or a file: URI) into destinationDir as
     * VIDEO_&lt;time&gt;.mp4 and returns the new path. The bytes are copied unchanged. When the copy
     * fails the partial file is removed and the source path is returned, so the caller goes on
     * with the original video.
     */
    public String compressVideo(String videoFilePath, String destinationDir) throws URISyntaxException {
        File source = toFile(videoFilePath);
        File dir = toFile(destinationDir);
        if (!dir.exists() && !dir.mkdirs()) {
            Log.e(TAG, "cannot create " + dir);
            return source.getPath();
        }
        File target = new File(dir, "VIDEO_" + System.currentTimeMillis() + ".mp4");
        try (InputStream in = new FileInputStream(source);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[64 * 1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            Log.e(TAG, "video copy failed, keeping " + source, e);
            target.delete();
            return source.getPath();
        }
        return target.getPath();
    }

    private static File toFile(String pathOrUri) throws URISyntaxException {
        if (pathOrUri.startsWith("file:")) {
            return new File(new URI(pathOrUri));
        }
        return new File(pathOrUri);
    }
}
