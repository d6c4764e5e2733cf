// Stand-in for Atlassian's com.atlassian.jira.avatar.Avatar: the avatar sizes Jira serves.
package com.atlassian.jira.avatar;

public interface Avatar {
    enum Size {
        XSMALL(16), SMALL(24), MEDIUM(32), LARGE(48), XLARGE(64), XXLARGE(96), XXXLARGE(128), RETINA_XXLARGE(192), RETINA_XXXLARGE(256);

        private final int pixels;

        Size(int pixels) {
            this.pixels = pixels;
        }

        public int getPixels() {
            return pixels;
        }
    }
}
