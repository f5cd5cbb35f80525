// Stand-in for the MoPub SDK 5.x: only the members the app calls; loads a placeholder ad at once.
package com.mopub.nativeads;

public class PangleAdViewBinder {
    final int layoutId;

    PangleAdViewBinder(int layoutId) {
        this.layoutId = layoutId;
    }

    public static class Builder {
        private final int layoutId;

        public Builder(int layoutId) { this.layoutId = layoutId; }
        public Builder callToActionId(int id) { return this; }
        public Builder decriptionTextId(int id) { return this; }
        public Builder iconImageId(int id) { return this; }
        public Builder titleId(int id) { return this; }
        public Builder mediaViewIdId(int id) { return this; }

        public PangleAdViewBinder build() {
            return new PangleAdViewBinder(layoutId);
        }
    }
}
