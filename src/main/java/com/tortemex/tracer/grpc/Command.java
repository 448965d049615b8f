/*
 * Wraps one boolean flag, set through the public constructor or Builder; a Builder whose
 * setDisable was never called builds a Command with the flag false, the field's default.
 */
package com.tortemex.tracer.grpc;

public final class Command {
    public Command(boolean disable) { this.disable = disable; }

    public boolean getDisable() {  return this.disable; }

    public static final class Builder {
        private boolean disable_;

        public Builder setDisable(boolean value) {
            this.disable_ = value;
            return this;
        }

        public Command build() {
            return new Command(this.disable_);
        }
    }

    private Command() {
        this.disable = false;
    }

    private boolean disable;
}
