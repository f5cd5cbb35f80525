// Stand-in for the MoPub SDK 5.x: only the members the app calls; loads a placeholder ad at once.
package com.mopub.common;

import java.util.Map;

public class SdkConfiguration {
    public static class Builder {
        public Builder(String adUnitId) {}

        public Builder withMediatedNetworkConfiguration(String adapter, Map<String, String> config) {
            return this;
        }

        public Builder withAdditionalNetwork(String adapter) {
            return this;
        }

        public SdkConfiguration build() {
            return new SdkConfiguration();
        }
    }
}
