/*
 * Describes a dialog through a builder. The builder collects the type, tag, texts and closing
 * flags, creat() wraps it, and every getter of the model reads the builder's field directly.
 * Because the model keeps the same builder object instead of a copy, setter calls made on that
 * builder later show up in models already created. The builder also remembers an earlier type and
 * tag, which are readable only from the builder itself.
 */
package ctrip.business.login.model;

import java.io.Serializable;

/**
 * What a dialog shows and how it behaves; the builder travels in the dialog fragment's
 * arguments.
 */
public class CtripDialogExchangeModel {

    /**
     * This field is public and shared, so whoever holds the model can reach and change the builder
     * behind it.
     */
    public CtripDialogExchangeModelBuilder ctripDialogExchangeModelBuilder;

    /**
     * The constructor is private, so creat() is the only way to get a model.
     */
    private CtripDialogExchangeModel(CtripDialogExchangeModelBuilder builder) {
        this.ctripDialogExchangeModelBuilder = builder;
    }

    public String getTag() {
        return ctripDialogExchangeModelBuilder.tag;
    }

    public CtripDialogType getDialogType() {
        return ctripDialogExchangeModelBuilder.dialogType;
    }

    public String getDialogContext() {
        return ctripDialogExchangeModelBuilder.dialogContext;
    }

    public String getDialogTitle() {
        return ctripDialogExchangeModelBuilder.dialogTitle;
    }

    public String getPostiveText() {
        return ctripDialogExchangeModelBuilder.postiveText;
    }

    public String getNegativeText() {
        return ctripDialogExchangeModelBuilder.negativeText;
    }

    public boolean isBackable() {
        return ctripDialogExchangeModelBuilder.backable;
    }

    public boolean isSpaceable() {
        return ctripDialogExchangeModelBuilder.spaceable;
    }

    public boolean isBussinessCancleable() {
        return ctripDialogExchangeModelBuilder.bussinessCancleable;
    }

    public static class CtripDialogExchangeModelBuilder implements Serializable {

        private static final long serialVersionUID = 1L;

        private CtripDialogType dialogType;
        /**
         * The earlier type and tag stay null and "" until their setters run, and the model exposes
         * neither of them.
         */
        private CtripDialogType oldCtripDialogType;
        private String tag;
        private String oldTag = "";
        /**
         * Context and title never become null, because their setters turn null into ""; the two
         * button texts are stored as given and may be null.
         */
        private String dialogContext = "";
        private String dialogTitle = "";
        private String postiveText = "";
        private String negativeText = "";
        /** back key closes the dialog */
        private boolean backable = true;
        /** a touch outside the dialog closes it */
        private boolean spaceable = true;
        /** closing a progress dialog cancels its request */
        private boolean bussinessCancleable = true;

        /**
         * Type and tag are set only here or through their setters, and a null tag is kept as it
         * is; all three flags start as true.
         */
        public CtripDialogExchangeModelBuilder(CtripDialogType dialogType, String tag) {
            this.dialogType = dialogType;
            this.tag = tag;
        }

        public CtripDialogExchangeModelBuilder setDialogType(CtripDialogType dialogType) {
            this.dialogType = dialogType;
            return this;
        }

        public CtripDialogExchangeModelBuilder setOldCtripDialogType(CtripDialogType type) {
            this.oldCtripDialogType = type;
            return this;
        }

        public CtripDialogExchangeModelBuilder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public CtripDialogExchangeModelBuilder setOldTag(String oldTag) {
            this.oldTag = oldTag;
            return this;
        }

        public CtripDialogExchangeModelBuilder setDialogContext(String dialogContext) {
            this.dialogContext = dialogContext == null ? "" : dialogContext;
            return this;
        }

        public CtripDialogExchangeModelBuilder setDialogTitle(String dialogTitle) {
            this.dialogTitle = dialogTitle == null ? "" : dialogTitle;
            return this;
        }

        public CtripDialogExchangeModelBuilder setPostiveText(String postiveText) {
            this.postiveText = postiveText;
            return this;
        }

        public CtripDialogExchangeModelBuilder setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public CtripDialogExchangeModelBuilder setBackable(boolean backable) {
            this.backable = backable;
            return this;
        }

        public CtripDialogExchangeModelBuilder setSpaceable(boolean spaceable) {
            this.spaceable = spaceable;
            return this;
        }

        public CtripDialogExchangeModelBuilder setBussinessCancleable(boolean bussinessCancleable) {
            this.bussinessCancleable = bussinessCancleable;
            return this;
        }

        public String getOldTag() {
            return oldTag;
        }

        public CtripDialogType getOldCtripDialogType() {
            return oldCtripDialogType;
        }

        /**
         * Each call makes a new model around this same builder, so two models created from one
         * builder report the same values.
         */
        public CtripDialogExchangeModel creat() {
            return new CtripDialogExchangeModel(this);
        }
    }
}
