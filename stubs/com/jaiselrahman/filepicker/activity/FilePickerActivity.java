/*
 * onCreate builds the list and calls load, which fills files through collect and shown and mirrors
 * their names into the adapter, so a list position indexes files. Taps go through choose into
 * chosen, and finishWithChoice returns chosen.
 */
package com.jaiselrahman.filepicker.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jaiselrahman.filepicker.config.Configurations;
import com.jaiselrahman.filepicker.model.MediaFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the file picker library's FilePickerActivity (written from the app's calls): lists
 * the files under the app's external files dir and the Download dir that the Configurations in
 * extra {@link #CONFIGS} allow, and returns the files tapped (up to its maximum; "Done" ends a
 * longer choice) with RESULT_OK as an ArrayList of MediaFile in extra "MEDIA_FILES".
 */
public class FilePickerActivity extends Activity {

    public static final String CONFIGS = "CONFIGS";
    /**
     * This key is private in this stub, unlike the library, where FilePickerActivity.MEDIA_FILES
     * is public, so callers here must use the literal "MEDIA_FILES".
     */
    private static final String MEDIA_FILES = "MEDIA_FILES";

    private static final int REQUEST_STORAGE = 4711;
    private static final List<String> IMAGES = Arrays.asList("jpg", "jpeg", "png", "gif", "webp", "bmp");
    private static final List<String> VIDEOS = Arrays.asList("mp4", "3gp", "mkv", "webm");
    private static final List<String> AUDIOS = Arrays.asList("mp3", "wav", "m4a", "aac", "ogg");

    private Configurations configs;
    private final List<File> files = new ArrayList<>();
    private final ArrayList<MediaFile> chosen = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configs = getIntent().getParcelableExtra(CONFIGS);
        if (configs == null) {
            configs = new Configurations.Builder().setShowFiles(true).build();
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("Select a file");
        title.setTextSize(18);
        title.setPadding(32, 32, 32, 16);
        root.addView(title);
        empty = new TextView(this);
        empty.setText("No files found");
        empty.setPadding(32, 16, 32, 16);
        root.addView(empty);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> choose(files.get(position)));
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        if (configs.getMaxSelection() != 1) {
            Button done = new Button(this);
            done.setText("Done");
            done.setOnClickListener(v -> finishWithChoice());
            root.addView(done);
        }
        setContentView(root);

        if (configs.isCheckPermission() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_STORAGE);
        }
        load();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_STORAGE) {
            load();
        }
    }

    /**
     * The library reads files from the media store. This stub only walks the app's external files
     * dir and the Download dir, at most five folder levels deep.
     */
    private void load() {
        files.clear();
        File own = getExternalFilesDir(null);
        if (own != null) {
            collect(own, 0);
        }
        boolean mayRead = !configs.isCheckPermission() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        if (mayRead) {
            collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), 0);
        }
        Collections.sort(files, (a, b) -> a.getName().compareToIgnoreCase(b.getName()));
        adapter.clear();
        for (File f : files) {
            adapter.add(f.getName());
        }
        adapter.notifyDataSetChanged();
        empty.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void collect(File dir, int depth) {
        File[] entries = dir == null ? null : dir.listFiles();
        if (entries == null || depth > 4) {
            return;
        }
        for (File f : entries) {
            if (f.isDirectory()) {
                collect(f, depth + 1);
            } else if (shown(f) && !files.contains(f)) {
                files.add(f);
            }
        }
    }

    private boolean shown(File f) {
        if (configs.isSkipZeroSizeFiles() && f.length() == 0) {
            return false;
        }
        String name = f.getName().toLowerCase(Locale.ROOT);
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "";
        if (configs.isShowImages() && IMAGES.contains(ext)) {
            return true;
        }
        if (configs.isShowVideos() && VIDEOS.contains(ext)) {
            return true;
        }
        if (configs.isShowAudios() && AUDIOS.contains(ext)) {
            return true;
        }
        if (configs.isShowFiles()) {
            String[] suffixes = configs.getSuffixes();
            if (suffixes == null || suffixes.length == 0) {
                return true;
            }
            for (String suffix : suffixes) {
                if (name.endsWith("." + suffix.toLowerCase(Locale.ROOT))) {
                    return true;
                }
            }
        }
        return false;
    }

    private void choose(File file) {
        for (MediaFile m : chosen) {
            if (Uri.fromFile(file).equals(m.getUri())) {
                return;
            }
        }
        chosen.add(new MediaFile(Uri.fromFile(file), file.getName(), file.length()));
        int max = configs.getMaxSelection();
        if (max > 0 && chosen.size() >= max) {
            finishWithChoice();
        }
    }

    private void finishWithChoice() {
        Intent data = new Intent();
        data.putParcelableArrayListExtra(MEDIA_FILES, chosen);
        setResult(RESULT_OK, data);
        finish();
    }
}
