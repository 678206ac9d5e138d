package com.jaiselrahman.filepicker.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the file picker library's Configurations (written from the app's calls): what
 * FilePickerActivity lists and how many files may be chosen. Made by {@link Builder}, handed to
 * the picker in the intent extra FilePickerActivity.CONFIGS.
 */
public class Configurations implements Parcelable {

    private final boolean checkPermission;
    private final boolean showImages;
    private final boolean showVideos;
    private final boolean showAudios;
    private final boolean showFiles;
    private final int maxSelection;
    private final String[] suffixes;
    private final boolean skipZeroSizeFiles;

    private Configurations(Builder b) {
        checkPermission = b.checkPermission;
        showImages = b.showImages;
        showVideos = b.showVideos;
        showAudios = b.showAudios;
        showFiles = b.showFiles;
        maxSelection = b.maxSelection;
        suffixes = b.suffixes;
        skipZeroSizeFiles = b.skipZeroSizeFiles;
    }

    private Configurations(Parcel in) {
        checkPermission = in.readInt() != 0;
        showImages = in.readInt() != 0;
        showVideos = in.readInt() != 0;
        showAudios = in.readInt() != 0;
        showFiles = in.readInt() != 0;
        maxSelection = in.readInt();
        suffixes = in.createStringArray();
        skipZeroSizeFiles = in.readInt() != 0;
    }

    public boolean isCheckPermission() {
        return checkPermission;
    }

    public boolean isShowImages() {
        return showImages;
    }

    public boolean isShowVideos() {
        return showVideos;
    }

    public boolean isShowAudios() {
        return showAudios;
    }

    public boolean isShowFiles() {
        return showFiles;
    }

    public int getMaxSelection() {
        return maxSelection;
    }

    public String[] getSuffixes() {
        return suffixes;
    }

    public boolean isSkipZeroSizeFiles() {
        return skipZeroSizeFiles;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(checkPermission ? 1 : 0);
        dest.writeInt(showImages ? 1 : 0);
        dest.writeInt(showVideos ? 1 : 0);
        dest.writeInt(showAudios ? 1 : 0);
        dest.writeInt(showFiles ? 1 : 0);
        dest.writeInt(maxSelection);
        dest.writeStringArray(suffixes);
        dest.writeInt(skipZeroSizeFiles ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Configurations> CREATOR = new Creator<Configurations>() {
        @Override
        public Configurations createFromParcel(Parcel in) {
            return new Configurations(in);
        }

        @Override
        public Configurations[] newArray(int size) {
            return new Configurations[size];
        }
    };

    /**
     * Only these options exist here, unlike the library's Builder, which also offers others such
     * as image capture and single-choice mode.
     */
    public static class Builder {
        private boolean checkPermission;
        private boolean showImages;
        private boolean showVideos;
        private boolean showAudios;
        private boolean showFiles;
        private int maxSelection = -1;
        private String[] suffixes = new String[0];
        private boolean skipZeroSizeFiles;

        /** Ask for the storage permission before listing shared folders. */
        public Builder setCheckPermission(boolean checkPermission) {
            this.checkPermission = checkPermission;
            return this;
        }

        public Builder setShowImages(boolean showImages) {
            this.showImages = showImages;
            return this;
        }

        public Builder setShowVideos(boolean showVideos) {
            this.showVideos = showVideos;
            return this;
        }

        public Builder setShowAudios(boolean showAudios) {
            this.showAudios = showAudios;
            return this;
        }

        /** List other files, those whose names end with one of the suffixes. */
        public Builder setShowFiles(boolean showFiles) {
            this.showFiles = showFiles;
            return this;
        }

        /** How many files may be chosen; -1 for no limit. */
        public Builder setMaxSelection(int maxSelection) {
            this.maxSelection = maxSelection;
            return this;
        }

        /** File name endings (without the dot, e.g. "pdf") of the files shown by setShowFiles. */
        public Builder setSuffixes(String... suffixes) {
            this.suffixes = suffixes;
            return this;
        }

        public Builder setSkipZeroSizeFiles(boolean skipZeroSizeFiles) {
            this.skipZeroSizeFiles = skipZeroSizeFiles;
            return this;
        }

        public Configurations build() {
            return new Configurations(this);
        }
    }
}
