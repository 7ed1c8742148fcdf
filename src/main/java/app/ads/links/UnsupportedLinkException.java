package app.ads.links;

/**
 * Thrown for a link the app cannot load; LoadErrorConsumer shows the "unsupported link" toast.
 */
public class UnsupportedLinkException extends RuntimeException {
    /**
     * Unchecked like LinkParseException. Its class, not its message, picks the toast.
     */
    public UnsupportedLinkException(String message) {
        super(message);
    }
}
