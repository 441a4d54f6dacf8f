// Stand-in for InMobi's InMobiAdRequestStatus; the stand-in ads only ever report "no fill".
package com.inmobi.ads;

public final class InMobiAdRequestStatus {
    static final InMobiAdRequestStatus NO_FILL = new InMobiAdRequestStatus("Ad request successful but no ad served.");
    private final String message;

    private InMobiAdRequestStatus(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return message;
    }
}
