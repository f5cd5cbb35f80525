// Stand-in for the MoPub SDK 5.x: only the members the app calls; loads a placeholder ad at once.
package com.mopub.nativeads;

public class ViewBinder {
    final int layoutId;
    int titleId;
    int textId;

    ViewBinder(int layoutId) {
        this.layoutId = layoutId;
    }

    public static class Builder {
        private final ViewBinder b;

        public Builder(int layoutId) {
            b = new ViewBinder(layoutId);
        }

        public Builder titleId(int id) { b.titleId = id; return this; }
        public Builder textId(int id) { b.textId = id; return this; }
        public Builder mainImageId(int id) { return this; }
        public Builder iconImageId(int id) { return this; }
        public Builder callToActionId(int id) { return this; }
        public Builder privacyInformationIconImageId(int id) { return this; }

        public ViewBinder build() {
            return b;
        }
    }
}
