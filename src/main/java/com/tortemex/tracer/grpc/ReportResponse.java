/*
 * Carries a server's reply: commands, error strings and two timestamps. These are filled by the
 * all-fields constructor or by Builder, or left at their defaults by the no-argument constructor.
 * Readers go through the getters, which return the stored lists themselves, or null when none were
 * set.
 */
package com.tortemex.tracer.grpc;

import java.util.List;

public class ReportResponse {

    public List<Command> commands;
    public List<String> errors;
    public long receiveTimestamp;
    public long transmitTimestamp;

    public ReportResponse(List<Command> commands, List<String> errors, long receiveTimestamp, long transmitTimestamp) {
        this.commands = commands;
        this.errors = errors;
        this.receiveTimestamp = receiveTimestamp;
        this.transmitTimestamp = transmitTimestamp;
    }

    public static class Builder {
        private List<Command> commands;
        private List<String> errors;
        private long receiveTimestamp;
        private long transmitTimestamp;

        public Builder setCommands(List<Command> commands) {
            this.commands = commands;
            return this;
        }

        public Builder setErrors(List<String> errors) {
            this.errors = errors;
            return this;
        }

        public Builder setReceiveTimestamp(long ts) {
            this.receiveTimestamp = ts;
            return this;
        }

        public Builder setTransmitTimestamp(long ts) {
            this.transmitTimestamp = ts;
            return this;
        }

        public ReportResponse build() {
            return new ReportResponse(this.commands, this.errors, this.receiveTimestamp, this.transmitTimestamp);
        }
    }

    public ReportResponse() {
    }

    /**
     * Returns zero when commands is null, so callers can check the count without a null check
     * first.
     */
    public int getCommandsCount() {
        return this.commands == null ? 0 : this.commands.size();
    }

    public List<Command> getCommandsList() {
        return this.commands;
    }

    public List<String> getErrorsList() { return this.errors; }

    public long getReceiveTimestamp() { return this.receiveTimestamp; }

    public long getTransmitTimestamp() { return this.transmitTimestamp; }

    /**
     * A timestamp counts as present only when positive. The value 0, the default when Builder
     * never set it, reads as absent, and so does any negative value.
     */
    public boolean hasReceiveTimestamp() { return this.receiveTimestamp > 0; }
    public boolean hasTransmitTimestamp() { return this.transmitTimestamp > 0; }

}
