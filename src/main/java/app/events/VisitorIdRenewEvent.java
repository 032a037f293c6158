package app.events;

public final class VisitorIdRenewEvent extends AppEvent {

    // Bits in i mark which arguments fall back to null.
    public VisitorIdRenewEvent(String visitorId, int i, String reason) {
        // Example: i = 3 nulls both arguments, while i = 2 keeps visitorId and nulls reason.
        super(
                NativeAppEventType.NativeAppRenewVisitorId,
                new VisitorIdPayload(
                        (i & 1) != 0 ? null : visitorId,
                        (i & 2) != 0 ? null : reason
                ).toJson()
        );
    }

}
