package app.ads.links;

/**
 * Thrown when a post page cannot be parsed; LoadErrorConsumer hands the link to the browser tab.
 */
public class LinkParseException extends RuntimeException {
    /**
     * Unchecked, so the code that throws it need not declare it.
     */
    public LinkParseException(String message) {
        super(message);
    }
}
