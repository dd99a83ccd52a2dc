// Stand-in for the PrineRel ad SDK (not served here): loads nothing, reports through the SDK listeners.
package prinerel.sdk;

/** Which view of a custom native layout shows which asset; 0 means the layout has no such view. */
public class PrineRelViewBinder {
    public final int layoutId;
    public final int titleId;
    public final int textId;
    public final int callToActionId;
    public final int iconImageId;
    public final int mainImageId;
    public final int backImageId;
    public final int attributionId;
    public final int privacyIconId;
    public final boolean fixed;
    public final boolean rounded;

    private PrineRelViewBinder(Builder builder) {
        this.layoutId = builder.layoutId;
        this.titleId = builder.titleId;
        this.textId = builder.textId;
        this.callToActionId = builder.callToActionId;
        this.iconImageId = builder.iconImageId;
        this.mainImageId = builder.mainImageId;
        this.backImageId = builder.backImageId;
        this.attributionId = builder.attributionId;
        this.privacyIconId = builder.privacyIconId;
        this.fixed = builder.fixed;
        this.rounded = builder.rounded;
    }

    public static class Builder {
        private final int layoutId;
        private int titleId;
        private int textId;
        private int callToActionId;
        private int iconImageId;
        private int mainImageId;
        private int backImageId;
        private int attributionId;
        private int privacyIconId;
        private boolean fixed;
        private boolean rounded;

        public Builder(int layoutId) {
            this.layoutId = layoutId;
        }

        public Builder titleId(int id) {
            this.titleId = id;
            return this;
        }

        public Builder textId(int id) {
            this.textId = id;
            return this;
        }

        public Builder callToActionId(int id) {
            this.callToActionId = id;
            return this;
        }

        public Builder iconImageId(int id) {
            this.iconImageId = id;
            return this;
        }

        public Builder mainImageId(int id) {
            this.mainImageId = id;
            return this;
        }

        public Builder backImageId(int id) {
            this.backImageId = id;
            return this;
        }

        public Builder attributionId(int id) {
            this.attributionId = id;
            return this;
        }

        public Builder privacyIconId(int id) {
            this.privacyIconId = id;
            return this;
        }

        public Builder isFixed(boolean fixed) {
            this.fixed = fixed;
            return this;
        }

        public Builder isRoundedMode(boolean rounded) {
            this.rounded = rounded;
            return this;
        }

        public PrineRelViewBinder build() {
            return new PrineRelViewBinder(this);
        }
    }
}
