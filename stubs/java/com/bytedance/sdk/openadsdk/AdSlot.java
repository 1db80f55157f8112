// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk.AdSlot), which is not served: the
// request of one ad. The placeholder ad reads none of it.
package com.bytedance.sdk.openadsdk;

/**
 * Unlike the SDK's AdSlot, this one has no getters, so the values the Builder sets can never be
 * read back.
 */
public class AdSlot {
    private String codeId;
    private TTAdLoadType adLoadType;
    private String userID;
    private String mediaExtra;
    private int orientation;
    private float expressWidth;
    private float expressHeight;
    private int imageWidth;
    private int imageHeight;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setAdLoadType(TTAdLoadType type) {
            slot.adLoadType = type;
            return this;
        }

        public Builder setUserID(String userID) {
            slot.userID = userID;
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            slot.mediaExtra = mediaExtra;
            return this;
        }

        public Builder setOrientation(int orientation) {
            slot.orientation = orientation;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressWidth = width;
            slot.expressHeight = height;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            slot.imageWidth = width;
            slot.imageHeight = height;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
