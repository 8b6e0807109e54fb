package com.ironsource.mediationsdk.logger;

/** Stand-in for ironSource's error: its message. */
public class IronSourceError {
    private final String errorMessage;

    /**
     * Takes no error code, unlike ironSource's.
     */
    public IronSourceError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
