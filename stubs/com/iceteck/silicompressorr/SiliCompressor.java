package com.iceteck.silicompressorr;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the SiliCompressor library (com.iceteck.silicompressorr), which no registry serves
 * here. {@link #compressVideo} writes the picked video anew into an MP4 file: its audio and video
 * tracks are copied into a fresh container with the platform's MediaExtractor and MediaMuxer
 * (dropping any other tracks and metadata); where the platform can't read the container, the file
 * is copied as it is. It does not re-encode. Call it off the main thread.
 */
public class SiliCompressor {

    private static final int BUFFER_SIZE = 1024 * 1024;

    private final Context context;

    private SiliCompressor(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static SiliCompressor with(Context context) {
        return new SiliCompressor(context);
    }

    /**
     * Writes the video at videoUri to destination and returns the output file's path, or null
     * when there is nothing to read. destination is a folder (the file is named VIDEO_&lt;time&gt;.mp4
     * in it) or, when it names a file with an extension, the output file itself.
     */
    public String compressVideo(Uri videoUri, String destination) throws IOException {
        if (videoUri == null) return null;
        File out = outputFile(destination);
        try {
            remux(videoUri, out);
        } catch (Exception | LinkageError e) {
            // the platform could not demux or mux this input: keep the video as it is
            copy(videoUri, out);
        }
        return out.getAbsolutePath();
    }

    private static File outputFile(String destination) throws IOException {
        File dest = new File(destination);
        boolean isFile = !dest.isDirectory() && dest.getName().lastIndexOf('.') > 0;
        File dir = isFile ? dest.getParentFile() : dest;
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create folder " + dir);
        }
        if (isFile) return dest;
        @SuppressLint("SimpleDateFormat")
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        return new File(dir, "VIDEO_" + stamp + ".mp4");
    }

    private void remux(Uri uri, File out) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(context, uri, null);
            int trackCount = extractor.getTrackCount();
            if (trackCount == 0) throw new IOException("No tracks in " + uri);
            muxer = new MediaMuxer(out.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int[] outTrack = new int[trackCount];
            int kept = 0;
            for (int i = 0; i < trackCount; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                outTrack[i] = -1;
                if (mime != null && (mime.startsWith("video/") || mime.startsWith("audio/"))) {
                    extractor.selectTrack(i);
                    outTrack[i] = muxer.addTrack(format);
                    kept++;
                }
            }
            if (kept == 0) throw new IOException("No audio or video track in " + uri);
            muxer.start();
            ByteBuffer buffer = ByteBuffer.allocate(BUFFER_SIZE);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            while (true) {
                int size = extractor.readSampleData(buffer, 0);
                if (size < 0) break;
                int track = outTrack[extractor.getSampleTrackIndex()];
                if (track >= 0) {
                    info.set(0, size, extractor.getSampleTime(),
                            (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                                    ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0);
                    muxer.writeSampleData(track, buffer, info);
                }
                extractor.advance();
            }
            muxer.stop();
        } finally {
            extractor.release();
            if (muxer != null) {
                try {
                    muxer.release();
                } catch (IllegalStateException ignored) {
                    // already stopped by the failure above
                }
            }
        }
    }

    private void copy(Uri uri, File out) throws IOException {
        InputStream in = "file".equals(uri.getScheme()) || uri.getScheme() == null
                ? new java.io.FileInputStream(uri.getPath())
                : context.getContentResolver().openInputStream(uri);
        if (in == null) throw new IOException("Cannot open " + uri);
        try (InputStream src = in; OutputStream dst = new FileOutputStream(out)) {
            byte[] buf = new byte[64 * 1024];
            int n;
            while ((n = src.read(buf)) > 0) dst.write(buf, 0, n);
        }
    }
}
