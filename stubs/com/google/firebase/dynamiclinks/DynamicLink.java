// Stand-in for Firebase's DynamicLink: a long dynamic link, prefix/?link=<deep link>&amv=<minimum
// version>, built on the device.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public final class DynamicLink {
    private final Uri uri;

    private DynamicLink(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public static final class AndroidParameters {
        private final int minimumVersion;

        private AndroidParameters(int minimumVersion) {
            this.minimumVersion = minimumVersion;
        }

        public static final class Builder {
            private int minimumVersion;

            public Builder setMinimumVersion(int minimumVersion) {
                this.minimumVersion = minimumVersion;
                return this;
            }

            public AndroidParameters build() {
                return new AndroidParameters(minimumVersion);
            }
        }
    }

    public static final class Builder {
        private String domainUriPrefix;
        private AndroidParameters androidParameters;
        private Uri link;

        Builder() {
        }

        public Builder setDomainUriPrefix(String domainUriPrefix) {
            this.domainUriPrefix = domainUriPrefix;
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters androidParameters) {
            this.androidParameters = androidParameters;
            return this;
        }

        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        public DynamicLink buildDynamicLink() {
            String prefix = domainUriPrefix.endsWith("/") ? domainUriPrefix : domainUriPrefix + "/";
            // This stub adds no apn (package name) parameter; the real long link takes it from
            // AndroidParameters.
            Uri.Builder builder = Uri.parse(prefix).buildUpon().appendQueryParameter("link", String.valueOf(link));
            if (androidParameters != null) {
                builder.appendQueryParameter("amv", String.valueOf(androidParameters.minimumVersion));
            }
            return new DynamicLink(builder.build());
        }
    }
}
